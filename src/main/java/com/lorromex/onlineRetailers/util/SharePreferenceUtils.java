package com.lorromex.onlineRetailers.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Text values in the app's default preferences, the same store SPUtils.getInstance() reads.
 */
public class SharePreferenceUtils {

    public static String getString(String key) {
        return SPUtils.getInstance().getString(key);
    }

    public static String getString(String key, String def) {
        return SPUtils.getInstance().getString(key, def);
    }

    public static void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }
}
