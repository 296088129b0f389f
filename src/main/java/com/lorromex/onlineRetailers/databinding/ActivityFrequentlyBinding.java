/*
 * Holds the three views of the FAQ screen, each looked up once by id in the constructor.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorromex.onlineRetailers.R;

/** Views of activity_frequently.xml. */
public class ActivityFrequentlyBinding extends ViewDataBinding {
    /**
     * FrequentlyActivity sets this view's height to the status-bar height, so the content starts
     * below the bar.
     */
    public final View statusBarFrequently;
    public final TextView ivFrequentlyBack;
    public final TextView tvFrequently;

    public ActivityFrequentlyBinding(View root) {
        super(root);
        statusBarFrequently = root.findViewById(R.id.status_bar_frequently);
        ivFrequentlyBack = root.findViewById(R.id.iv_frequently_back);
        tvFrequently = root.findViewById(R.id.tv_frequently);
    }
}
