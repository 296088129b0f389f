// Stand-in for the framework's RequestGetUserInfo: user info and account log-off at the shop service.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {

    public static void getUserInfo(ReqUser bean, StringCallback callback) {
        HttpHelper.post("api/user/info", bean, callback);
    }

    public static void userLogOff(ReqUser bean, StringCallback callback) {
        HttpHelper.post("api/user/logoff", bean, callback);
    }
}
