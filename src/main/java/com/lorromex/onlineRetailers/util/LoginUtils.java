/*
 * Keeps login state in SharePreferenceUtils under the keys "login_token", "account_type",
 * "user_type", "expires_date" and "user_data_update". Static getters and setters read and write
 * these keys, and an instance method opens the account-login activity. isLogin treats any
 * non-empty token as logged in; loginOut resets every key and raises the update flag. updateLogin
 * checks the stored token against the server, keeping the refreshed user type and expiry, and logs
 * out when no user comes back. The static getUserInfo does a similar check but works through
 * ResponseUtils and logs out only on a network error.
 */
package com.lorromex.onlineRetailers.util;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.util.DateUtils;
import com.zsxf.framework.util.EmptyUtils;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * 账号登录功能
 */
public class LoginUtils {

    /**
     * Account type codes. LoginUtil tags a platform login with ACCOUNT_QQ or ACCOUNT_WEIXIN.
     */
    public static final String ACCOUNT_MOBILE_CIPHER = "0";
    public static final String ACCOUNT_MOBILE_SMS = "1";
    public static final String ACCOUNT_WEIXIN = "2";
    public static final String ACCOUNT_QQ = "3";
    public static final String ACCOUNT_EMAIL = "4";

    /**
     * Values stored under "user_type": isVipUser compares against USER_VIP, and loginOut writes
     * USER_COMMON.
     */
    public static final String USER_COMMON = "0";
    public static final String USER_VIP = "1";

    private PromptDialog promptDialog;
    private Activity activity;

    public LoginUtils(Activity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }

