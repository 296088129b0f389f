// Stand-in for the TopOn ads SDK entry point (not served here): nothing is loaded, so its settings are not kept.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String id, String key) {
    }
}
