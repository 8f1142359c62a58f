package sa.gov.dalvorix.tawasul.ui.newrequest.attchment_handler;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File paths behind picked uris.
 */
public class ImageFilePath {

    /**
     * The media store's data column for a content uri that has one, else the uri's own path.
     */
    public static String getFilePath(Activity activity, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null)
                    return cursor.getString(0);
            } catch (RuntimeException e) {
                // the provider has no data column
            }
        }
        return uri.getPath();
    }

    /**
     * For uris without a path part: the whole uri.
     */
    public static String getPath(Activity activity, Uri uri) {
        return uri.toString();
    }
}
