/*
 * Lets the user attach images or PDF documents, either by taking a photo or by picking content
 * from a file chooser. A click on a bound button first checks the file limit, then the matching
 * runtime permission, and plays a click animation; only then does it start the camera or chooser
 * for a result. The host activity must forward onActivityResult and onRequestPermissionsResult to
 * this class. Camera shots and picked images go through ImageCompressionAsyncTask and come back to
 * onImageCompressionTaskCompleted, while picked PDFs are checked and reported directly. Each
 * attachment reaches the OnFilePickerListener only if its size is at most 5120 KB.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.ui.view.CustomDialogFragment;
import sa.gov.dalvorix.tawasul.util.Utils;

public class AttachmentFilePicker implements  View.OnClickListener , ImageCompressionAsyncTask.OnImageCompressionTaskListener {

    /**
     * Receives each accepted attachment as a path, a display name and a type string: "pdf" for
     * documents, or whatever the compression task reports for images.
     */
    public interface OnFilePickerListener {
        public void onFilePicked(String path,String name,String fileType);
    }

    public static String[] storage_permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static String[] storage_permissions_33 = {
            android.Manifest.permission.READ_MEDIA_IMAGES
    };

    /**
     * Chooses the permission set by API level: from API 33 only READ_MEDIA_IMAGES is requested,
     * and below that both legacy external storage permissions.
     */
    public static String[] permissions()
    {
        String[] p;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            p = storage_permissions_33;
        }
        else
        {
            p = storage_permissions;
        }

        return p;
    }

    /**
     * The request codes for startActivityForResult and for permission requests are all distinct,
     * so each callback's switch can tell the flows apart.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMERA = 1000;
    private static final int REQUEST_CODE_PICK_FILE = 2000;
    private static final String[] ACCEPT_MIME_TYPES = {"image/*", "application/pdf"};
    /**
     * 5 * 1024 = 5120 KB, or 5 MB; isFilesSizeAllowed compares it against the byte count divided
     * by 1024.
     */
    private static final int FILE_MAX_SIZE_IN_KB = (1024 * 5);
    /**
     * Result codes of checkReturnedFile and isFilesSizeAllowed; only FILE_VALID_IMAGE makes
     * onActivityResult start compression.
     */
    private static final int FILE_VALID_IMAGE = 1;
    private static final int FILE_VALID_PDF = 2;
    private static final int FILE_INVALID_SIZE = 3;
    private static final int FILE_INVALID_TYPE = 4;
    private static final int FILE_MAX_SIZE = 5;
    private static final int CAMERA_REQUEST_CODE = 400;
    private static final int STORAGE_REQUEST_CODE = 500;
    /**
     * Absolute path of the camera's output file. createImageFileTemp sets it before the camera
     * starts and the camera result reads it, so nothing may overwrite it in between.
     */
    String mCurrentPhotoPath;

    /**
     * Cache copy of the last PDF picked through a content provider; it is reassigned on each such
     * pick.
     */
    File docFile = new File("");

    /**
     * Last clicked button; it decides which action runs after a storage permission grant and is
     * the view animated before launching.
     */
    private View mClickedBtn;
    private Activity mActivity;
    private OnFilePickerListener mAttachPickerListener;
    /**
     * Defaults to three files; setMaxAllowedFiles changes it and should be called before any
     * click.
     */
    private int mMaxAllowedFiles = 3;
    /**
     * Compared for equality with mMaxAllowedFiles; nothing in this class changes it, so the count
     * has to be kept current from outside through this public field.
     */
    public int mNumberOfPickedFiles = 0;
    /**
     * Maps each accepted image path to the id reported by the compression task; it is used to
     * reject a repeat of the same id and is trimmed by removeFile.
     */
    private HashMap<String, String> mPickedFiles = new HashMap<>();

    private  LinearLayout mLayoutCameraButton;
    private  LinearLayout mLayoutGalleryButton;
    private RelativeLayout mMainAttacheButtonLayout;

    public AttachmentFilePicker(Activity activity, OnFilePickerListener attachPickerListener) {
        mActivity  = activity;
        mAttachPickerListener = attachPickerListener;
    }

    public void setMaxAllowedFiles(int maxAllowedFiles){
        mMaxAllowedFiles = maxAllowedFiles;
    }

    /**
     * Must run after the activity's content view is set and before any click or setButtonsEnabled
     * call, since those dereference these views.
     */
    public void initLayout() {

        mLayoutCameraButton = (LinearLayout) mActivity.findViewById(R.id.lyt_btn_camera);
        mLayoutGalleryButton  = (LinearLayout) mActivity.findViewById(R.id.lyt_btn_files);
        mMainAttacheButtonLayout = mActivity.findViewById(R.id.lyt_btn_bar);

        mLayoutCameraButton.setOnClickListener(this);
        mLayoutGalleryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stored before branching because the storage permission callback and both launch methods
        // read it later.
        mClickedBtn = v;

        if (v.getId() == R.id.lyt_btn_camera) {
            if (!maxFilesCountReached()) {
                checkForCameraPermission();
            }
            else {
                showMaximumFilesAlert();
            }

        }
        else if (v.getId() == R.id.lyt_btn_files) {
            if (!maxFilesCountReached()) {
                checkForStoragePermission();
            }
            else {
                showMaximumFilesAlert();
            }
        }
    }

    /**
     * Because equality is used, the limit is reached only when the count equals the maximum: with
     * a maximum of 3, a count of 3 blocks and a count of 2 allows.
     */
    private boolean maxFilesCountReached() {
        return mNumberOfPickedFiles == mMaxAllowedFiles;
    }

    /**
     * Builds a name from "jpg", the yyyyMMdd_HHmmss time and an underscore; createTempFile then
     * adds a random part and ".jpg" inside the public Pictures directory, and the path is recorded
     * in mCurrentPhotoPath.
     */
    private File createImageFile() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "jpg" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                "." + "jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();

        return image;
    }


    /**
     * Uses the same naming but in the app cache directory. The suffix has no dot here, so the name
     * ends in the random part followed directly by jpg. deleteOnExit removes the file only when
     * the VM exits normally.
     */
    private File createImageFileTemp(Context ctx) throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "jpg" + timeStamp + "_";
        File storageDir = ctx.getCacheDir();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                "jpg",         /* suffix */
                storageDir      /* directory */
        );

        image.deleteOnExit();


        mCurrentPhotoPath = image.getAbsolutePath();

        return image;
    }

    private void showMaximumFilesAlert() {
        // A limit of 1 uses the singular message; any other limit is formatted into the plural
        // string, so a limit of 3 shows that message with 3.
        String message = mMaxAllowedFiles == 1 ? mActivity.getString(R.string.max_files_to_select_once) : String.format(mActivity.getString(R.string.max_files_to_select), String.valueOf(mMaxAllowedFiles));
        showAlert(message);
    }


    /**
     * Non-cancelable notice shown after a permission denial, with a single positive button that
     * only dismisses it.
     */
    private void showDenialAlert() {
        CustomDialogFragment customDialogFragment = CustomDialogFragment.newInstance(new CustomDialogFragment.CustomDialogListener() {
                    @Override
                    public void onDialogPositiveClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDialogNegativeClick(DialogFragment dialog) {

                    }
                }, mActivity.getResources().getString(R.string.alert),
                mActivity.getResources().getString(R.string.permission_storage_denied));
        customDialogFragment.setCancelable(false);
        customDialogFragment.setPositiveButtonText(mActivity.getResources().getString(R.string.agree));
        customDialogFragment.setHasNigativeButton(false);
        // Requires mActivity to be an AttachmentActivity; any other activity type throws
        // ClassCastException here.
        AttachmentActivity activityContext = (AttachmentActivity) mActivity;
        customDialogFragment.show(activityContext.getSupportFragmentManager(),  "CustomDialogFragment_Resident_Alert");
    }

    /**
     * Cancelable dialog whose single neutral button just closes it.
     */
    private void showAlert(String strMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(strMessage);
        builder.setCancelable(true);

        builder.setNeutralButton(R.string.register_dialog_positive_btn, (dialog, id) -> {
            dialog.cancel();
        });


        builder.create().show();
    }


    /**
     * The host activity must call this with its own result. Cancelled or failed results are
     * ignored, and unknown request codes fall through the switch.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // Capture Photo Result
                case REQUEST_CODE_CAPTURE_CAMERA: {

                    // Compresses the photo the camera wrote to mCurrentPhotoPath; the flag is
                    // false here and true for picked content.
                    ImageCompressionAsyncTask task = new ImageCompressionAsyncTask(mActivity, false);
                    task.addOnTaskCompletionListener(this);
                    task.execute(mCurrentPhotoPath);

                    break;
                }
                // Select File Result
                case REQUEST_CODE_PICK_FILE: {

                    // PDFs are reported inside checkReturnedFile itself, so only an image result
                    // needs further work here; any other return value ends the flow.
                    int validFile = checkReturnedFile(data);
                    if (validFile == FILE_VALID_IMAGE) {

                        ImageCompressionAsyncTask task = new ImageCompressionAsyncTask(mActivity, true);
                        task.addOnTaskCompletionListener(this);
                        // Passes the content URI string rather than a file path.
                        task.execute(data.getDataString());
                    }
                }

            }
        }

    }

    /**
     * Sorts the picked content into image, PDF, bad size or bad type. With no cursor from the
     * content resolver, the URI is treated as a path; otherwise the resolver's MIME type decides.
     * A null intent counts as an invalid type.
     */
    private int checkReturnedFile(Intent data) {
        if (data != null) {
            Uri uri = data.getData();

            Cursor returnCursor =
                    mActivity.getContentResolver().query(uri, null, null, null, null);
            // No cursor: the filesystem path is resolved through ImageFilePath, trying getFilePath
            // first and getPath as the fallback.
            if (returnCursor == null) {
                String uriPath =  uri.getLastPathSegment();
                String path = ImageFilePath.getFilePath(mActivity, uri);
                if (path == null) {
                    path = ImageFilePath.getPath(mActivity, uri);
                }

                // A URI ending in pdf is opened directly as a file to sniff its content type. If
                // the full URI string is not readable, the URI's path part is tried instead, and a
                // failure there shows the invalid type toast.
                if (uri.toString().endsWith("pdf")) {
                    File file  = new File(uri.toString());
                    String mimeType = null;
                    try {
                        MimeTypeMap myMime = MimeTypeMap.getSingleton();

                        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                        try (FileInputStream in = new FileInputStream(file)) {
                            mimeType = URLConnection.guessContentTypeFromStream(in);
                        }

                    } catch (FileNotFoundException e) {
                        // Fall back to the plain path of the uri
                        try {
                            file = new File(uri.getPath());

                            MimeTypeMap myMime = MimeTypeMap.getSingleton();

                            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());

                            try (FileInputStream fallbackIn = new FileInputStream(file)) {
                                mimeType = URLConnection.guessContentTypeFromStream(fallbackIn);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(mActivity, mActivity.getString(R.string.invalid_file_type), Toast.LENGTH_LONG).show();
                            return FILE_INVALID_TYPE;
                        }
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // file.length() is in bytes; see isFilesSizeAllowed for how the limit is
                    // applied.
                    int isFileValidToUpload = isFilesSizeAllowed(file.length(), FILE_VALID_PDF, FILE_INVALID_SIZE);

                    if (isFileValidToUpload == FILE_VALID_PDF) {
                        if (mAttachPickerListener != null) {
                            mAttachPickerListener.onFilePicked(path,file.getName(),"pdf");
                        }
                    }
                    else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.invalid_file_size), Toast.LENGTH_LONG).show();
                    }


                    return isFileValidToUpload; // returning the size check result
                }
                else if (path.endsWith("png") || path.endsWith("jpg") || path.endsWith("PNG") || path.endsWith("JPG")) {
                    // Only png and jpg endings, all lower or all upper case, count as images; for
                    // example .jpeg or .Png falls through to the invalid type toast.
                    return FILE_VALID_IMAGE;
                }
                else {
                    Toast.makeText(mActivity, mActivity.getString(R.string.invalid_file_type), Toast.LENGTH_LONG).show();
                }

                return FILE_INVALID_TYPE;

            }
            // Cursor branch: the resolver's MIME type is mapped to an extension, so image/png
            // gives png and application/pdf gives pdf; an unmapped type gives null and ends in the
            // invalid type toast.
            String type = mActivity.getContentResolver().getType(uri);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String filetype = mime.getExtensionFromMimeType(type);
            // The cursor only shows that the provider answered, so it is closed before the type
            // checks.
            returnCursor.close();
            if (filetype != null && (filetype.endsWith("png") || filetype.endsWith("jpg")
                    || filetype.endsWith("PNG") || filetype.endsWith("JPG"))) {
                return FILE_VALID_IMAGE;
            }
            else if (filetype != null && filetype.endsWith("pdf")) {

                try {
                    Log.e("path", String.valueOf(ImageFilePath.getFilePath(mActivity, uri)));
                    // Copy the picked document into the cache directory
                    Uri contentUri = data.getData();
                    if (contentUri != null) {
                        try (InputStream inputStream = mActivity.getContentResolver().openInputStream(contentUri)) {
                            // Copies the provider stream into a new cache file named by
                            // Utils.getFileServerName, so the listener gets a real file path
                            // instead of a content URI.
                            docFile = new File(mActivity.getCacheDir() + "/" + Utils.getFileServerName("pdf"));
                            if (!docFile.exists()) {
                                docFile.createNewFile();
                            }
                            if (inputStream != null) {
                                copyStreamToFile(inputStream, docFile);
                            }
                        }
                        Log.e("gg", docFile.getPath());
                    }

                    // The size is measured on the cached copy.
                    int isFileValidToUpload = isFilesSizeAllowed(docFile.length(), FILE_VALID_PDF, FILE_INVALID_SIZE);

                    if (isFileValidToUpload == FILE_VALID_PDF) {
                        if (mAttachPickerListener != null) {
                            mAttachPickerListener.onFilePicked(docFile.getPath(),docFile.getName(),"pdf");
                        }
                    }
                    else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.invalid_file_size), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any failure here, including the unchecked exception from copyStreamToFile,
                    // is only logged.
                    e.printStackTrace();
                }


                // Returned whether or not the size check passed; onActivityResult does nothing
                // further for PDFs, so the toast above is the only feedback on size.
                return FILE_VALID_PDF;
            }
            Toast.makeText(mActivity, mActivity.getString(R.string.invalid_file_type), Toast.LENGTH_LONG).show();
            return FILE_INVALID_TYPE;
        }
        return FILE_INVALID_TYPE;
    }

    /**
     * Copies in 4096-byte chunks until read returns -1. Try-with-resources closes the output,
     * while the input is left for the caller to close; an IOException is rethrown as a
     * RuntimeException.
     */
    private final void copyStreamToFile(InputStream inputStream, File outputFile) {
        try {
            try (OutputStream out = new FileOutputStream(outputFile)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[4096];
                int len;
                while ((len = inputStream.read(buf)) >= 0) {
                    out.write(buf, 0, len);
                }
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onImageCompressionTaskCompleted(String imageId, String path, String fileName, String fileType) {
        // The size is checked on the compressed output, not the original.
        int isFileValidToUpload = isFilesSizeAllowed(new File(path).length(), FILE_VALID_IMAGE, FILE_INVALID_SIZE);
        if (isFileValidToUpload == FILE_VALID_IMAGE) {
            // With no listener set, the image is neither recorded nor reported.
            if (mAttachPickerListener != null) {
                // Check image duplication
                if (mPickedFiles.containsValue(imageId)) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.file_already_picked), Toast.LENGTH_LONG).show();
                }
                else {
                    // Recorded before notifying, so a later pick with the same id is caught; the
                    // duplicate branch above leaves the listener uncalled.
                    mPickedFiles.put(path, imageId);
                    mAttachPickerListener.onFilePicked(path,fileName,fileType);
                }
            }
        }
        else {
            Toast.makeText(mActivity, mActivity.getString(R.string.invalid_file_size), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onImageCompressionTaskFailed(Object info) {

    }

    /**
     * Removes by path key, so a later pick of that image id is accepted again.
     */
    public void removeFile(String selectedPath) {
        mPickedFiles.remove(selectedPath);
    }


    /**
     * When disabling, the button bar is made INVISIBLE, which keeps its space in the layout.
     */
    public void setButtonsEnabled(boolean isEnabled){
        mLayoutCameraButton.setEnabled(isEnabled);
        if(isEnabled)
            mMainAttacheButtonLayout.setVisibility(View.VISIBLE);
        else
            mMainAttacheButtonLayout.setVisibility(View.INVISIBLE);
        mLayoutGalleryButton.setEnabled(isEnabled);
    }

    /**
     * Runs the gallery flow at once when access is granted; otherwise it asks, and the answer
     * returns through onRequestPermissionsResult with STORAGE_REQUEST_CODE.
     */
    public void checkForStoragePermission() {
        if (EasyPermissions.hasPermissions(mActivity, permissions())) {
            attachFileFromGallery();
        }
        else {
            EasyPermissions.requestPermissions(mActivity, "Access for storage", STORAGE_REQUEST_CODE, permissions());
        }
    }

    /**
     * The camera flow asks only for CAMERA, since the photo is written to the app cache through
     * FileProvider.
     */
    public void checkForCameraPermission() {

        String[] permissions2 = {
                Manifest.permission.CAMERA
        };

        if (EasyPermissions.hasPermissions(mActivity, permissions2)) {
            Intent attachActivityIntent = new Intent(Intent.ACTION_GET_CONTENT);
            attachActivityIntent.setType("*/*");

            attachFileFromCamera();
        }
        else {
            EasyPermissions.requestPermissions(mActivity, "Access for camera", CAMERA_REQUEST_CODE, permissions2);
        }
    }
    /**
     * The host activity must forward this call. Only the first grant result decides, so for the
     * two legacy storage permissions the first one in the request governs. The storage branch
     * reads mClickedBtn, which onClick sets before any request is made.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    attachFileFromCamera();
                }
                else {
                    showDenialAlert();
                }
                break;
            }
            case STORAGE_REQUEST_CODE: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A storage grant can also continue the camera flow if the camera button was
                    // the last one clicked.
                    if (mClickedBtn.getId() == R.id.lyt_btn_camera) {
                        attachFileFromCamera();
                    }
                    else if (mClickedBtn.getId() == R.id.lyt_btn_files) {
                        attachFileFromGallery();
                    }
                }
                else {
                    showDenialAlert();
                }
                break;
            }
        }
    }

    /**
     * The chooser opens only when the click animation ends, so the button feedback finishes first.
     */
    private void attachFileFromGallery() {

        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_select_btn_click);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                fileIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                fileIntent.setType("*/*");
                fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, ACCEPT_MIME_TYPES);

                Intent googleFileIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                googleFileIntent.addCategory(Intent.CATEGORY_DEFAULT);


                Intent chooserIntent;
                // If some app handles the named pick action, the chooser lists it and adds the
                // generic picker as an extra entry; otherwise only the generic picker is offered.
                if (mActivity.getPackageManager().resolveActivity(googleFileIntent, 0) != null){
                    // it can be handled
                    chooserIntent = Intent.createChooser(googleFileIntent, mActivity.getResources().getString(R.string.select_file));
                    // Adding the generic file picker to the list
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { fileIntent });
                }
                else {
                    // it cannot be handled
                    chooserIntent = Intent.createChooser(fileIntent, mActivity.getResources().getString(R.string.select_file));
                }


                try
                {
                    // The result arrives in onActivityResult with REQUEST_CODE_PICK_FILE.
                    mActivity.startActivityForResult(chooserIntent,REQUEST_CODE_PICK_FILE);
                }
                catch (ActivityNotFoundException exc)
                {
                    Toast.makeText(mActivity.getApplicationContext(),"No suitable File Manager was found.",Toast.LENGTH_SHORT).show();
                    exc.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mClickedBtn.startAnimation(animation);
    }

    /**
     * Gated by the same animation. The camera starts only if some app handles ACTION_IMAGE_CAPTURE
     * and the temp file was created; otherwise nothing happens and no message is shown.
     */
    private void attachFileFromCamera() {

        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_select_btn_click);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ensure that there's a camera activity to handle the intent
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFileTemp(mActivity.getApplicationContext());
                    } catch (IOException ex) {

                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The authority string must match a FileProvider the app declares,
                        // otherwise getUriForFile throws IllegalArgumentException.
                        Uri photoURI = FileProvider.getUriForFile(mActivity,
                                "sa.gov.dalvorix.tawasul",
                                photoFile);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // mCurrentPhotoPath was set by createImageFileTemp just before this, and
                        // the camera result reads it.
                        mActivity.startActivityForResult(cameraIntent, REQUEST_CODE_CAPTURE_CAMERA);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mClickedBtn.startAnimation(animation);
    }

    /**
     * Integer division truncates: 5,242,880 bytes gives 5120 and passes, 5,243,903 bytes also
     * gives 5120 and passes, while 5,243,904 gives 5121 and fails. It returns whichever code the
     * caller supplied.
     */
    private int isFilesSizeAllowed(long fileSize, int validCode, int invalidCode) {
        boolean isValid = (fileSize/1024) <= FILE_MAX_SIZE_IN_KB;
        return  isValid? validCode : invalidCode;
    }
}
