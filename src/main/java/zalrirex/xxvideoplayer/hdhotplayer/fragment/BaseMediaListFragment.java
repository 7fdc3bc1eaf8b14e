/*
 * A subclass calls inflateList from onCreateView, which builds gridView and cursorAdapter and then
 * restarts the loader with this fragment as its callbacks. onCreateLoader hands off to the
 * subclass's createLoader. onLoadFinished puts each result into the adapter, and onLoaderReset
 * puts in null, so the adapter lets go of the cursor the loader will close.
 */
package zalrirex.xxvideoplayer.hdhotplayer.fragment;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;

import zalrirex.xxvideoplayer.hdhotplayer.R;
import zalrirex.xxvideoplayer.hdhotplayer.adapter.VideoCursorAdapter;

/**
 * A list of cursor rows: subclasses create the loader, and each finished load is shown in the
 * grid through cursorAdapter.
 */
public abstract class BaseMediaListFragment extends BaseVideoFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Both fields are null until inflateList runs; onLoadFinished uses cursorAdapter, so
     * inflateList must run before any load is delivered.
     */
    protected AbsListView gridView;
    protected CursorAdapter cursorAdapter;

    /**
     * The id is the loaderId the subclass gave to inflateList.
     */
    protected abstract Loader<Cursor> createLoader(int id, Bundle args);

    /**
     * Inflates layoutRes, shows the given column of each row in its grid and starts the loader.
     */
    protected View inflateList(LayoutInflater inflater, ViewGroup container, int layoutRes,
                               String column, int loaderId) {
        View view = inflater.inflate(layoutRes, container, false);
        gridView = view.findViewById(R.id.grid);
        // The adapter starts with no cursor, so the grid stays empty until the first load
        // finishes. Only the one given column is bound, into the row's R.id.title view.
        cursorAdapter = new VideoCursorAdapter(getActivity(), R.layout.vido_hot_player_row_video, null,
                new String[]{column}, new int[]{R.id.title});
        gridView.setAdapter(cursorAdapter);
        // This uses the activity's LoaderManager, which the other lists share, so loader ids must
        // differ. restartLoader, unlike initLoader, throws away any earlier loader with this id
        // and loads again each time the view is made.
        getActivity().getLoaderManager().restartLoader(loaderId, null, this);
        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createLoader(id, args);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor does not close the old cursor, unlike changeCursor, because the loader owns
        // it.
        cursorAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        cursorAdapter.swapCursor(null);
    }
}
