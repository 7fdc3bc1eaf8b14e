package zalrirex.xxvideoplayer.hdhotplayer;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import zalrirex.xxvideoplayer.hdhotplayer.model.TrackItem;
import zalrirex.xxvideoplayer.hdhotplayer.utils.AppUtils;
import zalrirex.xxvideoplayer.hdhotplayer.xx_player_video.VideoPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** All Video: the sort spinner, the list of the media store's videos, playing one. */
public class VideoListTest extends AppTest {

    @Test
    public void listsVideosInTheChosenOrderAndRemembersIt() {
        XX_Player_MainActivity activity = mainScreen();
        assertEquals(Arrays.asList("Alps", "Beach", "Cat"), titles(activity, "title"));

        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        settle();
        assertEquals(Arrays.asList("Beach", "Cat", "Alps"), titles(activity, "title"));

        XX_Player_MainActivity again = mainScreen();
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals(Arrays.asList("Beach", "Cat", "Alps"), titles(again, "title"));
    }

    @Test
    public void savedOrderPastTheEntriesFallsBackToTheFirst() {
        XX_Player_MainActivity first = mainScreen();
        AppUtils.putIntPreference(first, "SPINNER_POSITION_SORT", 9);
        XX_Player_MainActivity activity = mainScreen();
        assertEquals(0, ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals(Arrays.asList("Alps", "Beach", "Cat"), titles(activity, "title"));
    }

    @Test
    public void layoutModeChoosesListOrGridColumns() {
        assertTrue(mainScreen().findViewById(R.id.grid) instanceof ListView);
        for (int mode = 1; mode <= 3; mode++) {
            AppConfig.layoutMode = mode;
            GridView grid = (GridView) mainScreen().findViewById(R.id.grid);
            assertEquals(mode + 1, grid.getNumColumns());
            assertEquals(3, grid.getCount());
        }
    }

    @Test
    public void tappingAVideoPlaysTheListFromItAndRecordsIt() {
        XX_Player_MainActivity activity = mainScreen();
        tapRow(activity, 1);
        Intent intent = nextStarted(activity);
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("EXTRA_POSITION", -1));
        ArrayList<TrackItem> queue = intent.getParcelableArrayListExtra("EXTRA_VIDEOS");
        assertEquals(3, queue.size());
        assertEquals("/sdcard/Holiday/Beach.mp4", queue.get(1).getPath());
        assertEquals("2:05", queue.get(1).getDuration());
        assertEquals("1:00:00", queue.get(0).getDuration());

        choose(activity, 3);
        assertEquals(Arrays.asList("Beach"), titles(activity, "track_name"));
    }

    @Test
    public void withoutTheBuiltInPlayerAVideoOpensInAnotherPlayer() {
        AppConfig.useBuiltInPlayer = false;
        XX_Player_MainActivity activity = mainScreen();
        tapRow(activity, 2);
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("/sdcard/Pets/Cat.mp4", intent.getData().toString());
    }
}
