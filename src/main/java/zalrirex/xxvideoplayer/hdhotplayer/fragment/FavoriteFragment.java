/*
 * onCreateView builds the list through inflateList, binds the track_name column and sends taps to
 * playTrackFromCursor. createLoader returns a HistoryLoader, which queries the app's own history
 * table off the main thread instead of going through a content provider.
 */
package zalrirex.xxvideoplayer.hdhotplayer.fragment;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import zalrirex.xxvideoplayer.hdhotplayer.R;
import zalrirex.xxvideoplayer.hdhotplayer.utils.HistoryDatabase;

/**
 * The played videos of the history, newest first. Tapping one plays it with the stored list as the
 * queue.
 */
public class FavoriteFragment extends BaseMediaListFragment {

    /**
     * Hashing a distinct string gives a loader id that stays apart from the Folder and Search
     * lists, which share the activity's LoaderManager.
     */
    private static final int LOADER_ID = "XXPlayer_Favorite".hashCode();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateList(inflater, container, R.layout.xx_art_player_fragment_list,
                "track_name", LOADER_ID);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For a CursorAdapter, getItemAtPosition returns the adapter's cursor already
                // moved to the tapped row.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                playTrackFromCursor(getActivity(), cursor, position, false);
            }
        });
        return view;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        return new HistoryLoader(getActivity());
    }

    /** Reads the history from the app's database. */
    private static class HistoryLoader extends CursorLoader {

        /**
         * The one-argument CursorLoader constructor sets no uri, and loadInBackground is
         * overridden so the content resolver is never asked.
         */
        HistoryLoader(Context context) {
            super(context);
        }

        @Override
        public Cursor loadInBackground() {
            // With no selection, grouping or having, every row comes back. _id is AUTOINCREMENT
            // and grows with each insert, so ordering by _id DESC puts the latest play first.
            Cursor cursor = new HistoryDatabase(getContext()).getReadableDatabase()
                    .query(HistoryDatabase.TABLE, null, null, null, null, null, "_id DESC");
            // getCount makes SQLite run the query on this background thread; without it the cursor
            // would fill its window lazily, the first time the list reads it on the main thread.
            cursor.getCount();
            return cursor;
        }
    }
}
