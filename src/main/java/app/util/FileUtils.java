/*
 * Path helpers for picked files; MainActivity turns a picked audio Uri into a file system path
 * with getPathFromUri before handing it to MetadataLoader. The object is a stateless singleton
 * reached through INSTANCE, and every method throws on a null argument through Intrinsics.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import kotlin.jvm.internal.Intrinsics;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    /**
     * Drops the extension of the file name; a dot in a folder name is not an extension.
     */
    public final String stripExtension(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        int dot = path.lastIndexOf('.');
        // In "/dir/song.mp3" the dot at 9 comes after the slash at 4, giving "/dir/song". In
        // "/a.b/c" the dot at 2 comes before the slash at 4, so the path is returned whole, as it
        // is when there is no dot (-1).
        return dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
    }

    /** The current time in milliseconds, for temporary file names. */
    public final String getCurrentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The file path of a file: Uri, of a storage or media document, or of a media store content:
     * Uri (its DATA column).
     */
    public final String getPathFromUri(Context context, Uri uri) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id has the form type:rest, for example "primary:Music/a.mp3"; only the
            // part after the colon is used.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            // Other documents are taken as media items whose id part is a number; for example
            // "audio:42" becomes row 42 of the external files table, whose DATA column is read
            // below.
            uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), Long.parseLong(split[1]));
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null);
        try {
            // Only one column is projected, so index 0 is DATA.
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }
}
