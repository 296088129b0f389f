// Stand-in for the framework's RequestPlatAd: the ad settings of an ad position, from the shop service.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {

    public static void getAdsenseData(ReqPlatAdBean bean, StringCallback callback) {
        HttpHelper.post("api/ad", bean, callback);
    }
}
