/*
 * MainActivity is checked end to end: its four tabs and pager stay in step both ways, and a newer
 * server version raises an update dialog. Startup reports the device once, an unknown stored token
 * is dropped, and no ad is requested while ads are off. One press of Back only shows a toast. A
 * separate test opens XieYiActivity and leaves it with its back icon.
 */
package com.lorromex.onlineRetailers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorromex.onlineRetailers.ui.activity.MainActivity;
import com.lorromex.onlineRetailers.ui.activity.XieYiActivity;
import com.lorromex.onlineRetailers.util.LoginUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class MainTest extends AppTest {

    /**
     * Tab ids in pager order, so index i is both the menu item and the page position.
     */
    private static final int[] TABS = {R.id.item_one, R.id.item_two, R.id.item_three, R.id.item_my};

    /**
     * Returns how many device reports the test server has received, by reading its private
     * "devices" list through reflection; any reflection failure fails the test with an
     * AssertionError.
     */
    private int devicesReported() {
        try {
            Field f = server.getClass().getDeclaredField("devices");
            f.setAccessible(true);
            return ((List<?>) f.get(server)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tabsUpdateDialogDeviceReportLoginRefreshAndBack() throws Exception {
        // The server advertises 1.0.7, above the 1.0.6 the settings screen shows, so an update
        // dialog must appear.
        useData(d -> d.getAsJsonObject("version").addProperty("appCode", "1.0.7"));
        LoginUtils.setUserToken("unknown-token");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bnv = a.findViewById(R.id.bnv);
        ViewPager2 pager = a.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getItemCount());
        // Tabs are clicked from last to first, so even the first click moves away from the
        // starting page 0.
        for (int i = 3; i >= 0; i--) {
            bnv.findViewById(TABS[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            assertEquals(TABS[i], bnv.getSelectedItemId());
        }

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.0.7", shadowOf(dialog).getTitle().toString());
        waitFor(() -> devicesReported() == 1);
        // The server does not know the stored token: it is cleared.
        waitFor(() -> !LoginUtils.isLogin());
        // Ads are off: no interstitial request.
        assertTrue(ShadowLog.getLogsForTag("PlatFormAdUtil").isEmpty());

        // A single Back key-down only shows the press-again toast; the activity is not asked to
        // close.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void xieYiOpensAndBackFinishes() {
        XieYiActivity a = Robolectric.buildActivity(XieYiActivity.class).setup().get();
        a.findViewById(R.id.iv_edit_back).performClick();
        assertTrue(a.isFinishing());
    }
}
