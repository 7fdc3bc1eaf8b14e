/*
 * launch takes the activity class from the package's launch intent and builds it through
 * Robolectric's lifecycle. AsyncTask work goes to a paused executor, and the test alternates
 * between draining the main looper and that executor until no background work is left. print then
 * walks the view tree depth-first, printing every visible non-empty text, and does the same for
 * the latest dialog if it is showing.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import zalrirex.xxvideoplayer.hdhotplayer.xx_player_Loacal_ad.XX_Player_StartActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: launches the manifest's MAIN/LAUNCHER activity
 * as Android's launcher would and prints what the screen shows. Run: mvn -q test -Dtest=AppLauncher
 * (the ad service is the local stand-in on port 8089 unless -Dxxplayer.adservice.url says otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // A run reaches no outside service: the promoted apps come from the local stand-in, if it runs.
        if (System.getProperty(XX_Player_StartActivity.AD_SERVICE_URL_PROPERTY) == null) {
            // Set only when absent, so a value passed with -D on the command line wins. It stays
            // set for the rest of the JVM.
            System.setProperty(XX_Player_StartActivity.AD_SERVICE_URL_PROPERTY, "http://localhost:8089/");
        }
        // AsyncTask work is queued on this executor instead of running at once, so the loop below
        // controls when it runs and can tell when it is done.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Context context = RuntimeEnvironment.getApplication();
        // This resolves the manifest's MAIN/LAUNCHER activity, so the test follows whatever class
        // the manifest names; it returns null if there is none.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out
        // before anything is printed.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Idling the main looper can queue background tasks, and a finished task posts its result
        // back to the main looper. The loop stops once runAll finds nothing to run, and the last
        // idle delivers the final results.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
        // This is the last dialog created, which may already be dismissed, hence the isShowing
        // check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so TextViews with no text add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
