/*
 * Reads three on/off switches through SPUtils. Ads and pay count as on only when their stored
 * value is exactly "0", and recommendations count as on unless it is exactly "1".
 */
package com.lorromex.onlineRetailers.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * Switches stored by StartActivity (ads, pay) and SetUpActivity (recommendations).
 */
public class InitAdConfig {

    public static boolean isOpenFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.ad.switch"));
    }

    public static boolean isOpenPayFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.pay.switch"));
    }

    public static boolean isOpenRecommendFlag() {
        return !"1".equals(SPUtils.getInstance().getString("app.recommend.switch"));
    }
}
