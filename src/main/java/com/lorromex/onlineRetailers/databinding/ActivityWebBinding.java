/*
 * Holds four views of the web layout, each found once by id: a status-bar spacer, a back text, a
 * title text and the LinearLayout ll.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorromex.onlineRetailers.R;

/** Views of activity_web.xml. */
public class ActivityWebBinding extends ViewDataBinding {
    public final View statusBarWeb;
    public final TextView ivWebBlackBack;
    public final TextView tvWebBlackMidTitle;
    /**
     * A LinearLayout container, the same kind that WebViewActivity hands to AgentWeb as the parent
     * in its own layout.
     */
    public final LinearLayout ll;

    public ActivityWebBinding(View root) {
        super(root);
        statusBarWeb = root.findViewById(R.id.status_bar_web);
        ivWebBlackBack = root.findViewById(R.id.iv_web_black_back);
        tvWebBlackMidTitle = root.findViewById(R.id.tv_web_black_mid_title);
        ll = root.findViewById(R.id.ll);
    }
}
