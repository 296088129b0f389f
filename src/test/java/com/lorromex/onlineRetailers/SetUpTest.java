/*
 * SetUpActivity tests cover the version and filing text, a recommendation switch that persists and
 * is read again by new screens, cache sizing and confirmed clearing, the update-check toast, and
 * sign-out and account cancellation. `open` builds a fresh screen each time, and `confirm` presses
 * the latest dialog's positive button. `login` gets a real token from the test server through
 * `RequestLogin` and stores it. `userInfo` then asks the server directly to show that a cancelled
 * token is gone.
 */
package com.lorromex.onlineRetailers;

import static com.lorromex.onlineRetailers.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lorromex.onlineRetailers.config.InitAdConfig;
import com.lorromex.onlineRetailers.ui.activity.SetUpActivity;
import com.lorromex.onlineRetailers.util.CacheDataUtil;
import com.lorromex.onlineRetailers.util.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.RequestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SetUpTest extends AppTest {

    /**
     * Each call builds a new screen, so a second screen shows what the first one saved.
     */
    private ActivityController<SetUpActivity> open() {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SetUpActivity.class, new Intent(app, SetUpActivity.class)).setup();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled after the click so that work the confirm button posts can run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsVersionFilingAndStoresRecommendSwitch() {
        SetUpActivity a = open().get();
        assertEquals("1.0.6", text(a, R.id.tv_version));
        waitFor(() -> "ICP备00000000号-1A".equals(text(a, R.id.tv_bah)));
        // Sign-out is hidden when nobody is signed in.
        assertEquals(View.GONE, a.findViewById(R.id.tv_login_out).getVisibility());
        SwitchCompat sw = a.findViewById(R.id.switcher);
        for (int i = 0; i < 2; i++) {
            sw.performClick();
            // Checked stores "0" and unchecked stores "1"; two clicks toggle the switch and then
            // toggle it back, and each time a fresh screen shows the same state.
            assertEquals(sw.isChecked() ? "0" : "1", SPUtils.getInstance().getString("app.recommend.switch"));
            assertEquals(sw.isChecked(), InitAdConfig.isOpenRecommendFlag());
            assertEquals(sw.isChecked(), ((SwitchCompat) open().get().findViewById(R.id.switcher)).isChecked());
        }
    }

    @Test
    public void clearsCacheAfterConfirm() throws IOException {
        ActivityController<SetUpActivity> c = open();
        SetUpActivity a = c.get();
        assertEquals("0.0M", text(a, R.id.tv_cache));
        a.findViewById(R.id.rl_clean).performClick();
        // With an empty cache, tapping clean shows a toast and no dialog.
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
        File dir = new File(a.getCacheDir(), "img");
        dir.mkdirs();
        File file = new File(dir, "a.bin");
        Files.write(file.toPath(), new byte[1]);
        // Pausing and resuming makes the screen measure the cache again and show the one-byte
        // file.
        c.pause().resume();
        assertNotEquals("0.0M", text(a, R.id.tv_cache));
        a.findViewById(R.id.rl_clean).performClick();
        confirm();
        // The file is still there right after confirming, so the delete runs later and the toast
        // wait below is needed before checking it is gone.
        assertTrue(file.exists());
        waitFor(() -> "清理成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(file.exists());
        // After clearing, the screen shows "0MB", while the size helper reports an empty cache as
        // "0.0M".
        assertEquals("0MB", text(a, R.id.tv_cache));
    }

    @Test
    public void cacheSizeTextIsZeroOnlyWhenEmpty() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("0.0M", CacheDataUtil.getTotalCacheSize(app));
        // A single byte in the cache root is enough to change the size text from "0.0M".
        Files.write(new File(app.getCacheDir(), "b.bin").toPath(), new byte[1]);
        assertNotEquals("0.0M", CacheDataUtil.getTotalCacheSize(app));
        CacheDataUtil.clearAllCache(app);
        assertEquals("0.0M", CacheDataUtil.getTotalCacheSize(app));
    }

    @Test
    public void updateCheckToastsWhenCurrent() {
        SetUpActivity a = open().get();
        a.findViewById(R.id.rl_version).performClick();
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signOutAndCancellationClearTheLogin() {
        login();
        SetUpActivity a = open().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_cancellation).getVisibility());
        // Signing out clears the login and closes the screen without any confirmation.
        a.findViewById(R.id.tv_login_out).performClick();
        assertFalse(ResponseUtils.isLogin());
        assertTrue(a.isFinishing());

        String token = login();
        SetUpActivity b = open().get();
        // Cancellation needs the dialog confirmed; after that the login is cleared, the screen
        // closes, and the server stops accepting the token.
        b.findViewById(R.id.rl_cancellation).performClick();
        confirm();
        assertFalse(ResponseUtils.isLogin());
        assertTrue(b.isFinishing());
        // The server no longer knows the account's token.
        waitFor(() -> userInfo(token).contains("\"code\":\"401\""));
    }

    /**
     * Signs the test phone in through the library request and stores the token it returns;
     * `onError` records nothing, so a failed request leaves the token null and the wait never sees
     * a value.
     */
    private String login() {
        ReqLoginBean bean = new ReqLoginBean();
        bean.setAppId("online_retailers");
        bean.setPhone("13812345678");
        String[] token = new String[1];
        RequestLogin.login(bean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                token[0] = new Gson().fromJson(response, RespLoginBean.class).getData();
            }
        });
        waitFor(() -> token[0] != null);
        ResponseUtils.setUserToken(token[0]);
        return token[0];
    }

    private String userInfo(String token) {
        RequestBody body = RequestBody.create("{\"token\":\"" + token + "\"}", MediaType.get("application/json"));
        try {
            // A blocking call made on the test thread; an I/O failure becomes an AssertionError so
            // the test fails.
            return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/user/info")
                    .post(body).build()).execute().body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
