// Stand-in for the framework's RequestConfig: config values by keyword, from the shop service.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {

    public static void getData(ReqConfig bean, StringCallback callback) {
        HttpHelper.post("api/config", bean, callback);
    }
}
