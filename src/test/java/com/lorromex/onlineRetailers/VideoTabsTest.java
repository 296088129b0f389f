/*
 * Drives MainActivity's bottom tabs under Robolectric: tab() selects a tab and waits until its
 * RecyclerView holds the expected rows. The tests then tap rows or header views and check the
 * Intent each tap started: its target class, an int extra and the "position" extra. The field main
 * is shared by every helper. The first tab() call in a test builds the screen, unless the test has
 * already assigned main, as payFlagSendsNewUserToVip does.
 */
package com.lorromex.onlineRetailers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.onlineRetailers.ui.activity.ListVideoActivity;
import com.lorromex.onlineRetailers.ui.activity.MainActivity;
import com.lorromex.onlineRetailers.ui.activity.StartActivity;
import com.lorromex.onlineRetailers.ui.activity.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoTabsTest extends AppTest {

    private MainActivity main;

    /**
     * Builds MainActivity only once per test, so later calls switch tabs on the same screen. The
     * wait needs both the adapter count to equal rows and at least one laid-out child, since
     * findViewHolderForAdapterPosition gives null for rows not yet bound.
     */
    private RecyclerView tab(int item, int list, int rows) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.findViewById(item).performClick();
        RecyclerView rv = main.findViewById(list);
        waitFor(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() > 0);
        return rv;
    }

    /** Taps row i and returns the screen it opened. */
    private Intent tap(RecyclerView rv, int i) {
        // Row i must already be laid out, or the holder is null and this throws.
        // getNextStartedActivity removes the Intent it returns, so each tap reads only its own
        // start; if nothing started it gives null.
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent tap(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The defaults -1 and -9 mark a missing extra, so position -9 asserts that the Intent carried
     * no "position" at all, as for the header views and topics.
     */
    private static void assertList(Intent in, String extra, int value, int position) {
        assertEquals(ListVideoActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(value, in.getIntExtra(extra, -1));
        assertEquals(position, in.getIntExtra("position", -9));
    }

    @Test
    public void homeTabShowsThreeListsAndOpensTheirVideos() {
        RecyclerView strip = tab(R.id.item_one, R.id.rv1, 6);
        // 532 and 531 hold 8 rows each on the server: both lists keep 6.
        RecyclerView grid = tab(R.id.item_one, R.id.rv2, 6);
        RecyclerView list = tab(R.id.item_one, R.id.rv3, 6);
        assertEquals("电商运营 第2节", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_item_2_title)).getText().toString());
        // The third strip row (index 2) opens type 3526 and passes its own index as position.
        assertList(tap(strip, 2), "video_type", 3526, 2);
        assertList(tap(grid, 1), "video_type", 532, 1);
        assertList(tap(list, 5), "video_type", 531, 5);
        int[] ids = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
        int[] types = {526, 527, 528, 534};
        // Each of the four header texts opens its own type with no position; ids and types are
        // paired by index.
        for (int i = 0; i < 4; i++) {
            assertList(tap(ids[i]), "video_type", types[i], -9);
        }
    }

    @Test
    public void findTabOpensTheTappedRow() {
        RecyclerView rv = tab(R.id.item_two, R.id.rv, 10);
        assertEquals("发现好课 第3节", ((TextView) rv.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tv_item_4_title)).getText().toString());
        assertList(tap(rv, 2), "video_type", 530, 2);
    }

    @Test
    public void topicsTabOpensTheTopicByItsVideoId() {
        RecyclerView rv = tab(R.id.item_three, R.id.rv5, 3);
        // Topics send their id in "video_ext" rather than "video_type", again without a position.
        assertList(tap(rv, 1), "video_ext", 102, -9);
    }

    /** A new user is not VIP, and the config's payType "0" turns the pay flag on: paid entries lead to VipActivity. */
    @Test
    public void payFlagSendsNewUserToVip() {
        // Accepting the agreement on StartActivity starts the next screen; MainActivity is then
        // built from that very Intent and kept in main, so the tab() calls below reuse it.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.tv_agreement_agree).performClick();
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        String vip = VipActivity.class.getName();
        assertEquals(vip, tap(R.id.tv3).getComponent().getClassName());
        assertEquals(vip, tap(tab(R.id.item_one, R.id.rv2, 6), 0).getComponent().getClassName());
        assertEquals(vip, tap(tab(R.id.item_two, R.id.rv, 10), 0).getComponent().getClassName());
        assertEquals(vip, tap(tab(R.id.item_three, R.id.rv5, 3), 0).getComponent().getClassName());
        // The free strip has no pay check.
        assertList(tap(tab(R.id.item_one, R.id.rv1, 6), 0), "video_type", 3526, 0);
    }
}
