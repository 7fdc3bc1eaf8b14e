/*
 * Any non-null category is taken as a folder's bucket id and gets CategoryFragments at sort
 * position 0, the first entry of R.array.entries_sort.
 */
package zalrirex.xxvideoplayer.hdhotplayer.fragment;

import android.support.v4.app.Fragment;

/**
 * The fragment that the category screen shows for a category.
 */
public class FragmentFactory {

    /** A folder's bucket id gives that folder's video list; no category gives no fragment. */
    public static Fragment create(String category) {
        if (category == null) {
            return null;
        }
        return CategoryFragments.newInstance(0, category);
    }
}
