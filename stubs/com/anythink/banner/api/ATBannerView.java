// Stand-in for the TopOn banner view (not served here): every load answers "no fill".
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    /** No request is sent here, so the placement is not kept. */
    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.postNoFill(error -> {
            if (listener != null) listener.onBannerFailed(error);
        });
    }
}
