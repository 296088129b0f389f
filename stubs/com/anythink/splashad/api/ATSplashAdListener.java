// Stand-in for the TopOn splash listener (not served here).
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onAdLoaded();

    void onAdLoadTimeout();

    void onNoAdError(AdError adError);

    void onAdDismiss(ATAdInfo atAdInfo);
}
