// Stand-in for the framework's RequestDevice: reports this device to the shop service.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqDevice;

public class RequestDevice {

    public static void addDevice(ReqDevice bean, StringCallback callback) {
        HttpHelper.post("api/device/add", bean, callback);
    }
}
