/*
 * Flag 0 means SimpleCursorAdapter registers no content observer, so new data reaches it only
 * through swapCursor. A non-null cursor must have an _id column.
 */
package zalrirex.xxvideoplayer.hdhotplayer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * Binds the rows of a video cursor to the row layout, column by column.
 */
public class VideoCursorAdapter extends SimpleCursorAdapter {

    public VideoCursorAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to) {
        super(context, layout, cursor, from, to, 0);
    }
}
