// Stand-in for the framework's WeChat pay: WeChat is not installed on this device, so nothing is paid.
package com.zsxf.framework.pay.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {

    private static Context context;

    public static void registerApp(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
        Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
    }
}
