/*
 * Holds the home page's four text views and three lists, each found once by id under the inflated
 * root.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.onlineRetailers.R;

/** Views of fragment_home.xml. */
public class FragmentHomeBinding extends ViewDataBinding {
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tv4;
    /**
     * The numbers in rv1 to rv3 and tv1 to tv4 only follow the ids; nothing here pairs a given
     * text with a given list.
     */
    public final RecyclerView rv1;
    public final RecyclerView rv2;
    public final RecyclerView rv3;

    public FragmentHomeBinding(View root) {
        super(root);
        tv1 = root.findViewById(R.id.tv1);
        tv2 = root.findViewById(R.id.tv2);
        tv3 = root.findViewById(R.id.tv3);
        tv4 = root.findViewById(R.id.tv4);
        rv1 = root.findViewById(R.id.rv1);
        rv2 = root.findViewById(R.id.rv2);
        rv3 = root.findViewById(R.id.rv3);
    }
}
