/*
 * Holds the single RecyclerView rv5 of fragment_other, found by id under the inflated root and
 * null if the layout lacks that id.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.onlineRetailers.R;

/** Views of fragment_other.xml. */
public class FragmentOtherBinding extends ViewDataBinding {
    public final RecyclerView rv5;

    public FragmentOtherBinding(View root) {
        super(root);
        rv5 = root.findViewById(R.id.rv5);
    }
}
