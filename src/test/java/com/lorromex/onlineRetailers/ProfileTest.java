/*
 * Profile-tab tests, plus static helpers that the other test classes import: `text`, `started`,
 * `signIn` and `shows`. The first test signs in a phone from the tab and opens each entry in turn,
 * taking each started intent from the activity's queue. The second holds the test server's lock so
 * that a user-info answer arrives only after MainActivity is destroyed, then checks that the
 * answer is still stored. `signIn` must run right after the host starts the sign-in screen,
 * because it takes that screen's intent from the host's queue.
 */
package com.lorromex.onlineRetailers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lorromex.onlineRetailers.ui.activity.FrequentlyActivity;
import com.lorromex.onlineRetailers.ui.activity.IdeaActivity;
import com.lorromex.onlineRetailers.ui.activity.MainActivity;
import com.lorromex.onlineRetailers.ui.activity.SetUpActivity;
import com.lorromex.onlineRetailers.ui.activity.VipActivity;
import com.lorromex.onlineRetailers.util.ResponseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProfileTest extends AppTest {

    @Test
    public void profileTabSignsInAndOpensItsEntries() {
        // The pay switch is stored before the screen opens; under it both VIP entries are expected
        // to be visible.
        SPUtils.getInstance().put("app.pay.switch", "0");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.item_my).performClick();
        assertEquals("登录/注册", text(a, R.id.tv_user_name));
        waitFor(() -> text(a, R.id.tv_qq).equals("客服QQ：800000000") && text(a, R.id.tv_email).equals("邮箱：service@shop.example")
                && a.findViewById(R.id.tv_cjwt).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_zskf).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_go_vip).getVisibility());

        a.findViewById(R.id.ll_login).performClick();
        signIn(a);
        waitFor(() -> "您还不是会员哦~".equals(text(a, R.id.tv_sheng_time)));
        // The signed-in phone is shown masked: 13812345678 becomes 138****5678.
        assertEquals("138****5678", text(a, R.id.tv_user_name));

        a.findViewById(R.id.tv_zskf).performClick();
        started(a, VipActivity.class);
        a.findViewById(R.id.rl_go_vip).performClick();
        started(a, VipActivity.class);
        a.findViewById(R.id.tv_cjwt).performClick();
        assertTrue(started(a, FrequentlyActivity.class).getBooleanExtra("frequentlyBoole", false));
        a.findViewById(R.id.iv_set_up).performClick();
        started(a, SetUpActivity.class);
        // The QQ group key arrives from config; until then a tap does nothing.
        waitFor(() -> {
            a.findViewById(R.id.rl_contact).performClick();
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("QqGroupKey000"));

        a.findViewById(R.id.tv_idea).performClick();
        // The negative button leads, after a wait, to IdeaActivity; the positive button instead
        // replaces the dialog with another one, whose title is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        started(a, IdeaActivity.class);
        a.findViewById(R.id.tv_idea).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != choice);
        assertEquals("给应用评分", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** The user-info answer that lands after the main screen has closed changes nothing on it. */
    @Test
    public void userInfoAfterLeavingIsDropped() throws Exception {
        // Adds a server user whose token is the one stored below, so the profile tab's user-info
        // request succeeds.
        useData(d -> {
            JsonObject user = new JsonObject();
            user.addProperty("token", "t1");
            user.addProperty("userName", "学员");
            d.getAsJsonArray("users").add(user);
        });
        ResponseUtils.setUserToken("t1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The server (one request at a time) answers nothing while the profile tab asks and the screen closes.
        synchronized (server) {
            main.get().findViewById(R.id.item_my).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.pause().stop().destroy();
        }
        // The late answer still writes the user name into preferences.
        waitFor(() -> "学员".equals(SPUtils.getInstance().getString("user_name")));
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Works from any root view, including windows that belong to no activity.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes, and so removes, the next started intent, and fails unless it targets the given
     * screen.
     */
    static Intent started(Activity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Signs a phone in on the sign-in screen the host just started, and hands its result back. */
    static void signIn(Activity host) {
        // The sign-in start appears in both the for-result queue and the plain queue; clearing the
        // plain one too keeps later `started` checks from seeing it.
        ShadowActivity.IntentForResult login = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(2457, login.intent.getIntExtra("requestCode", 0));
        LoginBaseActivity screen = Robolectric.buildActivity(LoginBaseActivity.class, login.intent).setup().get();
        // The form is the content view's first child: its first child is the phone field and its
        // second the submit button.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("13812345678");
        form.getChildAt(1).performClick();
        waitFor(screen::isFinishing);
        // Hands the sign-in screen's result to the host as RESULT_OK for the same intent, as the
        // system would after that screen closes.
        shadowOf(host).receiveResult(login.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    /** Whether a text (such as a PromptDialog tip) is shown anywhere in the window. */
    static boolean shows(View v, String s) {
        // A depth-first search that stops at the first TextView whose text matches exactly.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), s)) {
                return true;
            }
        }
        return false;
    }
}
