/*
 * onCreateView fills the list from R.array.drawer_items and sends taps to onItemClick. The
 * activity must then call setUp, which stores the DrawerLayout and the drawer view that
 * isDrawerOpen and closeDrawer use. So setUp has to run before either of those methods is called
 * and before any row is tapped. The host activity must implement NavigationDrawerCallbacks, or the
 * cast in onItemClick throws ClassCastException.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The navigation drawer of the main screen: All Video, Folder, Search, Favorite and Settings. A
 * chosen entry closes the drawer and is passed on to the activity's NavigationDrawerCallbacks.
 */
public class XX_Player_NavigationDrawerFragment extends Fragment implements AdapterView.OnItemClickListener {

    private DrawerLayout drawerLayout;
    private View fragmentContainerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xx_art_player_fragment_navigation_drawer, container, false);
        ListView drawerList = view.findViewById(R.id.drawerList);
        // Row positions are the indexes of R.array.drawer_items, and they are the positions the
        // callback receives, so reordering the array changes what each position means.
        drawerList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1,
                getResources().getStringArray(R.array.drawer_items)));
        drawerList.setOnItemClickListener(this);
        return view;
    }

    /**
     * Ties the drawer, which holds the view with id fragmentId, to the toolbar's navigation button.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        // This view is looked up in the activity, not in this fragment's layout, because
        // DrawerLayout opens and closes a drawer by its own child view.
        fragmentContainerView = getActivity().findViewById(fragmentId);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState makes the toolbar button match the drawer's current state, and the listener
        // added above keeps them in step afterwards.
        drawerToggle.syncState();
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(fragmentContainerView);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(fragmentContainerView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drawer is closed before the host is told, so the drawer closes whatever the host
        // does with the position.
        closeDrawer();
        ((NavigationDrawerCallbacks) getActivity()).onNavigationDrawerItemSelected(position);
    }
}
