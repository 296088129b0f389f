/*
 * Holds the two views of the activity_xieyi layout, a status-bar spacer and a back text, each
 * looked up once by id under the root.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorromex.onlineRetailers.R;

/** Views of activity_xieyi.xml. */
public class ActivityXieyiBinding extends ViewDataBinding {
    public final View statusBar;
    public final TextView ivEditBack;

    public ActivityXieyiBinding(View root) {
        super(root);
        statusBar = root.findViewById(R.id.status_bar);
        ivEditBack = root.findViewById(R.id.iv_edit_back);
    }
}
