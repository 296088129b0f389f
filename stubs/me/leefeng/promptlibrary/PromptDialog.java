// Stand-in for the PromptDialog library (not served here): a small tip box over the activity's decor view.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout box;
    private ProgressBar bar;
    private TextView text;
    private long animDuration = 300;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void setViewAnimDuration(long duration) {
        animDuration = duration;
    }

    /**
     * Shows the same plain text box as showSuccess, with no icon, whereas the library draws a
     * distinct icon for an error and for a success.
     */
    public void showError(String msg) {
        show(msg, false);
    }

    public void showSuccess(String msg) {
        show(msg, false);
    }

    public void showSuccessDelay(String msg, long delay) {
        handler.postDelayed(() -> showSuccess(msg), delay);
    }

    /** Stays until dismiss(). */
    public void showLoading(String msg) {
        show(msg, true);
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (box != null && box.getParent() != null) ((ViewGroup) box.getParent()).removeView(box);
    }

    private void show(String msg, boolean loading) {
        dismiss();
        if (box == null) {
            box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(pad / 2f);
            box.setBackground(bg);
            bar = new ProgressBar(activity);
            box.addView(bar);
            text = new TextView(activity);
            text.setTextColor(Color.WHITE);
            box.addView(text);
        }
        bar.setVisibility(loading ? View.VISIBLE : View.GONE);
        text.setText(msg);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(box,
                new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        box.setAlpha(0f);
        box.animate().alpha(1f).setDuration(animDuration);
        if (!loading) handler.postDelayed(this::dismiss, animDuration + 1500);
    }
}
