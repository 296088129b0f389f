/*
 * Holds the single RecyclerView of fragment_find, found by id under the inflated root; it is null
 * if the layout lacks R.id.rv.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.onlineRetailers.R;

/** Views of fragment_find.xml. */
public class FragmentFindBinding extends ViewDataBinding {
    public final RecyclerView rv;

    public FragmentFindBinding(View root) {
        super(root);
        rv = root.findViewById(R.id.rv);
    }
}
