/*
 * Checks that a video tapped on the main list is recorded, and that the Favorite screen, drawer
 * entry 3, lists the played videos with the newest first. A history row then opens the player with
 * the whole history as its queue, starting at the tapped row.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.content.Intent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import zalrirex.xxvideoplayer.hdhotplayer.model.TrackItem;

import static org.junit.Assert.assertEquals;

/** Favorite: the history of played videos. */
public class FavoriteTest extends AppTest {

    @Test
    public void listsThePlayedVideosNewestFirstAndPlaysThem() {
        XX_Player_MainActivity activity = mainScreen();
        // The main list is ordered Alps, Beach, Cat. Tapping row 2 plays Cat, then row 0 plays
        // Alps, so Alps is the newest entry.
        tapRow(activity, 2);
        tapRow(activity, 0);
        choose(activity, 3);
        assertEquals(Arrays.asList("Alps", "Cat"), titles(activity, "track_name"));

        // Drops the two player intents left by the earlier taps, so the next call returns the one
        // started from the history.
        nextStarted(activity);
        nextStarted(activity);
        tapRow(activity, 1);
        Intent intent = nextStarted(activity);
        // History row 1 is Cat, so the player starts at index 1 of the two-video queue, which
        // keeps Cat's path and folder.
        assertEquals(1, intent.getIntExtra("EXTRA_POSITION", -1));
        ArrayList<TrackItem> queue = intent.getParcelableArrayListExtra("EXTRA_VIDEOS");
        assertEquals(2, queue.size());
        assertEquals("/sdcard/Pets/Cat.mp4", queue.get(1).getPath());
        assertEquals("Pets", queue.get(1).getAlbumName());
    }

    @Test
    public void withNothingPlayedItListsNothing() {
        XX_Player_MainActivity activity = mainScreen();
        choose(activity, 3);
        // The history column still has to exist in the empty result, or titles would fail instead
        // of returning an empty list.
        assertEquals(Collections.emptyList(), titles(activity, "track_name"));
    }
}
