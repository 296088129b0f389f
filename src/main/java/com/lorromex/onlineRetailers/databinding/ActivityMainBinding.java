/*
 * Holds the main screen's views: a status-bar spacer, a ViewPager2 and a BottomNavigationView, all
 * found by id in the constructor.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorromex.onlineRetailers.R;

/** Views of activity_main.xml. */
public class ActivityMainBinding extends ViewDataBinding {
    public final View statusBarMain;
    public final ViewPager2 pager;
    public final BottomNavigationView bnv;

    public ActivityMainBinding(View root) {
        super(root);
        statusBarMain = root.findViewById(R.id.status_bar_main);
        // findViewById returns null for an id this layout lacks.
        pager = root.findViewById(R.id.pager);
        bnv = root.findViewById(R.id.bnv);
    }
}
