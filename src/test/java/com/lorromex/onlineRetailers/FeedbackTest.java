/*
 * Drives the FAQ and feedback screens against the local server. The first test gives the server's
 * FAQ config entry a remark and opens the profile tab. It then checks that FrequentlyActivity,
 * started from that tab's entry, shows the remark, and that one started with frequentlyBoole false
 * keeps the layout's default text. The second test seeds one feedback entry under this install's
 * device id, checks the list's masked phone and reply, and then walks the form's input checks and
 * a successful submit.
 */
package com.lorromex.onlineRetailers;

import static com.lorromex.onlineRetailers.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.lorromex.onlineRetailers.ui.activity.FrequentlyActivity;
import com.lorromex.onlineRetailers.ui.activity.IdeaActivity;
import com.lorromex.onlineRetailers.ui.activity.MainActivity;
import com.lorromex.onlineRetailers.util.DeviceUuidFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class FeedbackTest extends AppTest {

    @Test
    public void faqShowsTheRemarkTheProfileTabCached() throws IOException {
        useData(d -> d.getAsJsonObject("config").getAsJsonObject("app.frequently.switch").addProperty("remark", "问：能离线看吗？"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv)).setSelectedItemId(R.id.item_my);
        // Polls until the FAQ entry exists and is visible, letting answers be processed between
        // checks.
        waitFor(() -> main.findViewById(R.id.tv_cjwt) != null && main.findViewById(R.id.tv_cjwt).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tv_cjwt).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FrequentlyActivity faq = Robolectric.buildActivity(FrequentlyActivity.class, intent).setup().get();
        assertEquals("问：能离线看吗？", text(faq, R.id.tv_frequently));
        // Without a cached remark the layout's own text stays.
        FrequentlyActivity plain = Robolectric.buildActivity(FrequentlyActivity.class,
                new Intent(main, FrequentlyActivity.class).putExtra("frequentlyBoole", false)).setup().get();
        assertEquals(plain.getString(R.string.frequently_default), text(plain, R.id.tv_frequently));
    }

    @Test
    public void feedbackIsSentAndListedWithReplies() throws IOException {
        // The seeded entry carries the same per-install id the app reports, so it belongs to this
        // device's list.
        String device = DeviceUuidFactory.getInstance(RuntimeEnvironment.getApplication()).getDeviceUuid().toString();
        useData(d -> {
            JsonObject f = new JsonObject();
            f.addProperty("deviceNo", device);
            f.addProperty("phone", "13812345678");
            f.addProperty("opinion", "视频偶尔卡顿");
            f.addProperty("createTime", "2024-05-01 10:00:00");
            f.addProperty("reply", "已优化，请更新后再试");
            d.getAsJsonArray("feedback").add(f);
        });
        IdeaActivity a = Robolectric.buildActivity(IdeaActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_idea);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The eleven-digit number is shown with its middle four digits replaced by asterisks.
        assertEquals("138****5678", text(row, R.id.tv_user_phone));
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_hf).getVisibility());
        assertEquals("已优化，请更新后再试", text(row, R.id.tv_background_reply_end));

        EditText opinion = a.findViewById(R.id.et_idea_opinion);
        EditText phone = a.findViewById(R.id.et_idea_phone);
        View submit = a.findViewById(R.id.tv_idea_submit);
        submit.performClick();
        // With both fields empty, the opinion check fires first.
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        opinion.setText("希望增加倍速播放");
        // Ten digits fail the phone check; the eleven-digit number set next passes.
        phone.setText("1390000111");
        submit.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900001111");
        submit.performClick();
        // Submission completes asynchronously, after which the list holds two rows.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Only the opinion field is checked for clearing after a successful submit.
        assertEquals("", opinion.getText().toString());
        // The newest comes first, without a reply.
        row = list.getChildAt(0);
        assertEquals("139****1111", text(row, R.id.tv_user_phone));
        assertEquals("希望增加倍速播放", text(row, R.id.tv_user_say));
        assertEquals(View.GONE, row.findViewById(R.id.rl_hf).getVisibility());
    }
}
