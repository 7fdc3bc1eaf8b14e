/*
 * The drawer fragment casts its host activity to this type to report the tapped row.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

/**
 * Told by the navigation drawer which entry was chosen.
 */
public interface NavigationDrawerCallbacks {

    void onNavigationDrawerItemSelected(int position);
}
