/*
 * Plays the tapped video from the main list first, and on each completion moves to the next video
 * in that list. The test plays a completion event through the listener the player registered on
 * the VideoView. When the last video completes, the player closes.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import zalrirex.xxvideoplayer.hdhotplayer.xx_player_video.VideoPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player: a tapped video plays, then the rest of its list. */
public class PlayerTest extends AppTest {

    @Test
    public void playsTheTappedVideoThenTheNextAndClosesAfterTheLast() {
        XX_Player_MainActivity main = mainScreen();
        // Row 1 is Beach, so the queue goes Beach, then Cat, then ends. Alps, row 0, comes before
        // the tapped row and is never played.
        tapRow(main, 1);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, nextStarted(main)).setup().get();
        // The VideoView is the first child of the player's content root.
        VideoView videoView = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        ShadowVideoView video = shadowOf(videoView);
        assertEquals("/sdcard/Holiday/Beach.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // The completion listener is called directly with null, since the shadow has no real
        // MediaPlayer to pass.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("/sdcard/Pets/Cat.mp4", video.getVideoPath());
        assertFalse(player.isFinishing());

        // Cat is the last video in the list, so its completion finishes the activity instead of
        // loading another video.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }
}
