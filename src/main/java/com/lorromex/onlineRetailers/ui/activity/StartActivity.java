/*
 * Runs the launch screen. It gates startup on the user agreement, then decides between a splash ad
 * and going straight to the main screen. On first run, or until the "agree" preference is true, a
 * popup that cannot be dismissed is shown, and initialisation starts only from its agree callback.
 * Initialisation sets up analytics and app config and asks the server for the ad switch, saving
 * the ad switch, ad type and pay switch for later reads. A switch value of "0" leads to a
 * platform-ad request and then a splash ad placed in `startSplashContainer`. Every error, failed
 * reply or other switch value ends in `toMain`, which opens the main screen after 2 seconds.
 */
package com.lorromex.onlineRetailers.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.SfApp;
import com.lorromex.onlineRetailers.base.activity.BaseActivity;
import com.lorromex.onlineRetailers.config.InitUmConfig;
import com.lorromex.onlineRetailers.databinding.ActivityStartBinding;
import com.lorromex.onlineRetailers.util.DeviceUuidFactory;
import com.lorromex.onlineRetailers.util.PlatFormAdUtil;
import com.lorromex.onlineRetailers.util.ResponseUtils;
import com.lorromex.onlineRetailers.view.SfPopupAgreementCenterView;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.util.EmptyUtils;

import okhttp3.Call;

public class StartActivity extends BaseActivity {

    private ActivityStartBinding binding;
    private ATSplashAd splashAd;
    /**
     * Built on every launch, even when the agreement was already accepted; its listener only
     * matters when the popup is actually shown.
     */
    private SfPopupAgreementCenterView agreementPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityStartBinding) dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {
    }

    @Override
    protected void initListen() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        showAgreementDialog();
    }

    private void showAgreementDialog() {
        // The flag defaults to false when it is missing, so a fresh install always sees the popup.
        Boolean isAgree = this.getSharedPreferences("agree", MODE_PRIVATE).getBoolean("agree", false);
        agreementPopup = new SfPopupAgreementCenterView(this);
        if (!isAgree) {
            // Back press and outside touches are both disabled, so only the popup's own controls
            // can move past it.
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(agreementPopup)
                    .show();
        } else {
            initUm();
        }
        // The popup is dismissed before `initUm`, so on first run nothing is initialised until the
        // user agrees.
        agreementPopup.setDissAndExit(new SfPopupAgreementCenterView.OnAgreeListen() {
            @Override
            public void dismissAndToMain() {
                agreementPopup.dismiss();
                initUm();
            }
        });
    }

    private void initUm() {
        InitUmConfig.init(this);
        // The config request is asynchronous, so `SfApp.initConfig` runs before any ad-switch
        // reply arrives.
        checkSplashAd("app.ad.switch");
        SfApp.initConfig();
    }

    private void checkSplashAd(String appAdSwitch) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("online_retailers");
            // If no channel is saved, this request falls back to a different channel value from
            // the one used in `getPlatformAd`.
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.6");
            reqConfig.setKeyword(appAdSwitch);
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String deviceNo = SPUtils.getInstance().getString("app_aoid");
            // The device number is the saved "app_aoid" when it has text; otherwise it is the
            // device UUID turned into a string.
            if (StringUtils.isEmpty(deviceNo)) {
                deviceNo = deviceUuid;
            }
            reqConfig.setDeviceNo(deviceNo);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                    toMain();
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        Log.d(TAG, response);
                        ConfigBean configBean = new Gson().fromJson(response, ConfigBean.class);
                        Log.d("xxxxxx", new Gson().toJson(configBean));

                        // Defaults used when the reply has no entries: switch "-1", ad type
                        // "csjad", pay switch "-1". An empty ad type from the server is also reset
                        // to "csjad".
                        String result = "-1";
                        String adType = "csjad";
                        String paySwitch = "-1";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            result = configBean.getData().get(0).getConfigValue();
                            adType = configBean.getData().get(0).getAdType();
                            paySwitch = configBean.getData().get(0).getPayType();
                            if (EmptyUtils.isEmpty(adType)) {
                                adType = "csjad";
                            }
                        }
                        // These three values are saved on every successful reply, including when
                        // the defaults were used.
                        SPUtils.getInstance().put("app.ad.switch", result);
                        SPUtils.getInstance().put("app.ad.type", adType);
                        SPUtils.getInstance().put("app.pay.switch", paySwitch);
                        Log.d(TAG, "getAppAdSwitch result=========== " + result);
                        // Only the exact text "0" enables the splash ad; the default "-1", for
                        // example, goes straight to `toMain`.
                        if ("0".equals(result)) {
                            getPlatformAd();
                        } else {
                            toMain();
                        }
                    } else {
                        toMain();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            toMain();
        }
    }

    private void getPlatformAd() {
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("splash");
            reqPlatAdBean.setAppId("online_retailers");
            reqPlatAdBean.setAdsenseCode("1179491306351624192");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqPlatAdBean.setAppCode("1.0.6");
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String deviceNo = SPUtils.getInstance().getString("app_aoid");
            if (StringUtils.isEmpty(deviceNo)) {
                deviceNo = deviceUuid;
            }
            reqPlatAdBean.setDeviceNo(deviceNo);
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    toMain();
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        // This is the only branch that does not call `toMain`; the ad is placed in
                        // the same container that `toMain` clears.
                        PlatFormAdUtil.getStartAd(StartActivity.this, binding.startSplashContainer);
                    } else {
                        toMain();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            toMain();
        }
    }

    /**
     * 跳转到主页面
     */
    private void toMain() {
        // Any splash view is removed first, and the main screen opens 2000 ms later from a posted
        // callback.
        binding.startSplashContainer.removeAllViews();
        new Handler().postDelayed(() -> toMainActivity(), 2000);
    }


    private void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the launch screen keeps Back on the main screen from returning to it.
        finish();
    }
}
