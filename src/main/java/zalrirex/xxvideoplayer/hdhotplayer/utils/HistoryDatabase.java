/*
 * SQLiteOpenHelper creates history.db the first time it is opened, by running onCreate.
 * AppUtils.addToHistory writes rows and FavoriteFragment's loader reads them, each through its own
 * instance of this helper.
 */
package zalrirex.xxvideoplayer.hdhotplayer.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's store of played videos, which the Favorite screen lists. Its columns are the ones
 * BaseVideoFragment.playTrackFromCursor reads back.
 */
public class HistoryDatabase extends SQLiteOpenHelper {

    public static final String TABLE = "history";

    public HistoryDatabase(Context context) {
        // Version 1; raising it makes the helper call onUpgrade, which here leaves the schema as
        // it is.
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives each row a larger _id than any before, which FavoriteFragment's _id
        // DESC order relies on; CursorAdapter also needs the _id name. Every other column is TEXT.
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, track_id TEXT,"
                + " track_name TEXT, stream TEXT, type TEXT, artwork TEXT, track_duration TEXT,"
                + " channel_id TEXT, channel_title TEXT, publishedAt TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
