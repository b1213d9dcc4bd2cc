/*
 * Records every MediaStore insert in memory and answers MIME type lookups from those records,
 * leaving query, update and delete as no-ops. Row ids are one-based positions in rows, so the uri
 * returned by the k-th insert carries id k.
 */
package app;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper standing in for the system's MediaProvider ("media"), which takes the app's inserts:
 * it keeps each inserted row, returns its uri and answers getType from the file's extension.
 * Robolectric's own provider refuses them as a scoped-storage Android does.
 */
public class TestMediaProvider extends ContentProvider {
    public final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The values are copied, so later changes by the caller do not alter the recorded row.
        rows.add(new ContentValues(values));
        // For example, the first insert returns the given uri with id 1 appended.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public String getType(Uri uri) {
        // Only uris returned by insert resolve here; any other id throws
        // IndexOutOfBoundsException.
        String path = rows.get((int) ContentUris.parseId(uri) - 1).getAsString("_data");
        String extension = path.substring(path.lastIndexOf('.') + 1);
        // For example, ".../tone.mp3" gives "audio/mpeg" and ".../chime.wav" gives "audio/wav".
        return extension.equals("mp3") ? "audio/mpeg" : "audio/" + extension;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
