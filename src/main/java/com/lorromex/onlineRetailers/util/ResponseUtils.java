package com.lorromex.onlineRetailers.util;

import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.util.EmptyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Answers and login state. The login state itself is kept by LoginUtils.
 */
public class ResponseUtils {

    public static boolean isSuccess(String response) {
        return ResponseBaseUtils.isSuccess(response);
    }

    public static boolean isLogin() {
        return LoginUtils.isLogin();
    }

    public static boolean isVipUser() {
        return LoginUtils.isVipUser();
    }

    public static String getUserToken() {
        return LoginUtils.getUserToken();
    }

    public static void setUserToken(String token) {
        LoginUtils.setUserToken(token);
    }

    public static void setUserName(String userName) {
        SharePreferenceUtils.putString("user_name", userName);
    }

    public static void setUserAvatar(String avatar) {
        SharePreferenceUtils.putString("user_avatar", avatar);
    }

    public static void setUserType(String userType) {
        LoginUtils.setUserType(userType);
    }

    public static void setExpiresDate(String expiresDate) {
        LoginUtils.setExpiresDate(expiresDate);
    }

    /**
     * Days from today to the stored expiry date ("yyyy-MM-dd HH:mm:ss"), 0 when none is stored or
     * it has passed.
     */
    public static int getExpiresDateDays() {
        String expiresDate = LoginUtils.getExpiresDate("yyyy-MM-dd");
        if (EmptyUtils.isEmpty(expiresDate)) {
            return 0;
        }
        try {
            // Both sides are whole days.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            long end = format.parse(expiresDate).getTime();
            long today = format.parse(format.format(new Date())).getTime();
            long days = Math.round((end - today) / 86400000.0);
            return days > 0 ? (int) days : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sets LoginUtils' flag for "1" and clears it otherwise.
     */
    public static void setUserDataUpdate(String flag) {
        if ("1".equals(flag)) {
            LoginUtils.setUserDataUpdate();
        } else {
            LoginUtils.clearUserDataUpdate();
        }
    }

    public static void loginOut() {
        LoginUtils.loginOut();
    }

    public static void updateLogin() {
        LoginUtils.updateLogin();
    }

    /**
     * Builds a login request from a WeChat or QQ profile as the share SDK gives it.
     */
    public static ReqLoginBean getUserInfo(Map<String, String> data, String cType) {
        ReqLoginBean bean = new ReqLoginBean();
        String openId = data.get("uid");
        bean.setOpenId(EmptyUtils.isEmpty(openId) ? data.get("openid") : openId);
        bean.setNickName(data.get("name"));
        bean.setAvatar(data.get("iconurl"));
        bean.setGender(data.get("gender"));
        bean.setAccountType(cType);
        return bean;
    }
}
