// Stand-in for the framework's UpdateChecker: asks the shop service for the app's newest version and offers it.
package com.zsxf.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.request.HttpHelper;

import okhttp3.Call;

public class UpdateChecker {

    private final Activity activity;
    private final ReqVersion version;
    private final boolean showLatestToast;

    private UpdateChecker(Activity activity, ReqVersion version, boolean showLatestToast) {
        this.activity = activity;
        this.version = version;
        this.showLatestToast = showLatestToast;
    }

    public static UpdateChecker getInstance(Activity activity, ReqVersion version) {
        return new UpdateChecker(activity, version, false);
    }

    public static UpdateChecker getInstance(Activity activity, ReqVersion version, boolean showLatestToast) {
        return new UpdateChecker(activity, version, showLatestToast);
    }

    public void checkForUpdates() {
        HttpHelper.post("api/version", version, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (!ResponseBaseUtils.isSuccess(response) || activity.isFinishing()) {
                    return;
                }
                JsonObject data = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("data");
                String newest = data.get("appCode").getAsString();
                if (compare(newest, version.getAppCode()) > 0) {
                    String url = data.get("downloadUrl").getAsString();
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本 " + newest)
                            .setMessage(data.get("content").getAsString())
                            .setPositiveButton("立即更新", (d, w) ->
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                            .setNegativeButton("以后再说", null)
                            .show();
                } else if (showLatestToast) {
                    Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Compares dotted version numbers part by part, e.g. "1.0.10" > "1.0.6".
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
