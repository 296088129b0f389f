// Stand-in for the TopOn ads SDK entry point (not served here): keeps the settings it is given.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    static int personalizedAdStatus;
    static String appId;
    static String appKey;

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