    /**
     * Refreshes user type and expiry date through ResponseUtils. A network error logs out there. A
     * non-success response, or one without a user, leaves the stored values as they were.
     */
    public static void getUserInfo() {
        //服务端再次校验用户是否登录状态
        try {
            // This check and the calls below go through ResponseUtils rather than this class's own
            // storage methods.
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("online_retailers");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(resp)) {
                            Gson gson = new Gson();
                            try {
                                RespUserInfoBean respUserInfoBean = gson.fromJson(resp, RespUserInfoBean.class);
                                RespUserInfoBean.UserInfo data = respUserInfoBean.getData();
                                // A success with no user object, or a malformed one, changes nothing.
                                if (data != null) {
                                    ResponseUtils.setUserType(data.getUserType());
                                    ResponseUtils.setExpiresDate(data.getEndDate());
                                }
                            }
                            catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 登录方法-接入零售商登录
     */
    public void authLogin() {
        // The activity's onActivityResult receives the result under request code 0x999, the same
        // code passed as an extra.
        Intent intent = new Intent(activity, LoginBaseActivity.class);
        intent.putExtra("myAppId", "online_retailers");
        intent.putExtra("requestCode", 0x999);
        intent.putExtra("resultKey", "resultKey");
        // The channel number falls back to "Umeng" when "app_channel_no" was never stored.
        String channelNo = SPUtils.getInstance().getString("app_channel_no", "Umeng");
        intent.putExtra("channelNo", channelNo);  //渠道号
        intent.putExtra("appVersion", "1.0.6"); //版本号
        intent.putExtra("platform", "android");  //平台android/ios
        activity.startActivityForResult(intent, 0x999);
    }

    /**
     * 用户是否登录
     */
    public static boolean isLogin() {
        // A missing or empty token both mean logged out, so after loginOut this returns false.
        String userToken = SharePreferenceUtils.getString("login_token");
        if (EmptyUtils.isNotEmpty(userToken)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * 保存用户登录token凭证
     */
    public static void setUserToken(String token) {
        SharePreferenceUtils.putString("login_token", token);
    }

    /**
     * 获取用户登录凭证
     */
    public static String getUserToken() {
        return SharePreferenceUtils.getString("login_token");
    }

    /**
     * 保存用户登录账号类型
     */
    public static void setAccountType(String type) {
        SharePreferenceUtils.putString("account_type", type);
    }

    /**
     * 获取用户登录账号类型
     */
    public static String getAccountType() {
        // Reads back "" when no type was ever stored.
        return SharePreferenceUtils.getString("account_type", "");
    }

    /**
     * 保存用户是否为会员
     */
    public static void setUserType(String userType) {
        SharePreferenceUtils.putString("user_type", userType);
    }

    /**
     * 获取用户是否为会员，与登录状态区分
     */
    public static boolean isVipUser() {
        // Only the exact value "1" counts as VIP. A missing value, an empty value, "0" or anything
        // else returns false.
        String userType = SharePreferenceUtils.getString("user_type");
        if (EmptyUtils.isNotEmpty(userType)) {
            if (USER_VIP.equals(userType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存会员到期时间
     */
    public static void setExpiresDate(String expiresDate) {
        SharePreferenceUtils.putString("expires_date", expiresDate);
    }

    /**
     * 获取用户到期时间
     */
    public static String getExpiresDate(String dataForm) {
        // Returns "" when no date is stored or the date can't be formatted; for example, after
        // loginOut the date is "", so the result is "".
        try {
            String expiresDate = SharePreferenceUtils.getString("expires_date");
            if (EmptyUtils.isNotEmpty(expiresDate)) {
                return DateUtils.dateToString(expiresDate, dataForm);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * 设置是否需要更新用户数据标志
     */
    public static void setUserDataUpdate() {
        // Stored as the strings "1" and "0". isUserDataUpdate defaults to "0", so an unset flag
        // reads as false.
        SharePreferenceUtils.putString("user_data_update", "1");
    }

    /**
     * 清除用户数据更新标志
     */
    public static void clearUserDataUpdate() {
        SharePreferenceUtils.putString("user_data_update", "0");
    }

    /**
     * 用户数据更新标志
     */
    public static boolean isUserDataUpdate() {
        String update = SharePreferenceUtils.getString("user_data_update", "0");
        if ("1".equals(update)) {
            return true;
        }
        return false;
    }

    /**
     * 退出登录，清除用户数据
     */
    public static void loginOut() {
        // Every stored field is reset, and then the update flag is raised so that isUserDataUpdate
        // reports true after logout.
        setUserToken("");
        setAccountType("");
        setUserType(USER_COMMON);
        setExpiresDate("");
        setUserDataUpdate();
    }

    /**
     * A network error, a non-success answer, unparseable JSON, a code other than "0" or a missing
     * user all end in loginOut. Only a returned user updates the type and expiry and raises the
     * update flag.
     */
    public static void updateLogin() {
        try {
            if (isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("online_retailers");
                reqUser.setToken(LoginUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoginUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        RespUserInfoBean.UserInfo userInfo = null;
                        if (ResponseBaseUtils.isSuccess(resp)) {
                            Gson gson = new Gson();
                            RespUserInfoBean respUserInfoBean = null;
                            try {
                                respUserInfoBean = gson.fromJson(resp, RespUserInfoBean.class);
                            }
                            catch (JsonSyntaxException e) {
                                // A parse failure is sent as a custom crash log with the raw text;
                                // respUserInfoBean stays null, so the code falls through to
                                // loginOut.
                                UMCrash.generateCustomLog("RespUserInfoBean JsonException", resp);
                            }
                            // A response must pass ResponseBaseUtils.isSuccess and also carry code
                            // "0". A success whose code is "1" leaves userInfo null and logs out.
                            if (null != respUserInfoBean && "0".equals(respUserInfoBean.getCode())) {
                                if (null != respUserInfoBean.getData()) {
                                    userInfo = respUserInfoBean.getData();
                                    LoginUtils.setUserType(userInfo.getUserType());
                                    LoginUtils.setExpiresDate(userInfo.getEndDate());
                                    LoginUtils.setUserDataUpdate();
                                }
                            }
                        }
                        // userInfo is non-null only when the user fields were stored above, so
                        // every other outcome logs out.
                        if (null == userInfo) {
                            LoginUtils.loginOut();
                        }
                    }
                });
            }
            else {
                // Even without a token, loginOut still runs: it resets the fields and raises the
                // update flag again.
                loginOut();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
