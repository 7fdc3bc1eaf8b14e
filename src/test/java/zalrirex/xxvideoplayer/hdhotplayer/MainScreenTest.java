/*
 * Checks the main screen: its opening state, the drawer entries, the gift button and the back key.
 * Drawer positions 0 to 3 swap the fragment in the container and set the toolbar title, and
 * position 4 opens Settings. Every choice is saved in the SELECTED_INDEX preference. Opening and
 * closing the drawer is animated, so the tests draw frames before asking whether it is open.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import org.junit.Test;

import zalrirex.xxvideoplayer.hdhotplayer.fragment.FavoriteFragment;
import zalrirex.xxvideoplayer.hdhotplayer.fragment.FolderFragment;
import zalrirex.xxvideoplayer.hdhotplayer.fragment.MainCategoriesFragment;
import zalrirex.xxvideoplayer.hdhotplayer.fragment.SearchFragment;
import zalrirex.xxvideoplayer.hdhotplayer.model.Constants;
import zalrirex.xxvideoplayer.hdhotplayer.service.SetupService;
import zalrirex.xxvideoplayer.hdhotplayer.utils.AppUtils;
import zalrirex.xxvideoplayer.hdhotplayer.xx_player_app.SettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen: toolbar, navigation drawer, gift button, setup service. */
public class MainScreenTest extends AppTest {

    private static DrawerLayout drawer(XX_Player_MainActivity activity) {
        return (DrawerLayout) activity.findViewById(R.id.drawer);
    }

    @Test
    public void opensOnAllVideoWithTheDrawerClosed() {
        XX_Player_MainActivity activity = mainScreen();
        assertEquals("All Video", ((Toolbar) activity.findViewById(R.id.toolbar_actionbar)).getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainCategoriesFragment);
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START));
        // The flag is off because setUpHost set keepScreenOn to false.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On creation the main screen starts SetupService, which is the first service in the
        // queue.
        assertEquals(SetupService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // The value is read when a main screen is created, so only a new screen picks it up.
        XX_Player_MainActivity.keepScreenOn = true;
        assertTrue((mainScreen().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void drawerEntriesShowTheirScreenAndSaveThePosition() {
        XX_Player_MainActivity activity = mainScreen();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_actionbar);
        // Finds the drawer toggle by its content description, the drawer_open string, and clicks
        // it as a tap would.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).getContentDescription() != null
                    && toolbar.getChildAt(i).getContentDescription().equals(activity.getString(R.string.drawer_open))) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer opens through an animation that moves only while frames are drawn; without
        // them isDrawerOpen would still be false.
        drawFrames(activity);
        assertTrue(drawer(activity).isDrawerOpen(GravityCompat.START));

        Class<?>[] fragments = {FolderFragment.class, SearchFragment.class, FavoriteFragment.class};
        String[] titles = {"Folder", "Search", "Favorite"};
        // Positions 1 to 3 map to index position minus 1 in the two arrays. Position 0 is All
        // Video and 4 is Settings.
        for (int position = 1; position <= 3; position++) {
            choose(activity, position);
            assertEquals(titles[position - 1], toolbar.getTitle());
            assertEquals(fragments[position - 1], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            assertEquals(position, AppUtils.getIntPreference(activity, Constants.SELECTED_INDEX, -1));
        }
        // Choosing an entry starts closing the drawer, and these frames let that animation finish.
        drawFrames(activity);
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START));

        // Settings starts an activity instead of swapping a fragment, yet its position is still
        // saved.
        choose(activity, 4);
        assertEquals(SettingsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(4, AppUtils.getIntPreference(activity, Constants.SELECTED_INDEX, -1));
    }

    @Test
    public void giftButtonOpensTheGiftPage() {
        XX_Player_MainActivity activity = mainScreen();
        activity.findViewById(R.id.btn_gift).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AdConfig.giftUrl, intent.getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        XX_Player_MainActivity activity = mainScreen();
        drawer(activity).openDrawer(GravityCompat.START);
        drawFrames(activity);
        // The first back press closes the open drawer and keeps the activity; only the second one
        // finishes it.
        activity.onBackPressed();
        drawFrames(activity);
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
