/*
 * Holds the start screen's only view, a FrameLayout found by id, the kind of container
 * AdToponUtils.showSplashAd draws a splash into.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.lorromex.onlineRetailers.R;

/** Views of activity_start.xml. */
public class ActivityStartBinding extends ViewDataBinding {
    public final FrameLayout startSplashContainer;

    public ActivityStartBinding(View root) {
        super(root);
        startSplashContainer = root.findViewById(R.id.start_splash_container);
    }
}
