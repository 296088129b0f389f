/*
 * Sends one registration of this install to the shop service. The device number is the stored
 * "app_aoid" value when present, otherwise DeviceUuidFactory's per-install id; it goes with a
 * fixed app id and version code and the stored channel, which has a default.
 */
package com.lorromex.onlineRetailers.util;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqDevice;
import com.zsxf.framework.request.RequestDevice;

import okhttp3.Call;

/**
 * Reports this device to the shop service.
 */
public class DeviceUtils {

    public static void addDevice(Context context) {
        String deviceNo = SPUtils.getInstance().getString("app_aoid");
        if (StringUtils.isEmpty(deviceNo)) {
            deviceNo = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
        }
        ReqDevice req = new ReqDevice();
        req.setAppId("online_retailers");
        req.setDeviceNo(deviceNo);
        req.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        req.setAppCode("1.0.6");
        RequestDevice.addDevice(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, there is no retry, and a successful answer's body is
                // ignored.
                Log.e("DeviceUtils", "addDevice error: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }
}
