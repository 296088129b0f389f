// Stand-in for the TopOn ad error (not served here); every load here ends in "no fill".
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ] desc:[ " + desc + " ]";
    }

    /** Runs the failure callback on the main thread, as the SDK answers loads. */
    public static void postNoFill(Consumer<AdError> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(new AdError("4001", "No fill")));
    }
}
