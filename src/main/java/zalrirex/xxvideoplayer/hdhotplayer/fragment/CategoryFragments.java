/*
 * newInstance stores a sort position and an optional bucket id in the arguments. createLoader
 * reads them back to query the media store: it filters by BUCKET_ID only when an id was given, and
 * it orders by SORT_ORDERS[position].
 */
package zalrirex.xxvideoplayer.hdhotplayer.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * The video list in the sort order of one entry of R.array.entries_sort, of every video or of one
 * folder's.
 */
public class CategoryFragments extends VideoMediaFragment {

    /** The media store order of each entry of R.array.entries_sort, by position. */
    private static final String[] SORT_ORDERS = {
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATE_ADDED + " DESC",
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE
    };

    /**
     * Lists every video in the media store in the sort order at position.
     */
    public static CategoryFragments newInstance(int position) {
        return newInstance(position, null);
    }

    /** The videos of the folder with the given bucket id, or of all folders when it is null. */
    public static CategoryFragments newInstance(int position, String bucketId) {
        CategoryFragments fragment = new CategoryFragments();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // A null bucketId is stored as null, and createLoader then applies no selection.
        args.putString("bucketId", bucketId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Loader<Cursor> createLoader(int id, Bundle args) {
        // Only instances made by newInstance have arguments; for any other instance getArguments
        // returns null here.
        String bucketId = getArguments().getString("bucketId");
        // A null projection returns every column. position must be 0 to 3 or the array lookup
        // throws ArrayIndexOutOfBoundsException. For example, position 1 orders by DATE_ADDED
        // DESC, so the newest video comes first. The bucket id goes in as a selection argument,
        // not into the SQL text.
        return new CursorLoader(getActivity(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                bucketId == null ? null : MediaStore.Video.Media.BUCKET_ID + " = ?",
                bucketId == null ? null : new String[]{bucketId},
                SORT_ORDERS[getArguments().getInt("position")]);
    }
}
