/*
 * Checks the Search screen, drawer entry 2. It lists every video while the field is empty, and
 * narrows the list to titles containing the typed text, with case ignored. Clearing the field
 * brings all videos back, and a tapped result opens the player. Each edit is followed by settle,
 * because the list reloads in the background.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import zalrirex.xxvideoplayer.hdhotplayer.xx_player_video.VideoPlayerActivity;

import static org.junit.Assert.assertEquals;

/** Search: the videos whose title contains the typed text. */
public class SearchTest extends AppTest {

    /**
     * Drawer entry 2 is Search.
     */
    private XX_Player_MainActivity searchScreen() {
        XX_Player_MainActivity activity = mainScreen();
        choose(activity, 2);
        return activity;
    }

    private void type(XX_Player_MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.search)).setText(text);
        settle();
    }

    @Test
    public void typingListsTheMatchingVideos() {
        XX_Player_MainActivity activity = searchScreen();
        // With the field still empty, all three videos are listed by title.
        assertEquals(Arrays.asList("Alps", "Beach", "Cat"), titles(activity, "title"));
        type(activity, "a");
        // Every title contains an a once case is ignored, including the capital A of Alps.
        assertEquals(Arrays.asList("Alps", "Beach", "Cat"), titles(activity, "title"));
        type(activity, "ea");
        // Only Beach contains ea.
        assertEquals(Arrays.asList("Beach"), titles(activity, "title"));
        // The quotes count as characters of the search text, and no title contains them, so
        // nothing matches.
        type(activity, "x' OR '1'='1");
        assertEquals(Collections.emptyList(), titles(activity, "title"));
    }

    @Test
    public void theClearIconEmptiesTheFieldAndAllVideosShowAgain() {
        XX_Player_MainActivity activity = searchScreen();
        type(activity, "cat");
        EditText field = (EditText) activity.findViewById(R.id.search);
        // The touch lands 2 px from the right edge, where the clear icon sits; the field's width
        // comes from the main screen's layout.
        field.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, field.getWidth() - 2, 5, 0));
        // Clearing changes the text, and the list reload it starts runs only here.
        settle();
        assertEquals("", field.getText().toString());
        assertEquals(Arrays.asList("Alps", "Beach", "Cat"), titles(activity, "title"));
    }

    @Test
    public void tappingAResultPlaysIt() {
        XX_Player_MainActivity activity = searchScreen();
        type(activity, "cat");
        tapRow(activity, 0);
        assertEquals(VideoPlayerActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
