/*
 * Runs the ad service on a local port, serving the apps listed in stubs/adservice/apps.tsv, and
 * points the app at it. The start screen and the exit screen both fetch the promoted apps from it
 * and show them. A tapped app opens its store page by package name. The tests also check the
 * install count the start screen posts, and what each screen shows when the service cannot be
 * reached.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import adservice.AdService;
import zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad.XX_Player_AdViewExitActivity;
import zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad.XX_Player_StartActivity;

import static org.junit.Assert.assertEquals;

/** Promoted apps from the ad-service stand-in, on the start and exit screens. */
public class PromotedAppsTest extends AppTest {

    /**
     * The app names, in the order both screens must show them.
     */
    private static final String[] APPS = {"Sky Notes", "Pixel Paint", "Trail Map"};
    private AdService adService;

    @Before
    public void startAdService() throws Exception {
        // Port 0 lets the service pick a free port. This JUnit @Before runs after setUpHost in the
        // superclass, so this property replaces the unreachable address set there.
        adService = AdService.start(0, Paths.get("stubs/adservice/apps.tsv"));
        System.setProperty(XX_Player_StartActivity.AD_SERVICE_URL_PROPERTY, "http://localhost:" + adService.port() + "/");
    }

    @After
    public void stopAdService() {
        adService.stop();
    }

    private XX_Player_StartActivity startScreen() {
        XX_Player_StartActivity activity = Robolectric.setupActivity(XX_Player_StartActivity.class);
        settle();
        return activity;
    }

    private static void tapApp(Activity activity, int id, int position) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(id);
        // findViewByPosition returns only items that are laid out; for an item off screen it gives
        // null.
        recyclerView.getLayoutManager().findViewByPosition(position).performClick();
    }

    @Test
    public void startScreenShowsThePromotedAppsAndOpensTheirStorePage() {
        XX_Player_StartActivity activity = startScreen();
        assertEquals(Arrays.asList(APPS), texts(activity.findViewById(R.id.adView)));
        tapApp(activity, R.id.ad_recycle_view, 1);
        Intent intent = nextStarted(activity);
        // Position 1 is Pixel Paint, whose store page is opened by its package.
        assertEquals("market://details?id=example.pixelpaint", intent.getDataString());
    }

    @Test
    public void onlyTheFirstLaunchPostsTheDownloadCount() {
        startScreen();
        startScreen();
        // Two launches happen in one test, yet the service counts one install for the app's
        // package.
        assertEquals(1, adService.installs("zalrirex.xxvideoplayer.hdhotplayer"));
    }

    @Test
    public void exitScreenShowsTheSecondListAsAGrid() {
        XX_Player_StartActivity start = startScreen();
        start.onBackPressed();
        XX_Player_AdViewExitActivity exit = Robolectric.buildActivity(XX_Player_AdViewExitActivity.class, nextStarted(start)).setup().get();
        settle();
        RecyclerView grid = (RecyclerView) exit.findViewById(R.id.ad_inter_recycle_view);
        // The second list is laid out four apps per row.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList(APPS), texts(grid));
        tapApp(exit, R.id.ad_inter_recycle_view, 2);
        assertEquals("market://details?id=example.trailmap", nextStarted(exit).getDataString());
    }

    @Test
    public void exitScreenFetchesTheListItselfWhenItIsEmpty() {
        XX_Player_AdViewExitActivity exit = Robolectric.setupActivity(XX_Player_AdViewExitActivity.class);
        settle();
        assertEquals(Arrays.asList(APPS), texts(exit.findViewById(R.id.ad_inter_recycle_view)));
    }

    @Test
    public void withTheServiceUnreachableBothScreensShowNoApps() {
        // The service is stopped before either screen exists, so every fetch they make fails.
        adService.stop();
        XX_Player_StartActivity start = startScreen();
        assertEquals(Collections.emptyList(), texts(start.findViewById(R.id.adView)));
        XX_Player_AdViewExitActivity exit = Robolectric.setupActivity(XX_Player_AdViewExitActivity.class);
        settle();
        // The exit screen leaves the grid with no adapter at all when its fetch fails, while the
        // start screen shows an ad view with no texts.
        assertEquals(null, ((RecyclerView) exit.findViewById(R.id.ad_inter_recycle_view)).getAdapter());
    }
}
