/*
 * Runs the settings screen: it shows the app version, the current cache size, the filing text and
 * the personalised-recommendation switch, and it wires each row to its action. The actions are web
 * pages, cache clearing, update checks, sign-out and account cancellation. The base-class hooks
 * fill in all view state through `binding`, so `getBinding` has to have run before any of them
 * touches a view. The cache-clear action needs `popupView` from `initPopup`. `initData` sends one
 * config request, and its reply is written into `tvBah`. Both sign-out and cancellation clear the
 * local login, drop the WEIXIN authorization and close the screen.
 */
package com.lorromex.onlineRetailers.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.SfApp;
import com.lorromex.onlineRetailers.base.activity.BaseActivity;
import com.lorromex.onlineRetailers.config.InitAdConfig;
import com.lorromex.onlineRetailers.databinding.ActivitySetupBinding;
import com.lorromex.onlineRetailers.util.CacheDataUtil;
import com.lorromex.onlineRetailers.util.ResponseUtils;
import com.lorromex.onlineRetailers.util.StatusBarUtils;
import com.kongzue.dialog.v2.SelectDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.util.UpdateChecker;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class SetUpActivity extends BaseActivity {

    /**
     * Set from the base class's `dataBinding` in `getBinding`; every view read and write in this
     * class goes through it.
     */
    private ActivitySetupBinding binding;
    /**
     * Loading popup built once in `initPopup` and shown for the fixed 2-second delay that wraps
     * cache clearing.
     */
    private LoadingPopupView popupView;
    private PromptDialog promptDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    protected void getBinding() {
        binding = (ActivitySetupBinding) dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {
        // Sizes the placeholder view to the device's status-bar height so the content below it
        // starts under the bar.
        binding.statusBarSetup.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so the label is refreshed when the user comes back from
        // another screen, including after a clear.
        setupCache();
    }

    private void setupCache() {
        //设置手机缓存数据
        binding.tvCache.setText(CacheDataUtil.getTotalCacheSize(SfApp.context));
    }

    @Override
    protected void initListen() {
        //备案信息
        binding.llBah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        //隐私政策
        binding.rlYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetUpActivity.this, WebActivity.class)
                        .putExtra("url", "app.privacy.url")
                        .putExtra("ysorxy", "隐私政策"));
            }
        });
        //用户协议
        binding.rlYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetUpActivity.this, WebActivity.class)
                        .putExtra("url", "app.protocol.url")
                        .putExtra("ysorxy", "用户协议"));
            }
        });
        //个人信息清单
        binding.llListPrivacy.setOnClickListener(view -> {
            startActivity(new Intent(SetUpActivity.this, WebViewActivity.class)
                    .putExtra("title", "个人信息清单")
                    .putExtra("configKey", "app.personal.info"));
        });
        //第三方SDK
        binding.llListSdk.setOnClickListener(view -> {
            startActivity(new Intent(SetUpActivity.this, WebViewActivity.class)
                    .putExtra("title", "SDK共享清单")
                    .putExtra("configKey", "app.sdk.table"));

        });
        //清理手机缓存数据
        binding.rlClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty cache is recognised only when the formatted size text is exactly
                // "0.0M"; any other text opens the confirmation dialog.
                if (CacheDataUtil.getTotalCacheSize(SfApp.context).equals("0.0M")) {
                    Toast.makeText(SetUpActivity.this, "暂无缓存", Toast.LENGTH_SHORT).show();
                } else {
                    SelectDialog.show(SetUpActivity.this, "提醒", "清除缓存\n缓存：" + CacheDataUtil.getTotalCacheSize(SfApp.context), "确定", (dialog, which) -> {
                        // The clear runs in the dismiss callback, so the cache is deleted only
                        // after the popup has been shown for 2000 ms.
                        popupView.show();
                        popupView.delayDismissWith(2000, new Runnable() {
                            @Override
                            public void run() {
                                //延迟执行的代码
                                CacheDataUtil.clearAllCache(SfApp.context);
                                // This label text is set directly and does not come from
                                // `CacheDataUtil`; the next `onResume` replaces it with the
                                // computed size.
                                binding.tvCache.setText("0MB");
                                Toast.makeText(SetUpActivity.this, "清理成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }, "取消", (d, v) -> {

                    })

                            .setCanCancel(true);
                }

            }
        });
        //返回
        binding.ivSetupBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //检查更新
        binding.rlVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update request combines fixed values (app id, app code "1.0.6", package
                // name) with the saved channel, which falls back to "Umeng" when none is stored.
                ReqVersion update = new ReqVersion();
                update.setAppId("online_retailers");
                update.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
                update.setAppCode("1.0.6");

                update.setPackageName("com.lorromex.onlineRetailers");
                UpdateChecker.getInstance(SetUpActivity.this, update, true).checkForUpdates();


            }
        });
        //退出登陆
        binding.tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signOut();
            }
        });

        //账号注销
        binding.rlCancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipLoginOut("您确定注销当前账号吗？", "注销成功");

            }
        });
    }


    /**
     * Both confirm and cancel go through a dialog that can be cancelled; only the confirm handler
     * has an effect.
     */
    private void tipLoginOut(String tips, String msg) {
        SelectDialog.show(this, "温馨提示", tips, "确定", (dialog, which) -> {
            //请求注销账号
            try {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("online_retailers");
                // If no token is saved, an empty string is sent.
                reqUser.setToken(SPUtils.getInstance().getString("login_token", ""));
                // Both callbacks are empty, and the local steps below run as soon as the request
                // is issued, so the server result never changes what happens on the device.
                RequestGetUserInfo.userLogOff(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            // This runs even when building or sending the request threw, because the catch above
            // only prints the stack trace.
            ResponseUtils.loginOut();
            UMShareAPI.get(SetUpActivity.this).deleteOauth(SetUpActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });

            // These are the same closing steps as signOut: flag user data for update, drop the
            // WeChat authorization, then close.
            ResponseUtils.setUserDataUpdate("1");
            // `finish` is called right after `deleteOauth` is started; nothing waits for the
            // listener.
            finish();
        }, "取消", (v, v2) -> {

        }).setCanCancel(true);
    }

    /**
     * Sign-out is local only, with no server call. The rows are hidden first, then the WEIXIN
     * authorization is dropped and the screen closes.
     */
    private void signOut() {
        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");
        binding.tvLoginOut.setVisibility(View.GONE);
        binding.rlCancellation.setVisibility(View.GONE);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
        finish();

    }

    @Override
    protected void initData() {
        // Only the filing-switch key is fetched here; its value becomes the text of the filing
        // row.
        getSwitchData("app.filing.switch");
    }

    //获取备案信息配置
    private void getSwitchData(String configKey) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("online_retailers");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("1.0.6");
            reqConfig.setKeyword(configKey);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first, and both the success check and the JSON
                    // parse work on the unwrapped text.
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        ConfigBean configBean = new Gson().fromJson(response, ConfigBean.class);
                        // When the reply has no data entries, the row shows "-1"; otherwise it
                        // shows the first entry's config value.
                        String result = "-1";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            result = configBean.getData().get(0).getConfigValue();
                        }
                        Log.d(TAG, "游戏开关----" + result);
                        binding.tvBah.setText(result);
                    }
                }
            });

        } catch (Exception ignored) {

        }
    }

    @Override
    protected void initView() {
        initVersion();
        initPopup();
        initDialog();
        setShowView();
        setGxhTj();
    }


    private void setGxhTj() {
        // The initial checked state comes from `InitAdConfig`, not from the preference that the
        // click handler writes.
        if (InitAdConfig.isOpenRecommendFlag()) {
            binding.switcher.setChecked(true);
        } else {
            binding.switcher.setChecked(false);
        }
        binding.switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler reads the state after the toggle: turning the switch on stores
                // "0" and turning it off stores "1".
                if (binding.switcher.isChecked()) {
                    SPUtils.getInstance().put("app.recommend.switch", "0");
                } else {
                    SPUtils.getInstance().put("app.recommend.switch", "1");
                }
            }
        });
    }


    private void initVersion() {
        try {
            // `versionName` comes from this package's own `PackageInfo`; if the lookup fails, the
            // label keeps its layout default.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            binding.tvVersion.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initPopup() {
        // The back press cannot close this popup, so the 2-second wait before clearing cannot be
        // cut short that way.
        popupView = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .asLoading()
                .setTitle("清理中");
    }

    private void setShowView() {
        // The sign-out and cancellation rows only appear for a logged-in user; signOut hides them
        // again.
        if (!ResponseUtils.isLogin()) {
            binding.tvLoginOut.setVisibility(View.GONE);
            binding.rlCancellation.setVisibility(View.GONE);
        } else {
            binding.tvLoginOut.setVisibility(View.VISIBLE);
            binding.rlCancellation.setVisibility(View.VISIBLE);
        }

    }

    private void initDialog() {
        promptDialog = new PromptDialog(this);
        // The dialog's view animations last 800 ms.
        promptDialog.setViewAnimDuration(800);
    }
}
