// Stand-in for the framework's RequestGetProductInfo: the VIP products, from the shop service.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqRechageBean;

public class RequestGetProductInfo {

    public static void getData(ReqRechageBean bean, StringCallback callback) {
        HttpHelper.post("api/product", bean, callback);
    }
}
