// Stand-in for the framework's ResponseBaseUtils: reads the shop service's answers (code "0" is success).
package com.zsxf.framework.bean;

import com.google.gson.Gson;

public class ResponseBaseUtils {

    // The stand-in service answers in plain JSON, so the body is the real response as it is.
    public static String getRealResponse(String response) {
        return response;
    }

    public static boolean isSuccess(String response) {
        try {
            RespCommon resp = new Gson().fromJson(response, RespCommon.class);
            return resp != null && "0".equals(resp.getCode());
        } catch (Exception e) {
            return false;
        }
    }
}
