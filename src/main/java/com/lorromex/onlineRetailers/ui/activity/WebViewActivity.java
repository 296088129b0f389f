/*
 * Opens a web page whose address comes from the config service, not from the intent. The intent
 * supplies a title for the header and a configKey that becomes the config request's keyword. When
 * the response holds at least one entry, the first entry's value is loaded into an AgentWeb view
 * placed inside llWebview; until then, or if the request fails, that area stays empty.
 */
package com.lorromex.onlineRetailers.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.base.activity.BaseActivity;
import com.lorromex.onlineRetailers.databinding.ActivityWebviewBinding;
import com.lorromex.onlineRetailers.util.StatusBarUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

/**
 * Shows the page whose address is the config value of the "configKey" extra, under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {
    private ActivityWebviewBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityWebviewBinding) dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBarWebview.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void initView() {
        // A missing title extra yields null, and setText(null) on a TextView shows no text.
        binding.tvWebviewTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initListen() {
        binding.ivWebviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("online_retailers");
            // Sends the stored channel number, with "huawei" when none is stored; InitUmConfig
            // reads the same key with a different fallback.
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.6");
            reqConfig.setKeyword(getIntent().getStringExtra("configKey"));
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // Gson returns null for an empty body, and the next check catches that case.
                    ConfigBean configBean = new Gson().fromJson(ResponseBaseUtils.getRealResponse(response), ConfigBean.class);
                    // All three checks must pass before get(0) is read, so a null or empty list
                    // loads nothing instead of throwing.
                    if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                        // AgentWeb is created only here, once the address is known; only the first
                        // entry's value is used, and -1 for both sizes is MATCH_PARENT, so the
                        // page fills llWebview.
                        AgentWeb.with(WebViewActivity.this)
                                .setAgentWebParent(binding.llWebview, new LinearLayout.LayoutParams(-1, -1))
                                .useDefaultIndicator()
                                .createAgentWeb()
                                .ready()
                                .go(configBean.getData().get(0).getConfigValue());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
