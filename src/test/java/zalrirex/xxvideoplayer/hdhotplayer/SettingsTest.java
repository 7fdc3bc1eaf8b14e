/*
 * Checks the Settings screen, started from drawer entry 4 and built from the intent the main
 * screen started. Each setting is changed on that screen and then observed on the main screen: the
 * layout mode, the built-in player switch, and keeping the screen on. The values are static, so a
 * change shows up on the next list or main screen without any intent passing between them.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;

import zalrirex.xxvideoplayer.hdhotplayer.xx_player_app.SettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings, opened from the drawer. */
public class SettingsTest extends AppTest {

    /**
     * Builds Settings from the intent that drawer entry 4 started.
     */
    private SettingsActivity settings(XX_Player_MainActivity main) {
        choose(main, 4);
        return Robolectric.buildActivity(SettingsActivity.class, nextStarted(main)).setup().get();
    }

    @Test
    public void aGridLayoutMakesTheNextListAGrid() {
        XX_Player_MainActivity main = mainScreen();
        SettingsActivity settings = settings(main);
        Spinner layouts = (Spinner) settings.findViewById(R.id.layout_mode);
        // Position 0 matches the layoutMode of 0 set in setUpHost.
        assertEquals(0, layouts.getSelectedItemPosition());
        layouts.setSelection(2);
        // The spinner's selection listener is delivered on the main looper, so it runs only once
        // the looper is idled here.
        settle();
        // Choosing All Video rebuilds the list with the new mode. Layout position 2 gives a grid
        // of three columns.
        choose(main, 0);
        assertEquals(3, ((GridView) main.findViewById(R.id.grid)).getNumColumns());
    }

    @Test
    public void turningTheBuiltInPlayerOffOpensVideosInAnotherPlayer() {
        XX_Player_MainActivity main = mainScreen();
        CheckBox builtIn = (CheckBox) settings(main).findViewById(R.id.built_in_player);
        assertTrue(builtIn.isChecked());
        // One click unchecks the box, and the setting takes effect at once, with no save step.
        builtIn.performClick();
        tapRow(main, 0);
        Intent intent = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Row 0 is Alps. With the built-in player off, it opens through ACTION_VIEW with the raw
        // file path as its data.
        assertEquals("/sdcard/Holiday/Alps.mp4", intent.getDataString());
    }

    @Test
    public void keepScreenOnAppliesToTheNextMainScreen() {
        XX_Player_MainActivity main = mainScreen();
        CheckBox keepScreenOn = (CheckBox) settings(main).findViewById(R.id.keep_screen_on);
        assertFalse(keepScreenOn.isChecked());
        keepScreenOn.performClick();
        // The flag is read when a main screen is created, so this new screen gets it.
        int flags = mainScreen().getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
