// Stand-in for the framework's RequestFeedBack: sends an opinion and lists past feedback at the shop service.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqFeedBack;

public class RequestFeedBack {

    public static void addFeedBack(ReqFeedBack bean, StringCallback callback) {
        HttpHelper.post("api/feedback/add", bean, callback);
    }

    public static void getFeedBackList(ReqFeedBack bean, StringCallback callback) {
        HttpHelper.post("api/feedback/list", bean, callback);
    }
}
