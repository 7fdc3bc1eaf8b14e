/*
 * Gives every screen test a shared setup. Before each test it fills an in-memory media store with
 * three videos, resets the app's static settings, and routes async tasks onto a paused executor.
 * After each test it shuts the store down. Subclasses drive the screens through the helpers below.
 * mainScreen and choose call settle, so loaders and background tasks finish before any assertion.
 * tapRow and nextStarted let a test read the intents the app would start. The views and texts
 * helpers walk only visible views, so hidden views never appear in text assertions.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad.XX_Player_StartActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric with videos in two folders of the media store: Beach
 * and Alps in Holiday, Cat in Pets.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Holds every AsyncTask the app starts until settle drains it, so the tests decide when
     * background work runs.
     */
    protected final PausedExecutorService background = new PausedExecutorService();
    protected MediaStoreProvider mediaStore;

    @Before
    public void setUpHost() {
        // This has to come before any activity is set up; a task queued earlier would not land on
        // this executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Registers the provider under the media store authority, so the app's MediaStore queries
        // read the in-memory table of this test.
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The arguments are title, bucket id, folder, duration in ms, date added and size. Holiday
        // gets two videos, so folder lists can show that a folder with two videos appears only
        // once.
        mediaStore.add("Beach", "1", "Holiday", 125900, 300, 30);
        mediaStore.add("Alps", "1", "Holiday", 3600000, 100, 10);
        mediaStore.add("Cat", "2", "Pets", 5000, 200, 20);
        // These static settings outlive a single test in the same process, so each one is reset
        // here to the default the tests expect.
        AppConfig.useBuiltInPlayer = true;
        AppConfig.layoutMode = 0;
        XX_Player_MainActivity.keepScreenOn = false;
        // Empties the static list of second ads, so a list filled by an earlier test does not show
        // on this test's screens.
        XX_Player_StartActivity.AppInfo.setSecondAds(new ArrayList<XX_Player_StartActivity.AppInfo>());
        // No test reaches the real ad service: unless a test starts the stand-in, nothing answers.
        System.setProperty(XX_Player_StartActivity.AD_SERVICE_URL_PROPERTY, "http://localhost:1/");
    }

    @After
    public void tearDownHost() {
        // Closes the in-memory database; setupContentProvider creates a fresh one for the next
        // test.
        mediaStore.shutdown();
    }

    /** Runs the background tasks and the main looper until neither has work left. */
    protected void settle() {
        // A finished task posts its result to the main looper, and that can queue more tasks. The
        // loop therefore alternates until runAll runs nothing, and the final idle delivers what
        // the last batch posted.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws frames for a second, as the screen would, so that animations run to their end. */
    protected static void drawFrames(Activity activity) {
        // The canvas is only a drawing target. Sixty steps of 16 ms advance the clock 960 ms,
        // close to one second, and each step redraws the decor view.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * Creates the activity through resume, then settles so its list is loaded before the caller
     * asserts on it.
     */
    protected XX_Player_MainActivity mainScreen() {
        XX_Player_MainActivity activity = Robolectric.setupActivity(XX_Player_MainActivity.class);
        settle();
        return activity;
    }

    /** Chooses a drawer entry as a tap on it would. */
    protected void choose(Activity activity, int position) {
        // Takes the child at the same index as the position; that is the entry's row only while
        // the drawer list starts at its first entry.
        ListView drawerList = (ListView) activity.findViewById(R.id.drawerList);
        drawerList.performItemClick(drawerList.getChildAt(position), position, position);
        settle();
    }

    /** The titles of the rows of the activity's video list, in order. */
    protected static List<String> titles(Activity activity, String column) {
        // Each item must be a Cursor row. The column differs by screen: title for videos,
        // track_name for the history, bucket_display_name for folders.
        AbsListView grid = (AbsListView) activity.findViewById(R.id.grid);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            Cursor row = (Cursor) grid.getItemAtPosition(i);
            titles.add(row.getString(row.getColumnIndex(column)));
        }
        return titles;
    }

    protected static void tapRow(Activity activity, int position) {
        AbsListView grid = (AbsListView) activity.findViewById(R.id.grid);
        // Passes null for the row view; the listener gets the position twice, as both position and
        // id.
        grid.performItemClick(null, position, position);
    }

    protected static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns from the queue of started activities, so the
        // next call returns the following one, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The visible views of the given type under root, root included. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A view that is not visible is skipped together with all of its children, even children
        // that are themselves visible.
        if (root.getVisibility() == View.VISIBLE) {
            if (type.isInstance(root)) {
                found.add(type.cast(root));
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    found.addAll(views(((ViewGroup) root).getChildAt(i), type));
                }
            }
        }
        return found;
    }

    /** The texts of the visible text views under root. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }
}
