/*
 * Runs the sign-in flow. toLogin saves the caller's activity, fragment, prompt dialog and listener
 * in static fields, then shows a dialog offering phone, plus QQ and WeChat when their SDK flags
 * are set. The dialog's listener either opens the account-login activity for a result, or asks
 * UMShareAPI for the platform's user info. umAuthListener turns that info into a ReqLoginBean;
 * sendLogin posts it and stores the returned token; the private getUserInfo then fetches the
 * profile and reports it to the stored listener. Each callback reads the static fields, so a
 * second toLogin call redirects any flow still in progress.
 */
package com.lorromex.onlineRetailers.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.LoginDialogUtil;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * @description: 登录涉及工具类
 */
public class LoginUtil {
    private static final String TAG = "LoginUtil";

    /**
     * Set by toLogin and read later by the dialog listener and platform callbacks; each holds only
     * the values of the most recent toLogin call.
     */
    private static PromptDialog promptDialog;
    private static Activity mactivity;
    private static Fragment mfragment;
    private static DataInfoListener mdataInfoListener;

    /**
     * In the login flow, success arrives only after the profile fields have been stored through
     * ResponseUtils, so the listener can read them back.
     */
    public interface DataInfoListener {
        void error(String msg);

        void success(RespUserInfoBean.UserInfo userInfo);
    }

    /**
     * 前往登录流程
     */
    public static void toLogin(Activity activity, Fragment fragment, PromptDialog promptDialog, DataInfoListener dataInfoListener) {
        // Stored before the dialog appears because listener and umAuthListener are static and read
        // these fields after toLogin has returned.
        mdataInfoListener = dataInfoListener;
        mfragment = fragment;
        mactivity = activity;
        LoginUtil.promptDialog = promptDialog;
        try {
            // When already logged in, nothing is shown and no listener method is called, so the
            // caller gets no callback at all.
            if (!ResponseUtils.isLogin()) {
                List<String> listType = new ArrayList<>();
                // Phone is offered first in every case. With both flags set the options are
                // {"phone","qq","weixin"}; with neither they are {"phone"}.
                listType.add("phone");
                if (InitPayConfig.QQ_INIT_FLAG) {
                    listType.add("qq");
                }
                if (InitPayConfig.WX_INIT_FLAG) {
                    listType.add("weixin");
                }
                // toArray fills and returns this array because its size matches the list exactly.
                String[] arr = new String[listType.size()];
                LoginDialogUtil.showLoginDialog(activity, listType.toArray(arr), listener);
            }
        }
        catch (Exception ex) {
            // A failure while building or showing the dialog is only printed; the listener is not
            // told.
            ex.printStackTrace();
        }

    }

