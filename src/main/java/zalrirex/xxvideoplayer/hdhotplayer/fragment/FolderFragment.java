/*
 * FolderLoader queries the media store for every video's id, bucket id and bucket name, sorted by
 * name. It collapses them into one row per bucket in a MatrixCursor, and inflateList binds the
 * bucket name to each row. A tap builds a TrackItem with the name as its title and the bucket id
 * as its category, and sends it to the category screen under EXTRA_TRACK.
 */
package zalrirex.xxvideoplayer.hdhotplayer.fragment;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.HashSet;
import java.util.Set;

import zalrirex.xxvideoplayer.hdhotplayer.CategoryActivity_XXPlayer;
import zalrirex.xxvideoplayer.hdhotplayer.model.TrackItem;

/**
 * The folders that hold videos, one row each. Tapping one opens its videos on the category screen.
 */
public class FolderFragment extends BaseMediaListFragment {

    private static final int LOADER_ID = "XXPlayer_Folder".hashCode();
    /**
     * These columns serve both as the query projection and as the MatrixCursor's columns, so index
     * 0 is _id, 1 the bucket id and 2 the bucket name in both cursors. _id is kept because
     * CursorAdapter needs it.
     */
    private static final String[] COLUMNS = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateList(inflater, container, getGridLayoutRes(),
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, LOADER_ID);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                TrackItem folder = new TrackItem();
                // The indexes follow COLUMNS: 2 is the bucket name and 1 is the bucket id.
                folder.setTitle(cursor.getString(2));
                // The bucket id is carried as the category, the form FragmentFactory.create takes
                // to build that folder's list.
                folder.setCategory(cursor.getString(1));
                startActivity(new Intent(getActivity(), CategoryActivity_XXPlayer.class)
                        .putExtra("EXTRA_TRACK", folder));
            }
        });
        return view;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        return new FolderLoader(getActivity());
    }

    /** Reads the videos' folders and keeps the first row of each. */
    private static class FolderLoader extends CursorLoader {

        FolderLoader(Context context) {
            super(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        }

        @Override
        public Cursor loadInBackground() {
            // The super call runs the query with COLUMNS, ordered by BUCKET_DISPLAY_NAME, so the
            // folders come out in name order.
            Cursor videos = super.loadInBackground();
            MatrixCursor folders = new MatrixCursor(COLUMNS);
            Set<String> bucketIds = new HashSet<>();
            while (videos.moveToNext()) {
                // Set.add returns true only for a bucket id not seen before, so each folder keeps
                // the _id and name of its first video. For example, videos in buckets A, A, B give
                // two rows, A and B. Two folders with the same name but different ids stay as
                // separate rows.
                if (bucketIds.add(videos.getString(1))) {
                    folders.addRow(new Object[]{videos.getLong(0), videos.getString(1), videos.getString(2)});
                }
            }
            // Only the MatrixCursor goes to the adapter, so the media store cursor is closed here,
            // once it has been copied.
            videos.close();
            return folders;
        }
    }
}
