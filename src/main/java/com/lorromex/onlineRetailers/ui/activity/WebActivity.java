/*
 * Shows a remote page in an embedded browser. The url extra is not loaded directly: it is sent as
 * the keyword of a remote-config request, and the first config value in the answer is the address
 * that setData loads into binding.ll. initData runs setupWebView, which reads the extras through
 * getDatas and then picks the header title from the ysorxy extra. The back icon closes the screen.
 */
package com.lorromex.onlineRetailers.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lorromex.onlineRetailers.R;
import com.lorromex.onlineRetailers.base.activity.BaseActivity;
import com.lorromex.onlineRetailers.databinding.ActivityWebBinding;
import com.lorromex.onlineRetailers.util.StatusBarUtils;
import com.just.agentweb.AgentWeb;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

public class WebActivity extends BaseActivity {
    private ActivityWebBinding binding;

    /**
     * Config keyword taken from the url extra. The page address comes from the server's answer to
     * this keyword.
     */
    private String keywordUrl;
    /**
     * Title key from the ysorxy extra, which setupWebView switches on.
     */
    private String ysOrXy;

    @Override
    protected void getBinding() {
        binding = (ActivityWebBinding) dataBinding;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListen() {
        binding.ivWebBlackBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        setupWebView();
    }

    /**
     * Both fields are set synchronously before the request goes out, and setupWebView relies on
     * that. Network errors and any thrown exception are dropped, which leaves the web area empty.
     */
    private void getDatas() {

        try {
            keywordUrl = getIntent().getStringExtra("url");
            ysOrXy = getIntent().getStringExtra("ysorxy");
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("online_retailers");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.6");
            reqConfig.setKeyword(keywordUrl);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                    if (configBean != null) {
                        // Only the first data item is used. A null bean or an empty list loads
                        // nothing.
                        if (configBean.getData() != null && configBean.getData().size() > 0) {
                            Log.d("weburl", "weburl======: " + configBean.getData().get(0).getConfigValue());
                            setData(configBean.getData().get(0).getConfigValue());
                        }
                    }
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * The web view fills binding.ll in both directions.
     */
    private void setData(String dataUrl) {
        AgentWeb.with(this)
                .setAgentWebParent(binding.ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(dataUrl);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * getDatas must run first because it fills ysOrXy. The page itself loads later, when the
     * request answers.
     */
    private void setupWebView() {

        getDatas();

        // Each of the four known titles is copied into the header. Any other value leaves the
        // header text from the layout. A null value makes the string switch throw a
        // NullPointerException.
        switch (ysOrXy) {
            case "会员服务协议":
                binding.tvWebBlackMidTitle.setText("会员服务协议");
                break;
            case "自动订阅协议":
                binding.tvWebBlackMidTitle.setText("自动订阅协议");
                break;
            case "隐私政策":
                binding.tvWebBlackMidTitle.setText("隐私政策");
                break;
            case "用户协议":
                binding.tvWebBlackMidTitle.setText("用户协议");
                break;
        }
    }

    @Override
    protected void initStatusBarHeight() {
        // Sizes the spacer view to the system status bar height so that the header sits below it.
        binding.statusBarWeb.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }
}
