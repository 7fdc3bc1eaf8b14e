/*
 * An ArrayAdapter over the given strings that shows each one with the platform's
 * simple_spinner_item layout; the spinner's selected position is an index into entries.
 */
package zalrirex.xxvideoplayer.hdhotplayer.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The sort orders of a list, shown in its sort spinner.
 */
public class SortSpinnerAdapter extends ArrayAdapter<String> {

    /** What the sort orders apply to. */
    public enum SortType {
        VIDEOS
    }

    public SortSpinnerAdapter(Context context, String[] entries, SortType sortType) {
        super(context, android.R.layout.simple_spinner_item, entries);
    }
}
