/*
 * Tests of signing in from the profile tab of MainActivity. `LoginUtil.toLogin` builds the sign-in
 * chooser, `ProfileTest.signIn` completes a phone sign-in, and the token and VIP state are held by
 * `ResponseUtils` and `LoginUtils`. `openMain` runs before each test and selects the profile tab,
 * so the fragment that `choose` looks up already exists. `refresh` resets the user-data-update
 * flag before asking again, so each wait tracks only its own update.
 */
package com.lorromex.onlineRetailers;

import static com.lorromex.onlineRetailers.ProfileTest.shows;
import static com.lorromex.onlineRetailers.ProfileTest.signIn;
import static com.lorromex.onlineRetailers.ProfileTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.lorromex.onlineRetailers.ui.activity.MainActivity;
import com.lorromex.onlineRetailers.util.LoginUtil;
import com.lorromex.onlineRetailers.util.LoginUtils;
import com.lorromex.onlineRetailers.util.ResponseUtils;
import com.zsxf.framework.pay.InitPayConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

import me.leefeng.promptlibrary.PromptDialog;

public class LoginTest extends AppTest {

    /**
     * A fresh MainActivity is built for every test by `openMain`.
     */
    private MainActivity main;

    @Before
    public void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.item_my).performClick();
    }

    @Test
    public void toLoginOffersChannelsByFlags() {
        // With both flags set the chooser offers three entries, and picking the second or third
        // shows an install tip in the window instead of signing in.
        InitPayConfig.QQ_INIT_FLAG = InitPayConfig.WX_INIT_FLAG = true;
        View window = main.getWindow().getDecorView();
        assertArrayEquals(new String[]{"手机号登录", "QQ登录", "微信登录"}, choose(1));
        waitFor(() -> shows(window, "请先安装QQ!"));
        choose(2);
        waitFor(() -> shows(window, "请先安装微信!"));
        // With both flags cleared only the phone entry remains; picking it starts the sign-in
        // screen that `signIn` then completes.
        InitPayConfig.QQ_INIT_FLAG = InitPayConfig.WX_INIT_FLAG = false;
        // The phone sign-in is started by the fragment, which then shows the user.
        assertArrayEquals(new String[]{"手机号登录"}, choose(0));
        signIn(main);
        waitFor(() -> "您还不是会员哦~".equals(text(main, R.id.tv_sheng_time)));
        // Once signed in, `toLogin` opens no new dialog, so the latest dialog must still be the
        // same object.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        LoginUtil.toLogin(main, null, new PromptDialog(main), null);
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loginStateFollowsServerAndExpiryDays() throws Exception {
        assertFalse(LoginUtils.isLogin());
        // `authLogin` starts the sign-in screen, which `signIn` takes from the host's queue.
        new LoginUtils(main).authLogin();
        signIn(main);
        assertTrue(ResponseUtils.isLogin());
        assertFalse(ResponseUtils.isVipUser());
        // A refresh keeps a valid token and drops one the server does not know.
        refresh();
        assertTrue(ResponseUtils.isLogin());
        // The server rejects this token, so the refresh logs out and resets "user_type" to "0".
        ResponseUtils.setUserToken("expired");
        refresh();
        assertFalse(ResponseUtils.isLogin());
        assertEquals("0", SPUtils.getInstance().getString("user_type"));

        // Expiry days from a date string: 30 days ahead at 10:00 gives 30, yesterday at 23:59:59
        // gives 0, and an empty string gives 0.
        ResponseUtils.setExpiresDate(LocalDate.now().plusDays(30) + " 10:00:00");
        assertEquals(30, ResponseUtils.getExpiresDateDays());
        ResponseUtils.setExpiresDate(LocalDate.now().minusDays(1) + " 23:59:59");
        assertEquals(0, ResponseUtils.getExpiresDateDays());
        ResponseUtils.setExpiresDate("");
        assertEquals(0, ResponseUtils.getExpiresDateDays());

        // A success answer with no user in it keeps the login, in the refresh and on the profile tab.
        ResponseUtils.setUserToken("t1");
        // Every request now gets a success reply with no user data, and `answered` counts the
        // requests answered.
        AtomicInteger answered = answerAll("{\"code\":\"0\",\"msg\":\"成功\"}");
        LoginUtils.getUserInfo();
        // Switching to another tab and back makes the profile tab ask again, so two answers are
        // awaited: this one and the one from `getUserInfo`.
        main.findViewById(R.id.item_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.item_my).performClick();
        settle(answered, 2);
        assertTrue(LoginUtils.isLogin());
    }

    /** Opens the sign-in choice from the profile tab and picks an entry; returns the entries. */
    private String[] choose(int item) {
        // "f3" is the tag ViewPager2's fragment adapter gives the fourth page, which is the
        // profile tab.
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("f3");
        LoginUtil.toLogin(main, my, new PromptDialog(main), null);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The entries are copied to strings before an entry is clicked, and that copy is returned.
        String[] items = new String[dialog.getItems().length];
        for (int i = 0; i < items.length; i++) {
            items[i] = dialog.getItems()[i].toString();
        }
        dialog.clickOnItem(item);
        return items;
    }

    private static void refresh() {
        // Resetting the flag to "0" first makes the wait below end only when this update
        // completes, not an earlier one.
        ResponseUtils.setUserDataUpdate("0");
        ResponseUtils.updateLogin();
        waitFor(LoginUtils::isUserDataUpdate);
    }
}
