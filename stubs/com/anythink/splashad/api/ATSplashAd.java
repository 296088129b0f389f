// Stand-in for the TopOn splash ad (not served here): every load answers "no fill".
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAppDownloadListener;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    /** No ad is ever filled, so no download events come. */
    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void loadAd() {
        AdError.postNoFill(error -> {
            if (listener != null) listener.onNoAdError(error);
        });
    }

    /** Nothing is ever loaded, so there is nothing to place in the container. */
    public void show(Activity activity, ViewGroup container) {
    }
}
