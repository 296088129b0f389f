/*
 * Fetches ad-slot settings from a platform ad service and shows splash, interstitial, banner,
 * native or rewarded-video ads, either through the ATSDK classes when the reply names platform
 * "toponad" or through AdCommonUtils for any other platform. Each public getter fills a
 * ReqPlatAdBean, sends it with RequestPlatAd.getAdsenseData, unwraps the reply with
 * ResponseBaseUtils.getRealResponse, parses it with Gson, and then branches on success, on
 * platform and, for failed replies, on the codes "66" and "77". Every outcome of the splash path
 * ends in goToMainActivity, which moves on to MainActivity after one second. Two static fields
 * keep the latest splash and interstitial ad objects so that goToMainActivity and destroy can
 * remove their listeners.
 */
package com.lorromex.onlineRetailers.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lorromex.onlineRetailers.SfApp;
import com.lorromex.onlineRetailers.config.InitAdConfig;
import com.lorromex.onlineRetailers.ui.activity.MainActivity;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

/**
 * Static helpers only; the state shared between calls is the two static ad references, and each
 * new ad replaces the one held before.
 */
public class PlatFormAdUtil {

    private static final String TAG = "PlatFormAdUtil";
    /**
     * Set by the interstitial load callbacks in getScreenAd and read by destroy; being static, it
     * outlives the activity that loaded it and holds only the most recent interstitial.
     */
    private static ATInterstitial mInterstitialAd;

    /**
     * Result callbacks for showTopOnVideoAd: success when the video closes after a reward was
     * granted, error when it closes without one.
     */
    public interface AdListener {
        void success();

        void error();

        void close();
    }

