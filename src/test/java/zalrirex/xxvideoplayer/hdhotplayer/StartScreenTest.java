/*
 * Checks the start screen: the privacy dialog it shows at launch, its buttons, the exit screen
 * opened by back, and the ad spots and permission request it makes. The helper here does not
 * settle, so background fetches stay queued while these screens are checked. Intents the screens
 * start are handed to separately built activities, as the system would deliver them.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad.XX_Player_AdViewExitActivity;
import zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad.XX_Player_StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen and the exit screen. */
public class StartScreenTest extends AppTest {

    /**
     * No settle here, unlike in PromotedAppsTest, so background tasks the start screen queues
     * never run in these tests.
     */
    private static XX_Player_StartActivity startScreen() {
        return Robolectric.setupActivity(XX_Player_StartActivity.class);
    }

    @Test
    public void privacyDialogShowsOverTheStartScreenAndCancelClosesIt() {
        XX_Player_StartActivity activity = startScreen();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's texts in order: index 0 is the heading, and index 3 is the first numbered
        // term.
        assertEquals("Terms of Service", texts(dialog.getWindow().getDecorView()).get(0));
        assertEquals("1. Your prior permission.", texts(dialog.getWindow().getDecorView()).get(3));
        // Looks through the dialog's text views for the acceptance line and checks its two links.
        for (TextView view : views(dialog.getWindow().getDecorView(), TextView.class)) {
            if (view.getText().toString().startsWith("If you click on Accept, you acknowledge")) {
                Spanned line = (Spanned) view.getText();
                URLSpan[] links = line.getSpans(0, line.length(), URLSpan.class);
                // The first link spans the Terms of Service words, and the second spans Privacy
                // Policy with its page URL.
                assertEquals(2, links.length);
                assertEquals("Terms of Service", line.subSequence(line.getSpanStart(links[0]), line.getSpanEnd(links[0])).toString());
                assertEquals("Privacy Policy", line.subSequence(line.getSpanStart(links[1]), line.getSpanEnd(links[1])).toString());
                assertEquals("https://apps.example/privacy-policy.html", links[1].getURL());
                // No brace is left, so every placeholder in the line has been filled.
                assertFalse(line.toString().contains("{"));
            }
        }

        // Accept dismisses the dialog and keeps the start screen open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A fresh start screen shows the dialog again, and declining it finishes that screen.
        XX_Player_StartActivity declined = startScreen();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(declined.isFinishing());
    }

    @Test
    public void tapToStartOpensTheMainScreen() {
        XX_Player_StartActivity activity = startScreen();
        activity.findViewById(R.id.btnTapToStart).performClick();
        assertEquals(XX_Player_MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensTheMoreAppsPage() {
        XX_Player_StartActivity activity = startScreen();
        activity.findViewById(R.id.more_app).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AdConfig.moreAppsUrl, intent.getDataString());
    }

    @Test
    public void backOpensTheExitScreenWhereNoStaysAndYesClosesBoth() {
        XX_Player_StartActivity start = startScreen();
        start.onBackPressed();
        Intent exitIntent = nextStarted(start);
        assertEquals(XX_Player_AdViewExitActivity.class.getName(), exitIntent.getComponent().getClassName());

        XX_Player_AdViewExitActivity exit = Robolectric.buildActivity(XX_Player_AdViewExitActivity.class, exitIntent).setup().get();
        // Back is ignored on the exit screen, so only its buttons close it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(exit.isFinishing());
        // No closes only the exit screen; the start screen stays open.
        assertFalse(start.isFinishing());

        XX_Player_AdViewExitActivity again = Robolectric.buildActivity(XX_Player_AdViewExitActivity.class, exitIntent).setup().get();
        // Yes finishes the exit screen and the start screen behind it. settle runs any posted work
        // before the start screen is checked.
        again.findViewById(R.id.btn_yes).performClick();
        settle();
        assertTrue(again.isFinishing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void adSpotsShowTheStandInsFailureAndPermissionsAreAskedFor() {
        XX_Player_StartActivity activity = startScreen();
        // No network ad loads in tests, so the free-app spot shows its error text.
        assertEquals("Error while loading Native Ad", ((TextView) activity.findViewById(R.id.txtFreeApp)).getText().toString());
        // Both permissions are requested together, in this order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }
}
