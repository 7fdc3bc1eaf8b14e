/*
 * Serves one SQLite table from memory for every query under the media store authority, whatever
 * the uri, so each MediaStore.Video query sees the same rows. Tests fill the table through add.
 * Insert, update and delete coming from the app change nothing and report no rows affected.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The host's media store in tests: the videos of the device, in an in-memory table with the
 * MediaStore.Video columns the app reads.
 */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Lives as long as the provider: it is created in onCreate and closed in shutdown.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that is gone once closed.
        db = SQLiteDatabase.create(null);
        // _id is an INTEGER PRIMARY KEY, so SQLite numbers rows in insert order: Beach 1, Alps 2,
        // Cat 3.
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, duration INTEGER, date_added INTEGER, width INTEGER,"
                + " height INTEGER, _size INTEGER)");
        return true;
    }

    /** Adds a video of the given folder; its path is /sdcard/folder/title.mp4. */
    public void add(String title, String bucketId, String folder, long durationMs, long dateAdded, long size) {
        ContentValues values = new ContentValues();
        values.put("_data", "/sdcard/" + folder + "/" + title + ".mp4");
        values.put("title", title);
        values.put("bucket_id", bucketId);
        values.put("bucket_display_name", folder);
        values.put("duration", durationMs);
        values.put("date_added", dateAdded);
        // Every video is recorded as 1920 by 1080; only title, folder, duration, date and size
        // vary.
        values.put("width", 1920);
        values.put("height", 1080);
        values.put("_size", size);
        db.insert("video", null, values);
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored, and the projection, selection and sort go straight to SQLite. Any
        // column the app asks for must exist in the table above, or the query throws.
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
