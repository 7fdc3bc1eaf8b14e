/*
 * Frame layout that paints a drawable scrim over the system-window inset areas around its edges,
 * on top of its children. fitSystemWindows stores a copy of the insets, turns drawing on only when
 * a scrim was configured, asks for a redraw and passes the insets to an optional callback. draw
 * then paints the scrim as four edge strips sized from those insets. The scrim comes from the
 * insetForeground styled attribute and is bound to the view as its drawable callback only while
 * attached to a window.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Hotplayer_ScrimInsetsFrameLayout extends FrameLayout {

    /**
     * Null until the first fitSystemWindows call, so draw paints no scrim before insets arrive.
     */
    private Rect insets;
    /**
     * Reused for each strip so draw allocates nothing per frame.
     */
    private Rect tempBounds = new Rect();

    private Drawable scrim;
    private InsetsCallback insetsCallback;

    public Hotplayer_ScrimInsetsFrameLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public Hotplayer_ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public Hotplayer_ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ScrimInsetsView,
                defStyle,
                0
        );
        if (a == null) {
            return;
        }
        scrim = a.getDrawable(R.styleable.ScrimInsetsView_insetForeground);
        a.recycle();

        // Drawing stays off until insets arrive; fitSystemWindows turns it on again when a scrim
        // exists.
        setWillNotDraw(true);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Copied so that later changes to the caller's Rect do not alter the stored insets.
        this.insets = new Rect(insets);
        setWillNotDraw(scrim == null);
        ViewCompat.postInvalidateOnAnimation(this);
        if (insetsCallback != null) {
            insetsCallback.onInsetsChanged(insets);
        }
        // Returning true marks the insets as consumed, so they are not passed on to other views.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (insets != null && scrim != null) {
            int sc = canvas.save();
            // Undoes the scroll offset so the strips stay pinned to the visible edges even when
            // the content is scrolled.
            canvas.translate(getScrollX(), getScrollY());

            // Top
            tempBounds.set(0, 0, width, insets.top);
            scrim.setBounds(tempBounds);
            scrim.draw(canvas);

            // Bottom
            tempBounds.set(0, height - insets.bottom, width, height);
            scrim.setBounds(tempBounds);
            scrim.draw(canvas);

            // Left
            tempBounds.set(0, insets.top, insets.left, height - insets.bottom);
            scrim.setBounds(tempBounds);
            scrim.draw(canvas);

            // Right
            tempBounds.set(width - insets.right, insets.top, width, height - insets.bottom);
            scrim.setBounds(tempBounds);
            scrim.draw(canvas);

            canvas.restoreToCount(sc);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrim != null) {
            // As the drawable's callback, this view can be invalidated by the drawable; the
            // callback is cleared on detach so the drawable no longer points at the view.
            scrim.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrim != null) {
            scrim.setCallback(null);
        }
    }

    public void setOnInsetsCallback(InsetsCallback insetsCallback) {
        this.insetsCallback = insetsCallback;
    }

    public static interface InsetsCallback {
        void onInsetsChanged(Rect insets);
    }
}
