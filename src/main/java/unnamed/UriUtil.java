package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Kinds of local uris and their file paths.
 */
public class UriUtil {

    public static boolean isLocalFileUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme());
    }

    public static boolean isLocalContentUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }

    /**
     * The path of a file uri, or the data column of a content uri; null otherwise.
     */
    public static String getRealPathFromUri(ContentResolver contentResolver, Uri uri) {
        if (isLocalFileUri(uri)) {
            return uri.getPath();
        }
        if (isLocalContentUri(uri)) {
            Cursor cursor = contentResolver.query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
