/*
 * Turns the two bracketed document titles in the popup's text into tappable links that open
 * WebActivity, and wires the two buttons. Agreeing stores true under MyConstant.IS_AGREE, in a
 * preferences file of that same name, then hands control to the listener given to setDissAndExit.
 * Disagreeing finishes the Activity hosting the popup. The listener has to be set before the user
 * can press agree.
 */
package com.lorromex.onlineRetailers.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.ui.activity.WebActivity;
import com.lorromex.onlineRetailers.util.MyConstant;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * First-launch popup: the user agreement and privacy policy, to be agreed before the app starts.
 */
public class SfPopupAgreementCenterView extends CenterPopupView {

    /**
     * Called after agreement is stored, so the caller can close the popup and move on to the main
     * screen.
     */
    public interface OnAgreeListen {
        void dismissAndToMain();
    }

    private OnAgreeListen onAgreeListen;

    public SfPopupAgreementCenterView(Context context) {
        super(context);
    }

    public void setDissAndExit(OnAgreeListen onAgreeListen) {
        this.onAgreeListen = onAgreeListen;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_agreement;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView content = findViewById(R.id.tv_agreement_content);
        // Spans go on a copy of the layout's text, which has to contain both bracketed titles.
        SpannableString text = new SpannableString(content.getText());
        addLink(text, "《" + MyConstant.XY + "》", MyConstant.WEB_XY_URL, MyConstant.XY);
        addLink(text, "《" + MyConstant.YS + "》", MyConstant.WEB_YS_URL, MyConstant.YS);
        content.setText(text);
        // LinkMovementMethod is what lets the ClickableSpans react to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.tv_agreement_agree).setOnClickListener(v -> {
            getContext().getSharedPreferences(MyConstant.IS_AGREE, Context.MODE_PRIVATE).edit()
                    .putBoolean(MyConstant.IS_AGREE, true).apply();
            onAgreeListen.dismissAndToMain();
        });
        // Without agreement the app cannot be used, so the launch screen closes.
        findViewById(R.id.tv_agreement_disagree).setOnClickListener(v -> ((Activity) getContext()).finish());
    }

    /**
     * Links the first occurrence of link in text; a tap opens WebActivity with configKey under
     * KEYWORD_URL and title under YS_OR_XY.
     */
    private void addLink(SpannableString text, String link, String configKey, String title) {
        int start = text.toString().indexOf(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra(MyConstant.KEYWORD_URL, configKey);
                intent.putExtra(MyConstant.YS_OR_XY, title);
                getContext().startActivity(intent);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
