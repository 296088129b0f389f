// Stand-in for the framework's sign-in choice dialog: lists the given sign-in types.
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;

public class LoginDialogUtil {

    public interface LoginListener {
        void loginFromWX();

        void loginFromQQ();

        void loginFromAccount();
    }

    /** types: "phone", "qq", "weixin". */
    public static void showLoginDialog(Activity activity, String[] types, LoginListener listener) {
        String[] labels = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            labels[i] = "qq".equals(types[i]) ? "QQ登录" : "weixin".equals(types[i]) ? "微信登录" : "手机号登录";
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择登录方式")
                .setItems(labels, (d, which) -> {
                    if ("qq".equals(types[which])) {
                        listener.loginFromQQ();
                    } else if ("weixin".equals(types[which])) {
                        listener.loginFromWX();
                    } else {
                        listener.loginFromAccount();
                    }
                })
                .show();
    }
}
