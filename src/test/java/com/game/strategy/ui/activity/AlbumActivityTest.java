package com.game.strategy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.game.strategy.R;
import com.game.strategy.ui.bean.AlbumBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StandInServer;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    Application app;
    StandInServer server;
    /**
     * Set by open; each test opens its own activity with the count it needs.
     */
    AlbumActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(app);
    }

    /** Opens the albums of 神庙 with the given count and waits for the list. */
    void open(int count) throws Exception {
        // The stored count decides the path of a tap: 5 goes straight to the picture, 14 meets the
        // video gate.
        PrefsHelper.putInt(app, "count", count);
        Intent intent = new Intent(app, AlbumActivity.class).putExtra("title", "神庙");
        activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        // adapter is set once the album list is in; the short idle then lets the RecyclerView lay
        // out its rows so tap can reach them by index.
        StandInServer.await(() -> activity.adapter != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void tap(int position) {
        // Rows are found by child index, so the row must already be laid out on screen.
        activity.rvAlbum.getChildAt(position).performClick();
    }

    /** Waits for the web page to open and checks it shows the album's big picture. */
    void assertOpens(String picture) throws Exception {
        // The opening can come after the tap returns, so the test waits for the started activity.
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl + "images/" + picture, web.getStringExtra("url"));
        // The static loading dialog is cleared by the time the page opens.
        assertNull(LoadingDialog.dialog);
    }

    @Test
    public void listsTheTypesAlbumsAndOpensTheTappedOnesPicture() throws Exception {
        open(5);
        assertEquals("神庙", activity.tvTitle.getText().toString());
        // Type 神庙 has two albums; the second is checked in its data and in its bound row, where
        // tv_date shows the type name.
        assertEquals(2, activity.adapter.getData().size());
        AlbumBean.DataBean album = activity.adapter.getData().get(1);
        assertEquals("沙漠神庙夜景", album.getTitle());
        assertEquals(server.baseUrl + "images/album_desert.png", album.getPic());
        TextView title = activity.rvAlbum.getChildAt(1).findViewById(R.id.tv_title);
        TextView type = activity.rvAlbum.getChildAt(1).findViewById(R.id.tv_date);
        assertEquals("沙漠神庙夜景", title.getText().toString());
        assertEquals("神庙", type.getText().toString());

        tap(1);
        // The loading dialog is up right after the tap, before the page opens.
        assertTrue(LoadingDialog.dialog.isShowing());
        assertOpens("album_desert_big.png");
        // Each opened album adds one: 5 becomes 6.
        assertEquals(6, PrefsHelper.getInt("count", app));
    }

    @Test
    public void gateWithNoAdResetsCountAndOpensTheAlbum() throws Exception {
        open(14);
        // With no video to show, the gate resets the count and the opening adds one, giving 1.
        tap(0);
        assertOpens("album_forest_big.png");
        assertEquals(1, PrefsHelper.getInt("count", app));
    }

    @Test
    public void gateShowsFilledVideoWhichResetsCountOnCompletionAndOpensTheAlbumOnClose() throws Exception {
        // fill makes a reward video available, so the gate shows it in a dialog.
        RewardVideoAD.fill = true;
        open(14);
        tap(0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        // Playing the video to its full length resets the count to 0 but opens nothing yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAD.VIDEO_MS));
        assertEquals(0, PrefsHelper.getInt("count", app));
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // Closing the video opens the album, which adds one: 0 becomes 1.
        video.findViewById(android.R.id.closeButton).performClick();
        assertFalse(video.isShowing());
        assertOpens("album_forest_big.png");
        assertEquals(1, PrefsHelper.getInt("count", app));
    }

    @Test
    public void gateVideoSkippedOpensTheAlbumAndKeepsCount() throws Exception {
        RewardVideoAD.fill = true;
        open(14);
        tap(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Closing before the video ends keeps the count, so the opening turns 14 into 15.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        assertOpens("album_desert_big.png");
        assertEquals(15, PrefsHelper.getInt("count", app));
    }
}
