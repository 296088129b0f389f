/*
 * Checks how PlatFormAdUtil's splash, interstitial, banner and native calls behave for different
 * ad answers from the local server, with the ad switch set to "0" before each test. Each case
 * edits the server's "ads" data through ads(), either copying one ad type's settings into another
 * or marking a type's platform as "toponad". It then waits for log lines under the PlatFormAdUtil
 * tag or for the next started Activity.
 */
package com.lorromex.onlineRetailers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lorromex.onlineRetailers.ui.activity.MainActivity;
import com.lorromex.onlineRetailers.ui.activity.XieYiActivity;
import com.lorromex.onlineRetailers.util.PlatFormAdUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class AdTest extends AppTest {

    @Before
    public void adsOn() {
        SPUtils.getInstance().put("app.ad.switch", "0");
    }

    /**
     * Narrows an edit to the "ads" object so it can be handed to useData, which passes the whole
     * data file.
     */
    private static Consumer<JsonObject> ads(Consumer<JsonObject> change) {
        return d -> change.accept(d.getAsJsonObject("ads"));
    }

    private static void topOn(JsonObject ads, String type) {
        // Assumes the ad type already has a data object; only its adPlatform is overwritten.
        ads.getAsJsonObject(type).getAsJsonObject("data").addProperty("adPlatform", "toponad");
    }

    private static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("PlatFormAdUtil").stream().anyMatch(l -> l.msg.contains(msg));
    }

    @Test
    public void splashEndsOnMainScreenForEveryAnswer() throws Exception {
        // TopOn (no fill), code 66 (own ad), code 77 (platform ad from the answer), then no server.
        Consumer<JsonObject>[] answers = new Consumer[]{
                ads(a -> topOn(a, "splash")),
                ads(a -> a.add("splash", a.get("banner"))),
                ads(a -> a.add("splash", a.get("native"))),
                null};
        // Each pass restarts the server with new data, or stops it on the last pass so the request
        // fails. It then builds a fresh XieYiActivity host and expects the splash to start
        // MainActivity, finish the host, and empty the container, including the placeholder view
        // added below.
        for (Consumer<JsonObject> answer : answers) {
            if (answer != null) {
                useData(answer);
            } else {
                server.stop();
            }
            Activity host = Robolectric.buildActivity(XieYiActivity.class).setup().get();
            FrameLayout container = new FrameLayout(host);
            container.addView(new View(host));
            PlatFormAdUtil.getStartAd(host, container);
            Intent[] next = {null};
            // The array lets the lambda keep the Intent it polled, since getNextStartedActivity
            // consumes it.
            waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
            assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
            assertTrue(host.isFinishing());
            assertEquals(0, container.getChildCount());
        }
        // Checked once after every pass, since the log accumulates across passes within this test.
        assertTrue(logged("splash no ad"));
    }

    @Test
    public void emptyAnswerLeavesSplashForMainAndSkipsInterstitial() throws Exception {
        Activity host = Robolectric.buildActivity(XieYiActivity.class).setup().get();
        // Every request gets an empty body; settle waits for two answers, one per ad call, before
        // looking for the started screen.
        AtomicInteger answered = answerAll("");
        PlatFormAdUtil.getScreenAd(host, "", false);
        PlatFormAdUtil.getStartAd(host, new FrameLayout(host));
        settle(answered, 2);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interstitialBannerAndNativeShowNothing() throws Exception {
        // Aggregator: the main screen's interstitial and a banner answer with csjad settings (no
        // fill); native answers 77 and is not used.
        useData(ads(a -> a.add("banner", a.get("inscreen"))));
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        PlatFormAdUtil.getBannerAd(host, "", container, false);
        PlatFormAdUtil.getNativeAd(host, container);
        // Expects two "show: csjad" lines, from the interstitial and the banner, plus a logged
        // native answer carrying code 77.
        waitFor(() -> ShadowLog.getLogsForTag("PlatFormAdUtil").stream().filter(l -> l.msg.equals("show: csjad")).count() == 2
                && logged("返回{\"code\":\"77\""));

        // TopOn (one settings object for both): no fill either.
        useData(ads(a -> {
            // The banner gets the interstitial's JsonObject itself, not a copy, so marking
            // inscreen as "toponad" on the next line changes the banner too.
            a.add("banner", a.get("inscreen"));
            topOn(a, "inscreen");
        }));
        PlatFormAdUtil.getScreenAd(host, "", false);
        PlatFormAdUtil.getBannerAd(host, "", container, false);
        waitFor(() -> logged("interstitial no ad") && logged("banner no ad"));
    }
}
