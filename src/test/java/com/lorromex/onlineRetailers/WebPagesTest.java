/*
 * Taps each settings row on SetUpActivity, builds whichever activity its Intent names, and checks
 * the page title. It then checks the address loaded into the WebView placed in the page's
 * container, which must equal the test server's base URL plus the row's path.
 */
package com.lorromex.onlineRetailers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorromex.onlineRetailers.ui.activity.SetUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebPagesTest extends AppTest {

    // Each settings row opens its page: title, then the address the config key names on the server.
    @Test
    public void settingsLinksLoadTheirConfigAddresses() throws Exception {
        // Each row lists the view to tap, the title view, the expected title, the WebView
        // container, and the path appended to server.baseUrl().
        Object[][] rows = {
                {R.id.rl_yszc, R.id.tv_web_black_mid_title, "隐私政策", R.id.ll, "page/privacy"},
                {R.id.ll_list_privacy, R.id.tv_webview_title, "个人信息清单", R.id.ll_webview, "page/personal"}};
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        for (Object[] row : rows) {
            setUp.findViewById((int) row[0]).performClick();
            Intent intent = shadowOf(setUp).getNextStartedActivity();
            // The page class is read from the started Intent, so each row may open a different
            // activity.
            Activity page = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            assertEquals(row[2], ((TextView) page.findViewById((int) row[1])).getText().toString());
            ViewGroup parent = page.findViewById((int) row[3]);
            // The WebView is added to the container after setup, so the check waits for a child
            // first.
            waitFor(() -> parent.getChildCount() > 0);
            assertEquals(server.baseUrl() + row[4], shadowOf((WebView) parent.getChildAt(0)).getLastLoadedUrl());
        }
    }
}
