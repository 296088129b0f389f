/*
 * Supplies the four main ViewPager2 pages from a static SparseArray filled by the constructor;
 * createFragment hands back the stored fragment for a page position and getItemCount reports how
 * many are stored.
 */
package com.lorromex.onlineRetailers.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lorromex.onlineRetailers.base.fragment.BaseFragment;
import com.lorromex.onlineRetailers.ui.fragment.MyFragment;
import com.lorromex.onlineRetailers.ui.fragment.OneFragment;
import com.lorromex.onlineRetailers.ui.fragment.ThreeFragment;
import com.lorromex.onlineRetailers.ui.fragment.TwoFragment;

public class MainPager2Adapter extends FragmentStateAdapter {

    public static int ONE = 0;
    public static int TWO = 1;
    public static int THREE = 2;
    public static int FOUR = 3;

    /**
     * Shared by every instance: constructing a second adapter replaces all four entries with new
     * fragments, and only put is ever called on it, so the count stays 4.
     */
    private final static SparseArray<BaseFragment> arr = new SparseArray<>();

    public MainPager2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        arr.put(ONE, new OneFragment());
        arr.put(TWO, new TwoFragment());
        arr.put(THREE, new ThreeFragment());
        arr.put(FOUR, new MyFragment());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions 0 to 3 map to OneFragment, TwoFragment, ThreeFragment and MyFragment in that
        // order.
        return arr.get(position);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }
}
