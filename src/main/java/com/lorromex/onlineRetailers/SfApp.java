package com.lorromex.onlineRetailers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zsxf.framework.pay.InitPayConfig;

public class SfApp extends Application {

    public static Context context;

    /**
     * The main screen while it is shown.
     */
    public static Activity instance;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * Sets up the framework for the app once the user has agreed: the pay and sign-in channels the
     * service enables.
     */
    public static void initConfig() {
        InitPayConfig.init("online_retailers");
    }
}
