/*
 * query holds the search text. Each edit stores the new text and restarts the loader, and
 * createLoader reads the field to build a fresh media store query. Results are bound by TITLE, and
 * a tap plays the tapped video through playVideoFromCursor.
 */
package zalrirex.xxvideoplayer.hdhotplayer.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import zalrirex.xxvideoplayer.hdhotplayer.R;
import zalrirex.xxvideoplayer.hdhotplayer.views.MyEditText;

/**
 * A search field above the videos whose title contains its text; an empty field lists them all.
 */
public class SearchFragment extends BaseMediaListFragment {

    /**
     * This id keeps the search loader apart from the other lists on the shared activity
     * LoaderManager, because restartLoader replaces only the loader with the same id.
     */
    private static final int LOADER_ID = "XXPlayer_Search".hashCode();
    /**
     * Starts empty, so the first load, started by inflateList, lists every video.
     */
    private String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateList(inflater, container, R.layout.xx_art_player_fragment_search,
                MediaStore.Video.Media.TITLE, LOADER_ID);
        MyEditText searchField = view.findViewById(R.id.search);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored before the restart because createLoader reads this field; the loader
                // arguments are null.
                query = s.toString();
                // This runs on every edit. A load still running for an older text is dropped in
                // favour of the new one.
                getActivity().getLoaderManager().restartLoader(LOADER_ID, null, SearchFragment.this);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                playVideoFromCursor(getActivity(), cursor, position, true);
            }
        });
        return view;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        // An empty text gives no selection, so every video is listed.
        boolean all = query.isEmpty();
        // The text goes in as a selection argument, so quotes in it cannot break the SQL. A % or _
        // the user types still acts as a LIKE wildcard, so "a_c" also matches "abc". Wrapping the
        // text in % matches it anywhere in the title.
        return new CursorLoader(getActivity(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                all ? null : MediaStore.Video.Media.TITLE + " LIKE ?",
                all ? null : new String[]{"%" + query + "%"},
                MediaStore.Video.Media.TITLE);
    }
}
