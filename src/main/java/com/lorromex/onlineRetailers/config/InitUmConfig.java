/*
 * Starts Umeng statistics with the stored channel number, falling back to "Umeng" when none is
 * stored.
 */
package com.lorromex.onlineRetailers.config;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng statistics set-up, run once the user agreed.
 */
public class InitUmConfig {

    public static final String UM_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static void init(Context context) {
        String channel = SPUtils.getInstance().getString("app_channel_no", "Umeng");
        // preInit runs before init, with the same key and channel.
        UMConfigure.preInit(context, UM_APP_KEY, channel);
        UMConfigure.init(context, UM_APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
