// Stand-in for XPopup's loading popup (not served here): a spinner and a title on a centred card.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private String title;

    public LoadingPopupView(Context context) {
        super(context);
    }

    public LoadingPopupView setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected View createContent() {
        LinearLayout box = new LinearLayout(getContext());
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setPadding(pad, 0, 0, 0);
        box.addView(text);
        return box;
    }

    /**
     * The runnable runs straight after dismiss() is called here, unlike XPopup, which runs it only
     * once the dismiss animation has finished.
     */
    public void delayDismissWith(long delay, Runnable after) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dismiss();
            after.run();
        }, delay);
    }
}
