/*
 * Tests VipActivity under Robolectric: its plan list, purchase ticker, agreement links, and pay
 * channels. The WeChat and Alipay rows shown follow the static InitPayConfig flags as they stand
 * when a screen is built, which is why the tests set the flags before open(). Sign-in and the
 * text/started/shows helpers come from ProfileTest. open() returns a screen only once all three
 * plans are bound, so plans 0 to 2 can be indexed directly.
 */
package com.lorromex.onlineRetailers;

import static com.lorromex.onlineRetailers.ProfileTest.shows;
import static com.lorromex.onlineRetailers.ProfileTest.signIn;
import static com.lorromex.onlineRetailers.ProfileTest.started;
import static com.lorromex.onlineRetailers.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.onlineRetailers.ui.activity.VipActivity;
import com.lorromex.onlineRetailers.ui.activity.WebActivity;
import com.lorromex.onlineRetailers.util.ResponseUtils;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.ui.PayWebBaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class VipTest extends AppTest {

    @Test
    public void vipScreenShowsPlansAndTickerAndOrdersUnpaid() {
        // Both init flags must be set before the screen is built so that both channel rows appear
        // below.
        SfApp.initConfig();
        waitFor(() -> InitPayConfig.WX_INIT_FLAG && InitPayConfig.ALI_INIT_FLAG);
        VipActivity a = open();
        RecyclerView plans = a.findViewById(R.id.rv_price);
        assertEquals("立省100元", text(plans.getChildAt(0), R.id.tv_price_describe));
        assertSelected(a, 0);
        assertEquals("体验结束后25元/月，可随时取消", text(a, R.id.tv_next));
        assertShown(a, R.id.ll_wx, R.id.ll_zfb, R.id.tv_fwxy);
        // The renewal agreement stays hidden for the default plan; picking plan 2 in the next test
        // shows it.
        assertEquals(View.GONE, a.findViewById(R.id.tv_dyxy).getVisibility());

        RecyclerView ticker = a.findViewById(R.id.rv_scroll);
        waitFor(() -> ticker.getChildCount() > 0);
        assertEquals("用户1*****783分钟前购买了", text(ticker.getChildAt(0), R.id.tv1));
        // A first visible position above 0 shows the ticker scrolls by itself.
        waitFor(() -> ((LinearLayoutManager) ticker.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        int[] links = {R.id.tv_fwxy, R.id.tv_dyxy, R.id.tv_yhxy, R.id.tv_yszc};
        String[] keys = {"app.vip.service.protocol", "app.renewal.agreement", "app.protocol.url", "app.privacy.url"};
        // links and keys are paired by index; the "url" extra carries the config key itself, not
        // an address.
        for (int i = 0; i < links.length; i++) {
            a.findViewById(links[i]).performClick();
            assertEquals(keys[i], started(a, WebActivity.class).getStringExtra("url"));
        }

        // Logged out: the header and an order both lead to sign-in.
        a.findViewById(R.id.ll_login).performClick();
        // Logged out, the header starts sign-in for result with request code 2457.
        assertEquals(2457, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // Robolectric records that start in its plain queue as well, so it is drained here and
        // later reads on this screen see only new starts.
        shadowOf(a).getNextStartedActivity();
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        // With the agreement ticked but no user, paying also leads to sign-in; once signed in the
        // status line shows the non-member text.
        a.findViewById(R.id.tv_pay).performClick();
        signIn(a);
        waitFor(() -> "您还不是会员哦~".equals(text(a, R.id.tv_sheng_time)));

        // Signed in, a new screen shows the user and a WeChat order goes to the web pay page.
        VipActivity b = open();
        waitFor(() -> "138****5678".equals(text(b, R.id.tv_user_name)));
        ((CheckBox) b.findViewById(R.id.cb)).setChecked(true);
        b.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult pay = shadowOf(b).getNextStartedActivityForResult();
        assertEquals(PayWebBaseActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The web pay page is started for result with request code 2184; nothing is paid, so the
        // user stays non-VIP.
        assertEquals(2184, pay.requestCode);
        assertTrue(pay.intent.getStringExtra("url").contains("pay/page?order="));
        assertFalse(ResponseUtils.isVipUser());
    }

    @Test
    public void payChannelsFollowFlagsAndPlanChoice() {
        // Only the WeChat H5 flag is set here, so the Alipay row is hidden and WeChat is
        // preselected.
        InitPayConfig.WX_H5_INIT_FLAG = true;
        VipActivity a = open();
        assertShown(a, R.id.ll_wx);
        assertEquals(View.GONE, a.findViewById(R.id.ll_zfb).getVisibility());
        assertTrue(a.findViewById(R.id.iv_wx).isSelected());
        // The monthly plan (signType 1) hides WeChat; without Alipay no channel is left.
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        ((RecyclerView) a.findViewById(R.id.rv_price)).getChildAt(2).performClick();
        assertSelected(a, 2);
        // Choosing another plan unticks the agreement box, so it must be ticked again before
        // paying.
        assertFalse(((CheckBox) a.findViewById(R.id.cb)).isChecked());
        assertEquals(View.GONE, a.findViewById(R.id.ll_zfb).getVisibility());
        assertShown(a, R.id.tv_dyxy, R.id.tv_next);

        // Signed in with both channels, Alipay tapped before the plans arrive: their arrival ticks
        // WeChat, and WeChat is the channel that pays.
        a.findViewById(R.id.ll_login).performClick();
        signIn(a);
        InitPayConfig.ALI_INIT_FLAG = true;
        // create() alone leaves the screen before start and resume, so the Alipay tap lands before
        // the plans load; resuming then loads them.
        ActivityController<VipActivity> early = Robolectric.buildActivity(VipActivity.class).create();
        early.get().findViewById(R.id.ll_zfb).performClick();
        VipActivity c = early.start().resume().visible().get();
        waitFor(() -> ((RecyclerView) c.findViewById(R.id.rv_price)).getChildCount() == 3);
        ((CheckBox) c.findViewById(R.id.cb)).setChecked(true);
        c.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        started(c, PayWebBaseActivity.class);
        // The controller built by hand is torn down explicitly, since setup() is not used here.
        early.pause().stop().destroy();

        // With WeChat H5 off and Alipay on, only Alipay shows and it is the selected channel.
        InitPayConfig.WX_H5_INIT_FLAG = false;
        VipActivity b = open();
        assertEquals(View.GONE, b.findViewById(R.id.ll_wx).getVisibility());
        assertShown(b, R.id.ll_zfb);
        assertTrue(b.findViewById(R.id.iv_zfb).isSelected() && !b.findViewById(R.id.iv_wx).isSelected());
    }

    @Test
    public void payTapNeedsAgreementAndWaitsOutTheInterval() {
        InitPayConfig.ALI_INIT_FLAG = true;
        VipActivity a = open();
        a.findViewById(R.id.ll_login).performClick();
        signIn(a);
        waitFor(() -> "您还不是会员哦~".equals(text(a, R.id.tv_sheng_time)));

        long first = System.currentTimeMillis();
        a.findViewById(R.id.tv_pay).performClick();
        // Without the agreement ticked, paying only shows a toast.
        assertEquals("请先勾选相关协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        // Taps inside 2500 ms of the counted one are dropped; the Alipay stand-in answers unpaid.
        View window = a.getWindow().getDecorView();
        waitFor(() -> {
            a.findViewById(R.id.tv_pay).performClick();
            return shows(window, "支付失败");
        });
        // The toast tap at first is itself the counted one, so the failure can only appear once
        // 2500 ms have passed since it.
        assertTrue(System.currentTimeMillis() - first > 2500);
        assertFalse(ResponseUtils.isVipUser());
    }

    private static VipActivity open() {
        VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Three bound children means every plan row can be clicked or checked by index.
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_price)).getChildCount() == 3);
        return a;
    }

    /** Exactly the given plan has the selected background. */
    private static void assertSelected(VipActivity a, int plan) {
        RecyclerView plans = a.findViewById(R.id.rv_price);
        // Drawables loaded from the same resource share one ConstantState, so comparing it tells
        // the selected background from others. The chosen row is awaited first, then every row is
        // checked, so exactly one matches.
        Object selected = a.getDrawable(R.drawable.vip_item_selecte_bg).getConstantState();
        waitFor(() -> plans.getChildAt(plan).getBackground().getConstantState() == selected);
        for (int i = 0; i < plans.getChildCount(); i++) {
            assertEquals(i == plan, plans.getChildAt(i).getBackground().getConstantState() == selected);
        }
    }

    private static void assertShown(VipActivity a, int... ids) {
        for (int id : ids) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
    }
}
