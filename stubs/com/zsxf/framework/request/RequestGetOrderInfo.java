// Stand-in for the framework's RequestGetOrderInfo: new orders and the recent paid orders at the shop service.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;

public class RequestGetOrderInfo {

    public static void getData(ReqOrderBean bean, StringCallback callback) {
        HttpHelper.post("api/order", bean, callback);
    }

    public static void getSuccListData(ReqOrderBean bean, StringCallback callback) {
        HttpHelper.post("api/order/succ", bean, callback);
    }
}
