/*
 * Turns raw touches on a RecyclerView into row tap and long-press callbacks. A GestureDetector
 * examines intercepted events; when it reports a completed single tap over a child view,
 * onInterceptTouchEvent calls onItemClick with that child and its adapter position and consumes
 * the event. Long presses are reported from the detector's own callback.
 */
package com.belsaza.nepsetrainer.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, int i);

        void onItemLongPress(View view, int i);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, ItemClickListener listener) {
        this.listener = listener;
        // The detector captures the RecyclerView passed here, so long presses are resolved against
        // that view rather than the one given to onInterceptTouchEvent.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Nothing is reported when the press lands between rows or no listener is set.
                View findChildViewUnder = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (!(findChildViewUnder == null || RecyclerItemTouchListener.this.listener == null)) {
                    ItemClickListener itemClickListener = RecyclerItemTouchListener.this.listener;
                    itemClickListener.onItemLongPress(findChildViewUnder, recyclerView.getChildAdapterPosition(findChildViewUnder));
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what makes gestureDetector.onTouchEvent report a tap to
                // onInterceptTouchEvent; other events return false and pass on to the list for
                // scrolling.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View findChildViewUnder = view.findChildViewUnder(e.getX(), e.getY());
        // Because of short-circuiting, the detector only sees events that land on a child while a
        // listener is set.
        if (findChildViewUnder == null || this.listener == null || !this.gestureDetector.onTouchEvent(e)) {
            return false;
        }
        ItemClickListener itemClickListener = this.listener;
        itemClickListener.onItemClick(findChildViewUnder, view.getChildAdapterPosition(findChildViewUnder));
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }
}
