/*
 * Checks the new-playlist dialog: it returns the typed name, refuses an empty one, and cancel
 * returns nothing. It also checks three custom views driven directly: the clear icon of
 * MyEditText, the square measuring of SquareImageView, and the scrim that
 * Hotplayer_ScrimInsetsFrameLayout paints over system insets. The scrim test renders real pixels
 * and samples them inside and outside the inset strip.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import zalrirex.xxvideoplayer.hdhotplayer.views.MyEditText;
import zalrirex.xxvideoplayer.hdhotplayer.views.SquareImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-playlist dialog and the custom views. */
public class PlaylistAndViewsTest extends AppTest {

    /**
     * Starts the dialog with an empty intent; none of the tests here need extras.
     */
    private static Vido_MakePlaylistActivity playlistDialog() {
        return Robolectric.buildActivity(Vido_MakePlaylistActivity.class, new Intent()).setup().get();
    }

    @Test
    public void createReturnsTheTypedName() {
        Vido_MakePlaylistActivity activity = playlistDialog();
        ((EditText) activity.findViewById(R.id.playlist)).setText("Road trip");
        activity.findViewById(R.id.create).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The typed name comes back under EXTRA_ALBUM_TITLE together with RESULT_OK.
        assertEquals("Road trip", shadowOf(activity).getResultIntent().getStringExtra("EXTRA_ALBUM_TITLE"));
    }

    @Test
    public void createWithAnEmptyNameShowsTheToastAndStays() {
        Vido_MakePlaylistActivity activity = playlistDialog();
        activity.findViewById(R.id.create).performClick();
        assertFalse(activity.isFinishing());
        // An empty name shows the empty_field toast and leaves the dialog open.
        assertEquals(activity.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelClosesWithNoResult() {
        Vido_MakePlaylistActivity activity = playlistDialog();
        ((EditText) activity.findViewById(R.id.playlist)).setText("Road trip");
        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Cancel drops the typed name: the result is RESULT_CANCELED with no intent at all.
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void clearIconEmptiesTheTextAndATouchElsewhereLeavesIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MyEditText field = new MyEditText(activity);
        // A width of 300 puts the clear icon at the right edge. A touch at x 150 lands in the
        // middle, and one at x 290 lands within 10 px of the right edge.
        field.layout(0, 0, 300, 60);
        field.setText("holiday");
        touch(field, 150);
        assertEquals("holiday", field.getText().toString());
        touch(field, 290);
        assertEquals("", field.getText().toString());
    }

    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, at y 30, which is the middle of the 60 px field.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 30, 0));
    }

    @Test
    public void squareImageViewIsAsTallAsItIsWide() {
        SquareImageView view = new SquareImageView(Robolectric.setupActivity(Activity.class));
        // Width is exactly 120 and height exactly 40. A measured height of 120 shows the height
        // follows the width and ignores its own spec.
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        assertEquals(120, view.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scrimInsetsLayoutPaintsTheScrimOverTheInsets() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Hotplayer_ScrimInsetsFrameLayout layout = (Hotplayer_ScrimInsetsFrameLayout) LayoutInflater.from(activity)
                .inflate(R.layout.xx_art_player_fragment_navigation_drawer, null);
        // A one-slot array lets the anonymous callback store the insets it is given.
        final Rect[] told = new Rect[1];
        layout.setOnInsetsCallback(new Hotplayer_ScrimInsetsFrameLayout.InsetsCallback() {
            @Override
            public void onInsetsChanged(Rect insets) {
                told[0] = insets;
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        // Before any insets arrive there is nothing to paint, so drawing is switched off.
        assertTrue(layout.willNotDraw());

        Rect insets = new Rect(0, 20, 0, 0);
        // A 20 px top inset is taken, reported unchanged to the callback, and turns drawing on.
        assertTrue(layout.fitSystemWindows(insets));
        assertEquals(new Rect(0, 20, 0, 0), told[0]);
        assertFalse(layout.willNotDraw());

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The pixel at y 10 lies in the 20 px top strip, and the one at y 50 lies below it.
        layout.draw(new Canvas(bitmap));
        // The 40% black scrim over the white drawer in the top strip, the drawer alone below it.
        assertEquals(153, Color.red(bitmap.getPixel(50, 10)), 2);
        assertEquals(Color.WHITE, bitmap.getPixel(50, 50));
    }
}
