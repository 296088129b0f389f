// Stand-in for the framework's RequestLogin: sign-in by phone or by a WeChat/QQ profile, from the shop service.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;

public class RequestLogin {

    public static void login(ReqLoginBean bean, StringCallback callback) {
        HttpHelper.post("api/login", bean, callback);
    }
}
