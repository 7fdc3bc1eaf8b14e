/*
 * Checks the Folder screen, drawer entry 1, which lists each folder of the media store once. A
 * tapped folder opens the category screen with only that folder's videos, and those videos play
 * from their own list. The intent the main screen starts is handed to a separately built activity,
 * as the system would deliver it.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import zalrirex.xxvideoplayer.hdhotplayer.xx_player_video.VideoPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Folder: the folders of the media store, and one folder's videos on the category screen. */
public class FolderTest extends AppTest {

    @Test
    public void listsEachFolderOnce() {
        XX_Player_MainActivity activity = mainScreen();
        choose(activity, 1);
        // Holiday holds two videos, yet it appears only once; the folders come in name order.
        assertEquals(Arrays.asList("Holiday", "Pets"), titles(activity, "bucket_display_name"));
    }

    @Test
    public void aFolderOpensItsOwnVideos() {
        XX_Player_MainActivity main = mainScreen();
        choose(main, 1);
        tapRow(main, 0);
        Intent intent = nextStarted(main);
        // Builds the category screen from the very intent the folder tap produced, so it gets
        // exactly the extras the main screen put in.
        CategoryActivity_XXPlayer category =
                Robolectric.buildActivity(CategoryActivity_XXPlayer.class, intent).setup().get();
        settle();
        assertEquals("Holiday", ((TextView) category.findViewById(R.id.title)).getText().toString());
        // Only Holiday's two videos are listed, ordered by title, and Cat is left out.
        assertEquals(Arrays.asList("Alps", "Beach"), titles(category, "title"));

        tapRow(category, 1);
        Intent play = nextStarted(category);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The position counts within the folder's list, not the whole store: Beach is the second
        // Holiday video.
        assertEquals(1, play.getIntExtra("EXTRA_POSITION", -1));

        // The title image acts as a back button and finishes the screen.
        category.findViewById(R.id.titleImage).performClick();
        assertTrue(category.isFinishing());
    }
}
