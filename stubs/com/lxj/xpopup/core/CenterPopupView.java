// Stand-in for XPopup's centre popup (not served here): the subclass's layout, centred on a white rounded card.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    @Override
    protected void initPopupContent() {
        View content = createContent();
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        content.setBackground(card);
        // Taps on the card must not count as outside taps.
        content.setClickable(true);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        addView(content, new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
