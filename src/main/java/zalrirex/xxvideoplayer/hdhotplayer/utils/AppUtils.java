/*
 * Static helpers with no shared state. Each call works on its arguments, on the default
 * SharedPreferences, or on a new HistoryDatabase that addToHistory closes when it is done.
 */
package zalrirex.xxvideoplayer.hdhotplayer.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zalrirex.xxvideoplayer.hdhotplayer.model.TrackItem;

/**
 * Formatting, preferences, the play history and opening a video in another player.
 */
public class AppUtils {

    /** "m:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        // For example, 3725 seconds is 1 hour; 3725 / 60 % 60 gives 2 minutes and 3725 % 60 gives
        // 5 seconds, so the result is "1:02:05". 125 seconds gives "2:05".
        long hours = seconds / 3600;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        // Under an hour the minutes are neither wrapped nor padded, so the largest value here is
        // "59:59".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The media store's DATE_ADDED, in seconds, as a day. */
    public static String formatDate(long seconds) {
        // DATE_ADDED is in seconds and Date takes milliseconds, hence the * 1000. The device's
        // default time zone decides the day. A new formatter is made on each call, so callers on
        // different threads share none.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000));
    }

    public static void putIntPreference(Context context, String key, int value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value from memory.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getIntPreference(Context context, String key, int defaultValue) {
        // Returns defaultValue when the key is absent; a key stored with another type throws
        // ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    /** Opens the video, a file path or a stream URL, in another player. */
    public static void openVideo(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), "video/*");
        activity.startActivity(intent);
    }

    /** Stores the item in the history, in the columns that playTrackFromCursor reads back. */
    public static void addToHistory(Context context, TrackItem item) {
        // These column names must match HistoryDatabase's CREATE TABLE. albumId and albumName go
        // to channel_id and channel_title, date goes to publishedAt, and the title goes to
        // track_name, the column FavoriteFragment shows.
        ContentValues values = new ContentValues();
        values.put("track_id", item.getId());
        values.put("track_name", item.getTitle());
        values.put("stream", item.getPath());
        values.put("type", item.getType());
        values.put("artwork", item.getArtwork());
        values.put("track_duration", item.getDuration());
        values.put("channel_id", item.getAlbumId());
        values.put("channel_title", item.getAlbumName());
        values.put("publishedAt", item.getDate());
        SQLiteDatabase db = new HistoryDatabase(context).getWritableDatabase();
        try {
            // There is no unique constraint, so playing the same video twice adds two rows.
            db.insert(HistoryDatabase.TABLE, null, values);
        } finally {
            // Closed in finally, so the connection is released even if insert throws.
            db.close();
        }
    }
}