    /**
     * Loads a rewarded video and shows it as soon as it has loaded, so one call does both load and
     * display. The listener's outcome is decided only when the video closes, from whether onReward
     * fired first. Load and play failures are only logged, so the listener hears nothing until a
     * close event.
     */
    private static void showTopOnVideoAd(Activity context, String adId, AdListener listener) {
        // One-element array because the anonymous listener cannot assign a captured local variable
        // but can change an array slot.
        boolean[] isRewardAd = {false};
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(context, adId);
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG, "onRewardedVideoAdLoaded:");
                // Shows only if the SDK reports the ad ready, even inside the loaded callback.
                if (rewardVideoAd.isAdReady()) {
                    rewardVideoAd.show(context);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayStart:");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayEnd:");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdClosed:");
                // Closing is the only point that reports to the caller; a user who closes before
                // onReward gets error.
                if (isRewardAd[0]) {
                    listener.success();
                } else {
                    listener.error();
                }
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Log.e(TAG, "onReward:");
                isRewardAd[0] = true;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayClicked:");
            }
        });
        // Loading is asynchronous; display happens later in onRewardedVideoAdLoaded, not here.
        rewardVideoAd.load();
    }

    /**
     * 获取开屏广告位
     */
    public static void getStartAd(Activity activity, final FrameLayout container) {
        // Anything thrown while building or sending the request falls to the catch below, which
        // also navigates, so the splash screen is never left waiting.
        try {
            ReqPlatAdBean data = new ReqPlatAdBean();
            data.setAdType("splash");
            data.setAppId("YOUR_PLATFORM_APP_ID");
            // Channel defaults to "huawei" when no "app_channel_no" preference is stored.
            data.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));//渠道号
            data.setAppCode("1.0.6");//当前版本号
            data.setAdsenseCode("YOUR_SPLASH_ADSENSE_CODE");//开屏广告
            data.setToken(ResponseUtils.getUserToken());
            // String.valueOf turns a null UUID into the text "null" instead of throwing.
            String oaid = String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid());
            String cacheOaid = SPUtils.getInstance().getString("app_aoid");
            // Prefers the cached "app_aoid" preference and falls back to the device UUID only when
            // that cache is empty.
            data.setDeviceNo(StringUtils.isEmpty(cacheOaid) ? oaid : cacheOaid);
            RequestPlatAd.getAdsenseData(data, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    // A network failure still leaves the splash screen, after the usual one-second
                    // delay.
                    goToMainActivity(activity, container);
                }

                @Override
                public void onResponse(String response, int id) {
                    // The unwrapped body replaces the raw reply, so all later parsing works on it.
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespPlatAdBean resp = new Gson().fromJson(response, RespPlatAdBean.class);
                        if (resp != null && resp.getData() != null) {
                            final ReqAdParamBean bean = resp.getData();
                            // The splash ad is shown with no download popup and no permission
                            // request, whatever the server sent.
                            bean.setDownloadPopup(false);
                            bean.setReqPermission(false);
                            // Case-insensitive match on "toponad" picks the ATSDK path; any other
                            // platform goes to AdCommonUtils.
                            if (StringUtils.equalsIgnoreCase(resp.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                // The SDK key is the remark when it is non-empty and adKey
                                // otherwise; for example an empty remark with adKey "k1"
                                // initialises with "k1".
                                ATSDK.init(activity, resp.getData().getAdAppId(), StringUtils.isEmpty(resp.getData().getRemark())
                                        ? resp.getData().getAdKey() : resp.getData().getRemark());
                                new AdToponUtils(activity, activity,TAG).showSplashAd(resp.getData().getAdCodeId(),
                                        resp.getData().getAdPosition(), container, resp.getData().getAdSetting(), new AdToponUtils.StartListener() {
                                            @Override
                                            public void onAdLoaded(ATSplashAd spAd) {
                                                // Each of the four outcomes (loaded, no ad, timeout,
                                                // dismiss) stores the splash object, so
                                                // goToMainActivity can strip its listeners, and then
                                                // navigates.
                                                splashAd = spAd;
                                                goToMainActivity(activity, container);
                                            }

                                            @Override
                                            public void onNoAdError(ATSplashAd spAd) {
                                                splashAd = spAd;
                                                goToMainActivity(activity, container);
                                            }

                                            @Override
                                            public void onAdLoadTimeout(ATSplashAd spAd) {
                                                splashAd = spAd;
                                                goToMainActivity(activity, container);
                                            }

                                            @Override
                                            public void onAdDismiss(ATSplashAd spAd) {
                                                splashAd = spAd;
                                                goToMainActivity(activity, container);
                                            }
                                        });
                            } else {
                                // Non-"toponad" splash: AdCommonUtils renders into the container,
                                // with false as the permission flag.
                                AdCommonUtils.sendAdRequest(bean, activity, activity, container, new AdCallBackListener() {
                                    @Override
                                    public void success(String id) {
                                        // Clears the shown ad view before scheduling the move to
                                        // MainActivity.
                                        if (container != null)
                                            container.removeAllViews();
                                        goToMainActivity(activity, container);
                                        show("splash success");
                                    }

                                    @Override
                                    public void fail(String cpName) {
                                        container.removeAllViews();
                                        goToMainActivity(activity, container);
                                        show("splash fail is= " + cpName);
                                    }

                                    @Override
                                    public void error(String error) {
                                        container.removeAllViews();
                                        goToMainActivity(activity, container);
                                        show("splash error");
                                    }

                                    @Override
                                    public void onTimeout(String info) {
                                        container.removeAllViews();
                                        goToMainActivity(activity, container);
                                        show("splash timeout");
                                    }

                                    // Close does nothing here because success, fail, error and
                                    // timeout already schedule navigation.
                                    @Override
                                    public void close(String info) {

                                    }
                                }, false);
                            }
                        } else {
                            // A success reply without data still leaves the splash screen.
                            goToMainActivity(activity, container);
                        }
                    } else {
                        // Parsed again on failure only to read the response code.
                        RespPlatAdBean resp = new Gson().fromJson(response, RespPlatAdBean.class);
                        // Code "66" builds a "customad" splash request locally with no server
                        // data, and every callback, close included, navigates.
                        if (resp != null && "66".equals(resp.getCode())) {
                            ReqAdParamBean bean = new ReqAdParamBean();
                            bean.setDownloadPopup(false);
                            bean.setReqPermission(false);
                            bean.setAdType("splash");
                            bean.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(bean, activity, activity, container, new AdCallBackListener() {
                                @Override
                                public void success(String id) {
                                    container.removeAllViews();
                                    goToMainActivity(activity, container);
                                }

                                @Override
                                public void fail(String cpName) {
                                    container.removeAllViews();
                                    goToMainActivity(activity, container);
                                }

                                @Override
                                public void error(String error) {
                                    container.removeAllViews();
                                    goToMainActivity(activity, container);
                                }

                                @Override
                                public void onTimeout(String info) {
                                    container.removeAllViews();
                                    goToMainActivity(activity, container);
                                }

                                @Override
                                public void close(String info) {
                                    container.removeAllViews();
                                    goToMainActivity(activity, container);
                                }
                            });
                        } else if (resp != null && "77".equals(resp.getCode())) {
                            // Code "77" uses the data block from the failed reply unchanged,
                            // without the popup and permission overrides applied on the success
                            // path.
                            RespPlatAdBean respPlatAdBean = new Gson().fromJson(response, RespPlatAdBean.class);
                            if (respPlatAdBean != null && respPlatAdBean.getData() != null) {
                                ReqAdParamBean item = respPlatAdBean.getData();
                                AdCommonUtils.sendAdRequest(item, activity, activity, container, new AdCallBackListener() {
                                    @Override
                                    public void success(String id) {
                                        goToMainActivity(activity, container);
                                    }

                                    @Override
                                    public void fail(String cpName) {
                                        goToMainActivity(activity, container);
                                    }

                                    @Override
                                    public void error(String error) {
                                        goToMainActivity(activity, container);
                                    }

                                    @Override
                                    public void onTimeout(String info) {
                                        goToMainActivity(activity, container);
                                    }

                                    @Override
                                    public void close(String info) {
                                        goToMainActivity(activity, container);
                                    }
                                });
                            } else {
                                // Code "77" without data navigates at once.
                                goToMainActivity(activity, container);
                            }
                        } else {
                            // Any other failure code leaves the splash screen without an ad.
                            goToMainActivity(activity, container);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions here are swallowed after logging; navigation still happens.
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
            goToMainActivity(activity, container);
        }
    }


    /**
     * 获取插屏广告位
     */
    public static void getScreenAd(Activity activity, String place, boolean reqPermission) {
        try {
            // Returns before any request when the ad switch in InitAdConfig is off or the user is
            // a VIP, so no callback or log follows.
            if (!InitAdConfig.isOpenFlag()) {
                return;
            }
            if (ResponseUtils.isVipUser()) {
                return;
            }
            ReqPlatAdBean para = new ReqPlatAdBean();
            para.setAppCode("1.0.6");//当前版本号
            para.setAppId("YOUR_PLATFORM_APP_ID");
            para.setAdType("inscreen");
            // Unlike splash and native, the channel defaults to "xiaomi" here.
            para.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "xiaomi"));//渠道号
            para.setAdsenseCode("YOUR_ADSENSE_CODE");
            para.setToken(ResponseUtils.getUserToken());
            // The position is sent only for a non-empty place; null or "" leaves it unset.
            if (!StringUtils.isEmpty(place)) para.setAdPosition(place);
            String oaid = String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid());
            String cacheOaid = SPUtils.getInstance().getString("app_aoid");
            para.setDeviceNo(StringUtils.isEmpty(cacheOaid) ? oaid : cacheOaid);
            RequestPlatAd.getAdsenseData(para, new StringCallback() {
                // Network errors are ignored; no interstitial appears and nothing is logged.
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespPlatAdBean respData = new Gson().fromJson(realResponse, RespPlatAdBean.class);
                        if (respData != null && respData.getData() != null) {
                            ReqAdParamBean adParams = respData.getData();
                            adParams.setReqPermission(false);//是否需要获取权限弹窗
                            // The bean's own permission flag is forced off, while the caller's
                            // reqPermission is passed separately to sendAdRequest below; download
                            // popups are allowed.
                            adParams.setDownloadPopup(true);
                            if (StringUtils.equalsIgnoreCase(respData.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                // Unlike the splash path, the remark is passed as the key without
                                // falling back to adKey.
                                ATSDK.init(activity, respData.getData().getAdAppId(), respData.getData().getRemark());
                                new AdToponUtils(activity, activity,TAG).showATInterstitialAd(respData.getData().getAdCodeId(),
                                        respData.getData().getAdPosition(), new AdToponUtils.InterstitialListener() {
                                            @Override
                                            public void onAdLoaded(ATInterstitial interstitialAd) {
                                                // Both callbacks store the interstitial only so
                                                // destroy can later remove its listeners.
                                                mInterstitialAd = interstitialAd;
                                            }

                                            @Override
                                            public void onNoAdError(ATInterstitial interstitialAd) {
                                                mInterstitialAd = interstitialAd;
                                            }
                                        });
                            } else {
                                // Uses the application context and a null container, since an
                                // interstitial needs no host view from this class.
                                AdCommonUtils.sendAdRequest(adParams, SfApp.context, activity, null, new AdCallBackListener() {
                                    @Override
                                    public void success(String id) {
                                        show(id);
                                    }

                                    @Override
                                    public void fail(String cpName) {
                                        show(cpName);
                                    }

                                    @Override
                                    public void error(String error) {
                                        show(error);
                                    }

                                    @Override
                                    public void onTimeout(String info) {
                                        show(info);
                                    }

                                    @Override
                                    public void close(String info) {
                                    }
                                }, reqPermission);
                            }
                        }
                    } else {
                        // Failed replies are parsed as RespCommon; only code "66" leads to a
                        // locally built "customad" interstitial, shown with no listener, and every
                        // other code ends silently.
                        RespCommon resp = new Gson().fromJson(realResponse, RespCommon.class);
                        if (resp != null && "66".equals(resp.getCode())) {
                            ReqAdParamBean bean = new ReqAdParamBean();
                            bean.setDownloadPopup(false);
                            bean.setReqPermission(false);
                            bean.setAdType("inscreen");
                            bean.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(bean, activity, activity, null, null, false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Banner广告位
     */
    public static void getBannerAd(Activity activity, String place, FrameLayout container, boolean reqPermission) {
        try {
            // Same gate as getScreenAd: no request when ads are switched off or for VIP users.
            if (!InitAdConfig.isOpenFlag()) {
                return;
            }
            if (ResponseUtils.isVipUser()) {
                return;
            }
            ReqPlatAdBean para = new ReqPlatAdBean();
            para.setAppCode("1.0.6");//当前版本号
            para.setAppId("YOUR_PLATFORM_APP_ID");
            para.setAdType("banner");
            para.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "xiaomi"));//渠道号
            para.setAdsenseCode("YOUR_ADSENSE_CODE");
            // An empty place leaves the position unset and lets the server choose.
            if (!StringUtils.isEmpty(place)) para.setAdPosition(place);
            RequestPlatAd.getAdsenseData(para, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    // Logs the whole unwrapped reply at error level on every response.
                    Log.e("聚合SDK banner", realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespPlatAdBean respData = new Gson().fromJson(realResponse, RespPlatAdBean.class);
                        if (respData != null && respData.getData() != null) {
                            ReqAdParamBean adParams = respData.getData();
                            adParams.setReqPermission(false);//是否需要获取权限弹窗
                            adParams.setDownloadPopup(true);
                            if (StringUtils.equalsIgnoreCase(respData.getData().getAdPlatform(), "toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                ATSDK.init(activity, respData.getData().getAdAppId(), respData.getData().getRemark());
                                // The "toponad" banner is placed straight into the caller's
                                // container.
                                new AdToponUtils(activity, activity,TAG).showBanner(respData.getData().getAdCodeId(), container);
                            } else {
                                // For "csjad" the server size is overridden with 340 by 90; other
                                // platforms keep what the server sent.
                                if ("csjad".equals(adParams.getAdPlatform())) {
                                    adParams.setWidth(340);
                                    adParams.setHeight(90);
                                }
                                // Callback results are only logged through show; close is ignored.
                                AdCommonUtils.sendAdRequest(adParams, SfApp.context, activity, container, new AdCallBackListener() {
                                    @Override
                                    public void success(String id) {
                                        show(id);
                                    }

                                    @Override
                                    public void fail(String cpName) {
                                        show(cpName);
                                    }

                                    @Override
                                    public void error(String error) {
                                        show(error);
                                    }

                                    @Override
                                    public void onTimeout(String info) {
                                        show(info);
                                    }

                                    @Override
                                    public void close(String info) {
                                    }
                                }, reqPermission);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取信息流广告位
     */
    public static void getNativeAd(Activity activity, final FrameLayout container) {
        // Unlike the other getters, there is no ad-switch or VIP check, so a request is made on
        // every call.
        try {
            ReqPlatAdBean data = new ReqPlatAdBean();
            data.setAdType("native");
            data.setAppId("YOUR_PLATFORM_APP_ID");
            data.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));//渠道号
            data.setAppCode("1.0.6");//当前版本号
            data.setAdsenseCode("YOUR_ADSENSE_CODE");//信息流广告
            RequestPlatAd.getAdsenseData(data, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespPlatAdBean resp = new Gson().fromJson(response, RespPlatAdBean.class);
                        if (resp != null && resp.getData() != null) {
                            final ReqAdParamBean bean = resp.getData();
                            // For "csjad" the size is fixed at 320 by 120 before the request;
                            // other platforms keep the server size.
                            if ("csjad".equals(bean.getAdPlatform())) {
                                bean.setWidth(320);
                                bean.setHeight(120);
                            }
                            // Sent with no callback, so the result of the native ad is never
                            // observed here.
                            AdCommonUtils.sendAdRequest(bean, activity, activity, container, null);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    /**
     * Last splash ad reported by the ATSDK splash callbacks; goToMainActivity reads it to detach
     * listeners before leaving.
     */
    private static ATSplashAd splashAd;

    /**
     * Starts MainActivity and finishes the splash activity one second after the call. A Handler
     * created with no arguments runs on the looper of the calling thread, so this must be called
     * from a thread that has one, such as the main thread. Each call schedules its own navigation,
     * and only the first one that runs leaves: an ad that reports success and then close starts
     * MainActivity once.
     */
    public static void goToMainActivity(Activity activity, FrameLayout container) {
        new Handler().postDelayed(() -> {
            if (activity.isFinishing()) return;
            // Replaces the splash ad's three listeners with null so the static ad no longer refers
            // to the callbacks built in getStartAd.
            if (splashAd != null) {
                splashAd.setAdListener(null);
                splashAd.setAdDownloadListener(null);
                splashAd.setAdSourceStatusListener(null);
            }
            activity.startActivity(new Intent(activity, MainActivity.class));
            // The container must be non-null at this point, or the call throws after MainActivity
            // has already been started.
            container.removeAllViews();
            activity.finish();
        }, 1000);
    }

    /**
     * Removes all three listeners from the latest interstitial; the field keeps the object, so a
     * second call finds it again and repeats the same harmless clears.
     */
    public static void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdSourceStatusListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdListener(null);
        }
    }

    /**
     * Writes the message to the log at error level; nothing is shown to the user.
     */
    private static void show(String msg) {
        Log.e(TAG, "show: " + msg);
    }
}
