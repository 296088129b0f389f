/*
 * Scrolls the list 2px on both axes every 16 ms through a Runnable that reposts itself while the
 * running flag is set. start clears any earlier loop first, and detaching from the window stops
 * scrolling.
 */
package com.lorromex.onlineRetailers.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls itself slowly and without end, used for the purchase ticker.
 */
public class AutoScrollRecyclerView extends RecyclerView {

    private static final long DELAY = 16;
    private boolean running;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(2, 2);
                postDelayed(this, DELAY);
            }
        }
    };

    public AutoScrollRecyclerView(Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing the pending post first keeps repeated start calls from running two loops at
        // once.
        stop();
        running = true;
        postDelayed(scrollRunnable, DELAY);
    }

    public void stop() {
        running = false;
        removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