    /**
     * 登录平台
     */
    private static void sendLogin(ReqLoginBean params) {
        try {
            // The request is asynchronous, so these callbacks run after sendLogin returns and use
            // whichever promptDialog toLogin stored last.
            RequestLogin.login(params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure only the dialog shows an error; mdataInfoListener is
                    // not called on this path.
                    Log.e(TAG, "sendLogin onError = " + e.getMessage());
                    promptDialog.showError("登陆超时,请稍后重试...");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first, and both isSuccess and Gson work on the
                    // unwrapped text.
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "sendLogin onResponse = " + resp);
                    if (ResponseUtils.isSuccess(resp)) {
                        Gson gson = new Gson();
                        RespLoginBean respLoginBean = gson.fromJson(resp, RespLoginBean.class);
                        // getUserInfo reads the token back through ResponseUtils.getUserToken, so
                        // it has to be stored before that call.
                        ResponseUtils.setUserToken(respLoginBean.getData());
                        getUserInfo();
                        // The success message appears as soon as the profile request is sent, not
                        // when it is answered.
                        promptDialog.showSuccessDelay("登录成功", 300);
                    }
                    else {
                        // A refused login shows the same message as a network error.
                        promptDialog.showError("登陆超时,请稍后重试...");
                    }
                }
            });
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    private static void getUserInfo() {
        // Reports to the stored mdataInfoListener. Unlike the public overload, it also reports a
        // non-success answer.
        try {
            // Without a login, no request is sent and the listener hears nothing.
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setToken(ResponseUtils.getUserToken());
                reqUser.setAppId("online_retailers");
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error reports the failure and then logs out through
                        // ResponseUtils, dropping the token that was just saved.
                        mdataInfoListener.error("登陆超时,请稍后重试...");
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + resp);
                        if (ResponseUtils.isSuccess(resp)) {
                            Gson gson = new Gson();
                            try {
                                RespUserInfoBean respUserInfoBean = gson.fromJson(resp, RespUserInfoBean.class);
                                RespUserInfoBean.UserInfo data = respUserInfoBean.getData();
                                // A success with no user object, or a malformed one, changes nothing.
                                if (data != null) {
                                    // The profile is saved before the listener runs, so its
                                    // success handler sees the new stored values.
                                    ResponseUtils.setUserName(data.getUserName());
                                    ResponseUtils.setUserAvatar(data.getAvatar());
                                    ResponseUtils.setUserType(data.getUserType());
                                    ResponseUtils.setExpiresDate(data.getEndDate());
                                    mdataInfoListener.success(data);
                                }
                            }
                            catch (JsonSyntaxException e) {
                                // Malformed JSON is only printed; the listener gets neither
                                // success nor error.
                                e.printStackTrace();
                            }
                        }
                        else {
                            // The login flow that waits on this answer hears of a refusal too.
                            mdataInfoListener.error("登陆超时,请稍后重试...");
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
     * 获取用户信息
     */
    public static void getUserInfo(DataInfoListener listener) {
        // Same fetch as the private version, but it reports to the given listener. A non-success
        // answer calls neither listener method.
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setToken(ResponseUtils.getUserToken());
                reqUser.setAppId("online_retailers");
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error calls error and then logs out through ResponseUtils.
                        listener.error("登陆超时,请稍后重试...");
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + resp);
                        if (ResponseUtils.isSuccess(resp)) {
                            Gson gson = new Gson();
                            try {
                                RespUserInfoBean respUserInfoBean = gson.fromJson(resp, RespUserInfoBean.class);
                                RespUserInfoBean.UserInfo data = respUserInfoBean.getData();
                                // A success with no user object, or a malformed one, changes nothing.
                                if (data != null) {
                                    ResponseUtils.setUserName(data.getUserName());
                                    ResponseUtils.setUserAvatar(data.getAvatar());
                                    ResponseUtils.setUserType(data.getUserType());
                                    ResponseUtils.setExpiresDate(data.getEndDate());
                                    listener.success(data);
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
     * Handed to LoginDialogUtil; each method runs when the user picks that option in the dialog.
     */
    private static LoginDialogUtil.LoginListener listener = new LoginDialogUtil.LoginListener() {
        @Override
        public void loginFromWX() {
            // Uses the activity stored by toLogin; the platform answer comes back through
            // umAuthListener.
            UMShareAPI umShareAPI = UMShareAPI.get(mactivity);
            if (umShareAPI.isInstall(mactivity, SHARE_MEDIA.WEIXIN)) {
                UMShareConfig cfg = new UMShareConfig();
                // WeChat login asks for authorisation while the user info is fetched. The loading
                // dialog for this path comes from umAuthListener.onStart.
                cfg.isNeedAuthOnGetUserInfo(true);
                umShareAPI.setShareConfig(cfg);
                umShareAPI.getPlatformInfo(mactivity, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
            else {
                promptDialog.showError("请先安装微信!");
            }
        }

        @Override
        public void loginFromQQ() {
            UMShareAPI umShareAPI = UMShareAPI.get(mactivity);
            if (umShareAPI.isInstall(mactivity, SHARE_MEDIA.QQ)) {
                // QQ shows the loading dialog before the request; onStart shows it again.
                promptDialog.showLoading("正在登录中...");
                umShareAPI.getPlatformInfo(mactivity, SHARE_MEDIA.QQ, umAuthListener);
            }
            else {
                promptDialog.showError("请先安装QQ!");
            }
        }

        @Override
        public void loginFromAccount() {
            // Account login skips the platform SDK. Its result goes to onActivityResult of
            // whichever component starts it, under request code 0x999, which is also passed as an
            // extra.
            Intent intent = new Intent(mactivity, LoginBaseActivity.class);
            intent.putExtra("myAppId", "online_retailers");
            intent.putExtra("requestCode", 0x999);
            intent.putExtra("resultKey", "resultKey");
            // A fragment, when given, takes precedence, so the result reaches the fragment rather
            // than the activity.
            if (mfragment != null) {
                mfragment.startActivityForResult(intent, 0x999);
            }
            else {
                mactivity.startActivityForResult(intent, 0x999);
            }
        }
    };

    ////////////////////////////// 第三方微信、qq登录 start ////////////////////////////////////////////
    private static UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Called when the platform request begins; it shows the loading dialog for both
            // platforms.
            promptDialog.showLoading("正在登录中...");
            Log.d(TAG, "onStart" + share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, final Map<String, String> data) {
            // The loading dialog closes before the login request; sendLogin then shows its own
            // success or error dialog.
            promptDialog.dismiss();
            Log.d(TAG, "onComplete map" + data);
            Log.d(TAG, "onComplete" + share_media);
            String cType = "";
            // The platform's string form "QQ" maps to ACCOUNT_QQ. Every other platform maps to
            // ACCOUNT_WEIXIN.
            if ("QQ".equals(share_media.toString())) {
                cType = LoginUtils.ACCOUNT_QQ;
            }
            else {
                cType = LoginUtils.ACCOUNT_WEIXIN;
            }
            // ResponseUtils builds the login request from the platform's key-value map and the
            // account type chosen above.
            ReqLoginBean reqLoginBean = ResponseUtils.getUserInfo(data, cType);
            reqLoginBean.setAppId("online_retailers");
            sendLogin(reqLoginBean);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            promptDialog.dismiss();
            // A platform error reaches the listener. A cancel only closes the dialog, so the
            // listener gets no callback when the user backs out.
            mdataInfoListener.error("登陆超时,请稍后重试...");
            Log.d(TAG, "onError" + share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            promptDialog.dismiss();
            Log.d(TAG, "onCancel" + share_media);
        }
    };
    ////////////////////////////// 第三方微信、qq登录 end ////////////////////////////////////////////


}
