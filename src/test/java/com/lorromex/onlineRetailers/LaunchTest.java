/*
 * Robolectric tests of app launch: the launcher intent must open StartActivity, a first-run
 * agreement popup must be accepted or refused, and the start screen then hands off to
 * MainActivity. The helpers `launch`, `agreed` and `waitForMain` share the application's "agree"
 * preference, which decides whether the popup appears. Edits made through `useData`, and the
 * `agreed` flag, are applied before `launch()`. The server's ad switch ends up stored as
 * "app.ad.switch" and read back through `InitAdConfig`.
 */
package com.lorromex.onlineRetailers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorromex.onlineRetailers.config.InitAdConfig;
import com.lorromex.onlineRetailers.ui.activity.MainActivity;
import com.lorromex.onlineRetailers.ui.activity.StartActivity;
import com.lorromex.onlineRetailers.ui.activity.WebActivity;
import com.lorromex.onlineRetailers.util.MyConstant;
import com.lorromex.onlineRetailers.view.SfPopupAgreementCenterView;
import com.zsxf.framework.pay.InitPayConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class LaunchTest extends AppTest {

    /**
     * The one application instance. Its package manager supplies the launch intent and its "agree"
     * preference file is shared by every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does. */
    private StartActivity launch() {
        // This is the intent the home screen would send, so the next assertion also checks that
        // the manifest's launcher entry points at StartActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        // `setup()` takes the activity through create, start and resume, so the popup and the
        // config request start here.
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /**
     * Writes the flag that the popup's agree button stores, so the next launch skips the popup;
     * `commit()` is synchronous, so the value is saved before `launch()` runs.
     */
    private void agreed() {
        app.getSharedPreferences("agree", 0).edit().putBoolean("agree", true).commit();
    }

    /** Waits for the next screen; it must be the main screen, and the launch screen must close. */
    private static Intent waitForMain(StartActivity a) {
        // `getNextStartedActivity` removes the intent it returns, so the polled value is kept in
        // this one-slot array for the checks after the wait.
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(a.isFinishing());
        return next[0];
    }

    @Test
    public void firstLaunchPopupLinksAgreeThenMainAfterTwoSeconds() {
        // Both pay-init flags are cleared first, so the final wait proves that the app set them
        // again during this launch.
        InitPayConfig.ALI_INIT_FLAG = InitPayConfig.WX_INIT_FLAG = false;
        StartActivity a = launch();
        // The popup is found by climbing the parents of its agree button until the popup view
        // itself is reached.
        View agree = a.getWindow().getDecorView().findViewById(R.id.tv_agreement_agree);
        View popup = agree;
        while (!(popup instanceof SfPopupAgreementCenterView)) {
            popup = (View) popup.getParent();
        }
        // Neither Back nor an outside tap closes it.
        a.getOnBackPressedDispatcher().onBackPressed();
        // A click on the popup view itself stands for a tap outside its content.
        popup.performClick();
        assertNotNull(popup.getParent());
        assertFalse(a.isFinishing());

        TextView content = a.getWindow().getDecorView().findViewById(R.id.tv_agreement_content);
        // The spans come back in text order: the first must open `WEB_XY_URL` with `XY`, the
        // second `WEB_YS_URL` with `YS`.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] expected = {{MyConstant.WEB_XY_URL, MyConstant.XY}, {MyConstant.WEB_YS_URL, MyConstant.YS}};
        for (int i = 0; i < 2; i++) {
            // Each click must start one WebActivity, and taking that intent clears it, so the next
            // pass sees only the next link's intent.
            links[i].onClick(content);
            Intent web = shadowOf(a).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(expected[i][0], web.getStringExtra("url"));
            assertEquals(expected[i][1], web.getStringExtra("ysorxy"));
        }

        // Agreeing detaches the popup and saves the "agree" flag checked just below.
        agree.performClick();
        assertNull(popup.getParent());
        assertTrue(app.getSharedPreferences("agree", 0).getBoolean("agree", false));
        // The server's switch is "1" with payType "0": no ads, pay on.
        waitFor(() -> "1".equals(SPUtils.getInstance().getString("app.ad.switch")));
        // Not before 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // At 1.9 s of main-looper time nothing has started yet; `waitForMain` then lets the clock
        // run on until MainActivity starts.
        assertNull(shadowOf(a).getNextStartedActivity());
        Intent main = waitForMain(a);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(4, ((BottomNavigationView) m.findViewById(R.id.bnv)).getMenu().size());
        // A switch value of "1" turns ads off while pay and recommendations stay on.
        assertFalse(InitAdConfig.isOpenFlag());
        assertTrue(InitAdConfig.isOpenPayFlag());
        assertTrue(InitAdConfig.isOpenRecommendFlag());
        // SfApp.initConfig read app.pay.channel.
        waitFor(() -> InitPayConfig.ALI_INIT_FLAG && InitPayConfig.WX_INIT_FLAG);
    }

    @Test
    public void disagreeLeavesAndLaterLaunchesSkipThePopup() throws Exception {
        StartActivity first = launch();
        first.getWindow().getDecorView().findViewById(R.id.tv_agreement_disagree).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // Asked again; no switch entry in the server's data: "-1" is stored and the app goes on.
        useData(d -> d.getAsJsonObject("config").remove("app.ad.switch"));
        StartActivity second = launch();
        second.getWindow().getDecorView().findViewById(R.id.tv_agreement_agree).performClick();
        waitForMain(second);
        // With the key removed from the server data, "-1" is stored, and both ads and pay stay
        // off.
        assertEquals("-1", SPUtils.getInstance().getString("app.ad.switch"));
        assertFalse(InitAdConfig.isOpenFlag());
        assertFalse(InitAdConfig.isOpenPayFlag());

        // No popup now; with the server down the request fails and the app still goes on.
        server.stop();
        StartActivity third = launch();
        assertNull(third.getWindow().getDecorView().findViewById(R.id.tv_agreement_agree));
        waitForMain(third);
    }

    @Test
    public void adSwitchZeroGoesThroughTheSplashAdToMain() throws Exception {
        // Setting configValue to "0" turns ads on, so the start screen tries a splash ad first;
        // the log line shows the failure and the flow still ends at MainActivity.
        useData(d -> d.getAsJsonObject("config").getAsJsonObject("app.ad.switch").addProperty("configValue", "0"));
        agreed();
        StartActivity a = launch();
        waitForMain(a);
        assertTrue(InitAdConfig.isOpenFlag());
        // The aggregator had no fill for the server's splash settings.
        assertTrue(ShadowLog.getLogsForTag("PlatFormAdUtil").stream()
                .anyMatch(l -> l.msg.equals("show: splash fail is= csjad")));
    }
}
