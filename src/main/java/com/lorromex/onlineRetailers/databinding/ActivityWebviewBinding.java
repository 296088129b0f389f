/*
 * Holds the views WebViewActivity uses: a spacer sized to the status bar, a back text that
 * finishes the screen, a title text and the parent of the web page.
 */
package com.lorromex.onlineRetailers.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorromex.onlineRetailers.R;

/** Views of activity_webview.xml. */
public class ActivityWebviewBinding extends ViewDataBinding {
    public final View statusBarWebview;
    public final TextView ivWebviewBack;
    public final TextView tvWebviewTitle;
    /**
     * AgentWeb adds its web view here, filling it in both directions.
     */
    public final LinearLayout llWebview;

    public ActivityWebviewBinding(View root) {
        super(root);
        statusBarWebview = root.findViewById(R.id.status_bar_webview);
        ivWebviewBack = root.findViewById(R.id.iv_webview_back);
        tvWebviewTitle = root.findViewById(R.id.tv_webview_title);
        llWebview = root.findViewById(R.id.ll_webview);
    }
}
