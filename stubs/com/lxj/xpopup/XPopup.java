// Stand-in for the XPopup library's entry point (not served here): builds popups with their dismiss rules.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * Builds popups carrying only the back-press and outside-tap dismiss rules, both true by default;
 * the real Builder's other options are absent here.
 */
public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setDismissRules(dismissOnBackPressed, dismissOnTouchOutside);
            return popup;
        }

        public LoadingPopupView asLoading() {
            LoadingPopupView popup = new LoadingPopupView(context);
            asCustom(popup);
            return popup;
        }
    }
}
