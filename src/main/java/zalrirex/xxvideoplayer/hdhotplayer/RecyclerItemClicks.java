/*
 * attachTo puts an attach-state listener on the RecyclerView, and setOnItemClickListener stores
 * the one receiver. A single shared View.OnClickListener is set on each child as it attaches, and
 * it looks up the adapter position only when the click happens.
 */
package zalrirex.xxvideoplayer.hdhotplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports clicks on the items of a RecyclerView. Each item view gets a click listener as it is
 * attached, so it works on a frozen RecyclerView too, which passes no touch to item-touch listeners.
 */
public class RecyclerItemClicks {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    /**
     * Shared by all children, so a recycled view reports the row it shows now, not the row it had
     * when first attached. getChildAdapterPosition can give RecyclerView.NO_POSITION (-1) for a
     * view whose item was just removed, and that value is passed on as it is.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks that come before a listener is set are dropped.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(recyclerView, recyclerView.getChildAdapterPosition(view), view);
            }
        }
    };

    private RecyclerItemClicks(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static RecyclerItemClicks attachTo(RecyclerView recyclerView) {
        return new RecyclerItemClicks(recyclerView);
    }

    /**
     * Replaces any earlier listener, and null stops the reports; returning this lets the call be
     * chained after attachTo.
     */
    public RecyclerItemClicks setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
