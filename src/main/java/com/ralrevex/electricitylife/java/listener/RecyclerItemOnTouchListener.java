/*
 * Turns touches on a RecyclerView into item taps and long presses. Every event goes to a gesture
 * detector, whose callbacks find the child under the touch point and pass its ViewHolder to
 * onItemClick or onLongItemClick. The listener must be added to the same RecyclerView that is
 * given to the constructor.
 */
package com.ralrevex.electricitylife.java.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 条目点击、长按监听
 */
public abstract class RecyclerItemOnTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;

    public RecyclerItemOnTouchListener(RecyclerView rv) {
        this.recyclerView = rv;
        mGestureDetector = new GestureDetectorCompat(rv.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so scrolling and the child views still receive
        // the events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onLongItemClick(RecyclerView.ViewHolder vh);

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // When no child is under the point, as in padding or gaps, no callback runs.
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                // NO_POSITION covers a holder whose item is being removed or whose data changed
                // before layout ran; such touches are dropped.
                if (vh.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClick(vh);
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                if (vh.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onLongItemClick(vh);
                }
            }
        }
    }
}
