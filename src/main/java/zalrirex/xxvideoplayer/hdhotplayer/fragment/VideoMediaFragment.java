/*
 * Lists every video in external MediaStore storage using the list or grid layout from
 * getGridLayoutRes. Loading runs through a CursorLoader registered with the activity's
 * LoaderManager under a new id on each setup. Tapping a row plays it with playVideoFromCursor,
 * with the whole result set as the queue, and records it in history.
 */
package zalrirex.xxvideoplayer.hdhotplayer.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import zalrirex.xxvideoplayer.hdhotplayer.R;
import zalrirex.xxvideoplayer.hdhotplayer.adapter.VideoCursorAdapter;

public class VideoMediaFragment
        extends BaseMediaListFragment {

    /**
     * Static, so every instance shares one counter. It starts at the literal's hashCode and
     * increases by one per setup, so each grid gets a loader id that no earlier setup used.
     */
    protected static int loaderId = "XXPlayer_VideoMedia".hashCode();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout follows AppConfig.layoutMode: a list for 0, and grids of 2 to 4 columns for 1
        // to 3.
        View view = inflater.inflate(getGridLayoutRes(), container, false);
        gridView = view.findViewById(R.id.grid);
        setupGrid();
        return view;
    }

    protected void setupGrid() {
        String[] columns = {MediaStore.Video.Media.TITLE};
        int[] xmlIds = {R.id.title};
        // The adapter starts with no cursor and binds only the TITLE column to R.id.title.
        cursorAdapter = new VideoCursorAdapter(getActivity(), R.layout.vido_hot_player_row_video, null, columns, xmlIds);

        gridView.setAdapter(cursorAdapter);
        // Passing this fragment as the callbacks means createLoader below supplies the loader.
        getActivity().getLoaderManager().restartLoader(nextLoaderId(), null, this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter returns its cursor already moved to the tapped row, so position
                // matches the row index that playVideoFromCursor uses for the queue.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                playVideoFromCursor(getActivity(), cursor, position, true);
            }
        });
    }

    private int nextLoaderId() {
        // Post-increment returns the current id and advances the shared counter.
        return loaderId++;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {

        // Null projection, selection and sort order request all columns of all external videos in
        // the provider's default order, and this order also becomes the play queue order.
        return new CursorLoader(getActivity(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null);
    }
}
