// Stand-in for the framework's InitPayConfig: which sign-in and pay channels the shop service enables.
package com.zsxf.framework.pay;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class InitPayConfig {

    public static boolean QQ_INIT_FLAG = false;
    public static boolean WX_INIT_FLAG = false;
    public static boolean WX_H5_INIT_FLAG = false;
    public static boolean ALI_INIT_FLAG = false;

    /**
     * Reads the config entry "app.pay.channel", a comma list of "qq", "weixin", "wxh5" and "alipay",
     * and sets the flags from it (on the main thread). An error leaves the flags as they were.
     */
    public static void init(String appId) {
        ReqConfig req = new ReqConfig();
        req.setAppId(appId);
        req.setKeyword("app.pay.channel");
        RequestConfig.getData(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (!ResponseBaseUtils.isSuccess(response)) {
                    return;
                }
                ConfigBean bean = new Gson().fromJson(response, ConfigBean.class);
                String value = bean.getData() == null || bean.getData().isEmpty() ? "" : bean.getData().get(0).getConfigValue();
                List<String> channels = Arrays.asList(value.split(","));
                QQ_INIT_FLAG = channels.contains("qq");
                WX_INIT_FLAG = channels.contains("weixin");
                WX_H5_INIT_FLAG = channels.contains("wxh5");
                ALI_INIT_FLAG = channels.contains("alipay");
            }
        });
    }
}
