/*
 * Touches reach a GestureDetector through onInterceptTouchEvent, which consumes the event and
 * reports a click only when the detector answers true. The long click instead comes from the
 * detector's own long-press callback. Both paths look up the row under the touch point and pass
 * its adapter position.
 */
package com.dratatro.newversiondownloadmodapplicattion.listening;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a row into onItemClick and a long press into onLongItemClick, each with the row's
 * view and adapter position. Touches outside every row call nothing.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    /**
     * Because this extends AdapterView.OnItemClickListener, implementers must also supply that
     * interface's four-argument onItemClick, which this class never calls.
     */
    public interface OnItemClickListener extends AdapterView.OnItemClickListener {

        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // True marks the lift that ends a quick tap. SimpleOnGestureListener's other
                // callbacks return false, so this is the only event that leads to a click; after a
                // long press no tap is reported.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (row != null) {
                    RecyclerItemClickListener.this.listener.onLongItemClick(row, recyclerView.getChildAdapterPosition(row));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        // The row is looked up before the detector runs. A tap between rows finds null, so nothing
        // is reported and the event is not consumed.
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (gestureDetector.onTouchEvent(e) && row != null) {
            listener.onItemClick(row, recyclerView.getChildAdapterPosition(row));
            // Intercepting takes the rest of the gesture from the row's child views.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
