package com.lorromex.onlineRetailers;

import static com.lorromex.onlineRetailers.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonElement;
import com.lorromex.onlineRetailers.ui.activity.ListVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

public class ListVideoTest extends AppTest {

    private ListVideoActivity a;
    private RecyclerView rv;

    /** Opens the screen with the extras a tab sends and waits for its first page. */
    private void open(String extra, int value, int position, int rows) {
        // Only the server's media address can be played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/sample.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ListVideoActivity.class)
                .putExtra(extra, value).putExtra("position", position);
        a = Robolectric.buildActivity(ListVideoActivity.class, in).setup().get();
        rv = a.findViewById(R.id.rv_details);
        waitFor(() -> data().size() == rows);
    }

    private List<?> data() {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private View row(int i) {
        rv.scrollToPosition(i);
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The chosen row is drawn in the dark selected colour, the others in light gray. */
    private boolean selected(int i) {
        return ((TextView) row(i).findViewById(R.id.tv_video)).getCurrentTextColor() == Color.parseColor("#39424E");
    }

    private int state() {
        return ((VideoView) a.findViewById(R.id.dk)).getCurrentPlayState();
    }

    @Test
    public void showsChosenRowSelectsAndPlays() {
        open("video_type", 530, 2, 10);
        assertEquals("发现好课 第3节", text(a, R.id.tv_detail_title));
        assertEquals("共23节", text(a, R.id.tv_all));
        ImageView cover = a.findViewById(R.id.iv_dk_bg);
        waitFor(() -> cover.getDrawable() != null);
        assertTrue(selected(2));
        assertFalse(selected(0));

        row(4).performClick();
        assertEquals("发现好课 第5节", text(a, R.id.tv_detail_title));
        assertTrue(selected(4));
        assertFalse(selected(2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_play).getVisibility());

        a.findViewById(R.id.rl_play).performClick();
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_play).getVisibility());
        waitFor(() -> state() == VideoView.STATE_PLAYING);

        // Fullscreen: the first Back leaves it, the next one closes the screen.
        VideoView dk = a.findViewById(R.id.dk);
        a.findViewById(xyz.doikki.videocontroller.R.id.fullscreen).performClick();
        assertTrue(dk.isFullScreen());
        a.onBackPressed();
        assertFalse(dk.isFullScreen());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    private void loadMore(int rows) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> data().size() == rows);
    }

    /** Scrolling to the end loads page after page until total is reached, by category or by topic. */
    @Test
    public void pagingStopsAtTotal() {
        open("video_type", 530, 0, 10);
        loadMore(20);
        loadMore(23);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(23, data().size());
        assertTrue(selected(0));

        open("video_ext", 101, 0, 10);
        assertEquals("共12节", text(a, R.id.tv_all));
        loadMore(12);
    }

    /** A bilibili row plays the address the look-up resolves, not its own link; an unknown one shows a toast. */
    @Test
    public void bilibiliRowPlaysResolvedAddressOrToasts() throws IOException {
        useData(data -> {
            for (JsonElement v : data.getAsJsonArray("videos")) {
                if (v.getAsJsonObject().has("author")) {
                    v.getAsJsonObject().addProperty("link", "{server}media/unplayable.mp4");
                }
            }
        });
        open("video_type", 526, 0, 10);
        // The first look-up answers from another thread: the player gets its controls once it has landed.
        waitFor(() -> a.findViewById(xyz.doikki.videocontroller.R.id.fullscreen) != null);
        a.findViewById(R.id.rl_play).performClick();
        waitFor(() -> state() == VideoView.STATE_PLAYING);

        row(1).performClick();
        waitFor(() -> "播放地址出错啦".equals(ShadowToast.getTextOfLatestToast()));
    }
}
