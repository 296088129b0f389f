// Stand-in for the framework's ad aggregator (not served here): every request answers "no fill".
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean bean, Context context, Activity activity, FrameLayout container,
                                     AdCallBackListener listener) {
        sendAdRequest(bean, context, activity, container, listener, false);
    }

    /** No platform fills: the listener, if any, hears fail(platform) on the main thread. */
    public static void sendAdRequest(ReqAdParamBean bean, Context context, Activity activity, FrameLayout container,
                                     AdCallBackListener listener, boolean reqPermission) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.fail(bean.getAdPlatform()));
    }
}
