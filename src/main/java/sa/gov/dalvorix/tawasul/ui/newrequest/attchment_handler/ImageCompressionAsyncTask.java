/*
 * Turns an image into a smaller JPEG off the main thread. doInBackground reads the image size,
 * picks a power-of-two sample that brings the longest side to at most 1280 pixels, decodes at that
 * sample and writes a quality-80 JPEG to a new file in the cache directory. onPostExecute then
 * hands either the file or the caught error to the single registered listener on the main thread.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shrinks a picked or captured image into a JPEG in the cache directory. The input is a file path,
 * or a content uri string when built with isContentUri. The image id reported is that input, so
 * the same picked image gives the same id.
 */
public class ImageCompressionAsyncTask extends AsyncTask<String, Void, File> {

    public interface OnImageCompressionTaskListener {
        void onImageCompressionTaskCompleted(String imageId, String path, String fileName, String fileType);

        void onImageCompressionTaskFailed(Object info);
    }

    /**
     * The limit for the longest side in pixels, and the JPEG quality on the 0–100 scale that
     * Bitmap.compress takes.
     */
    private static final int MAX_IMAGE_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private final Activity mActivity;
    private final boolean mIsContentUri;
    private OnImageCompressionTaskListener mListener;
    private String mImageId;
    /**
     * Set on the background thread and read in onPostExecute, which turns it into the failure
     * callback.
     */
    private Exception mError;

    public ImageCompressionAsyncTask(Activity activity, boolean isContentUri) {
        mActivity = activity;
        mIsContentUri = isContentUri;
    }

    public void addOnTaskCompletionListener(OnImageCompressionTaskListener listener) {
        mListener = listener;
    }

    private InputStream open(String source) throws IOException {
        return mIsContentUri ? mActivity.getContentResolver().openInputStream(Uri.parse(source)) : new FileInputStream(source);
    }

    @Override
    protected File doInBackground(String... params) {
        // Only the first parameter is used; it is both the source to open and the id reported
        // back.
        mImageId = params[0];
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass reads only the size. The stream is opened again for the real decode
            // because this one has been used up.
            try (InputStream in = open(mImageId)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // halve until the longest side fits
            int sampleSize = 1;
            // Example: for 4000 x 3000 the loop tries 4000, then 2000, then 1000, which is 1280 or
            // less, so the sample is 4 and the bitmap is about 1000 x 750. An unreadable size
            // leaves outWidth at -1, so the sample stays 1.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_IMAGE_SIDE)
                sampleSize *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            try (InputStream in = open(mImageId)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // decodeStream returns null for data it cannot read; throwing here turns that into a
            // reported failure instead of a crash in compress.
            if (bitmap == null)
                throw new IOException("not an image: " + mImageId);
            File file = File.createTempFile("jpg_", ".jpg", mActivity.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            }
            return file;
        } catch (IOException | RuntimeException e) {
            // Errors are not thrown out of the background thread; they are stored and reported
            // through onImageCompressionTaskFailed.
            mError = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // Without a listener the result is dropped, and the file stays in the cache directory.
        if (mListener == null)
            return;
        if (file == null)
            mListener.onImageCompressionTaskFailed(mError);
        else
            mListener.onImageCompressionTaskCompleted(mImageId, file.getAbsolutePath(), file.getName(), "jpg");
    }
}
