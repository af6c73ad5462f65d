/*
 * Runs the reward video ad end to end: the ad loads, starts RewardVideoActivity with the served ad
 * as its "data" extra, and each test builds that activity from the intent, sometimes after
 * changing the bean first. Playback is simulated by play, which fetches the video from the server
 * and feeds a shadow MediaPlayer either its duration or a failure before calling the view's
 * listeners. Tests then drive seeks, looper time, completion, touches and lifecycle steps, and
 * check the close countdown, the end view, the listener's events and which track types reach the
 * server and how often.
 */
package com.renvetia.sdk.ad_api;

import static com.renvetia.sdk.ad_api.SdkHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.renvetia.sdk.activity.WebActivity;
import com.renvetia.sdk.bean.AdSlotBean;
import com.renvetia.sdk.view.VolumeChangeObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import server.AdApi;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoApiAdTest {
    /** The intent of the reward activity that the ad started; its "data" is the served ad. */
    static Intent started(SdkHost host, String posId) {
        // Waits for onLoad, then takes the next started intent, which must target
        // RewardVideoActivity.
        new RewardVideoApiAd(host.activity, posId, host.listener).start();
        await(() -> host.listener.has("onLoad"));
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the reward activity that the ad started. */
    static RewardVideoActivity open(SdkHost host, String posId) {
        // setup takes the activity through create, start and resume, so its video view already
        // holds the URI that play reads.
        return Robolectric.buildActivity(RewardVideoActivity.class, started(host, posId)).setup().get();
    }

    static AdSlotBean.DataBean.AdsBean ad(Intent intent) {
        return (AdSlotBean.DataBean.AdsBean) intent.getSerializableExtra("data");
    }

    /**
     * VideoView is a shadow here: plays its URI the way the view would, through a shadow MediaPlayer that knows what
     * the server serves there (the duration from the MP4 header, or the failure), and calls the view's listeners.
     */
    static MediaPlayer play(ShadowVideoView video) throws IOException {
        // The URI the activity set is fetched directly so the shadow player can be told what that
        // source holds.
        String uri = video.getVideoURIString();
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        if (connection.getResponseCode() == 200) {
            try (InputStream in = connection.getInputStream()) {
                ByteBuffer mp4 = ByteBuffer.wrap(StandInServer.readAll(in));
                // The offsets assume a fixed layout of header boxes in the served file; the
                // duration field times 1000 over the timescale gives milliseconds, which the first
                // test expects to be 4000.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(mp4.getInt(24 + 8 + 24) * 1000 / mp4.getInt(24 + 8 + 20), 0));
            }
        } else {
            // Any non-200 answer registers an IOException for that source instead, carrying the
            // status code.
            ShadowMediaPlayer.addException(DataSource.toDataSource(uri), new IOException("HTTP " + connection.getResponseCode()));
        }
        MediaPlayer player = new MediaPlayer();
        // The info or exception must be registered before setDataSource, as the shadow looks the
        // source up from then on; a registered exception lands in the catch.
        try {
            player.setDataSource(uri);
            player.prepare();
            // The duration is set on the shadow view before onPrepared, so the activity's listener
            // sees the real length.
            video.setDuration(player.getDuration());
            video.getOnPreparedListener().onPrepared(player);
        } catch (IOException e) {
            // The second test expects this error to end in onError and a type 40 track.
            video.getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
        return player;
    }

    @Test
    public void theServersVideoPlaysWithQuartileTracksAndOffersCloseAtTheEnd() throws IOException {
        SdkHost host = new SdkHost();
        RewardVideoActivity activity = open(host, "reward");
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals(host.server.baseUrl + "ads/file/reward.mp4", video.getVideoURIString());
        MediaPlayer player = play(video);
        assertEquals(4000, activity.videoView.getDuration());
        // the polls land past the quartiles (30, 55 and 80 percent), not on them
        for (int second = 1; second <= 3; second++) {
            // Seeks to 1.2, 2.2 and 3.2 s of the 4 s video; the close text reads 2, then 1, then
            // the close label.
            activity.videoView.seekTo(second * 1000 + 200);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals(View.VISIBLE, activity.closeText.getVisibility());
            assertEquals(second == 3 ? "关闭" : "" + (3 - second), activity.closeText.getText().toString());
        }
        // Completion keeps the close label, and this ad's end view holds an image; the last test
        // gets a WebView there after setting end HTML.
        video.getOnCompletionListener().onCompletion(player);
        assertEquals("关闭", activity.closeText.getText().toString());
        assertTrue(activity.endView.getChildAt(0) instanceof ImageView);
        activity.closeText.performClick();
        assertTrue(activity.isFinishing());
        // The listener sees load, complete and close, in that order and nothing else.
        assertEquals(Arrays.asList("onLoad", "onComplete", "onClose"), host.listener.events);
        // Each listed type arrives exactly once.
        for (int type : new int[]{1, 39, 31, 32, 33, 34, 35, 36}) {
            SdkHost.awaitTrack("r1", type);
            assertEquals(1, AdApi.tracks("r1", type).size());
        }
        assertEquals("4", AdApi.tracks("r1", 35).get(0).param("dur"));
        assertEquals("4000", AdApi.tracks("r1", 35).get(0).param("end"));
        // Exactly one of types 41 and 42 arrives, and never type 40, which only the failing video
        // below produces.
        await(() -> AdApi.tracks("r1", 41).size() + AdApi.tracks("r1", 42).size() == 1);
        assertTrue(AdApi.tracks("r1", 40).isEmpty());
    }

    @Test
    public void aVideoThatCannotPlayOrIsMissingEndsInOnError() throws IOException {
        SdkHost host = new SdkHost();
        RewardVideoActivity activity = open(host, "reward-bad");
        // The reward-bad video fails, giving onError and type 40 but no type 31.
        play(shadowOf(activity.videoView));
        assertEquals(Arrays.asList("onLoad", "onError 视频播放失败"), host.listener.events);
        SdkHost.awaitTrack("r2", 40);
        assertTrue(AdApi.tracks("r2", 31).isEmpty());

        // Cleared so the list holds only the next ad's events on the reused host.
        host.listener.events.clear();
        Intent intent = started(host, "reward");
        // With no video on the bean the activity fails during setup, before any play.
        ad(intent).setVideo(null);
        Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
        assertEquals(Arrays.asList("onLoad", "onError 视频有误"), host.listener.events);
    }

    @Test
    public void aTapOrTheAutoLandingEndOpensTheAdOnceAndTheVideoStaysFinished() throws IOException {
        SdkHost host = new SdkHost();
        Intent intent = started(host, "reward");
        // Auto landing is set on the bean before the activity is built from the intent.
        ad(intent).getVideo().setAutoLanding(true);
        ActivityController<RewardVideoActivity> controller = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
        RewardVideoActivity activity = controller.get();
        MediaPlayer player = play(shadowOf(activity.videoView));
        long now = SystemClock.uptimeMillis();
        // Down, move and up at one point make a single tap; exactly one WebActivity start follows,
        // and the track's down and up match.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, 30, 40, 0));
        }
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        SdkHost.awaitTrack("r1", 2);
        assertEquals(AdApi.tracks("r1", 2).get(0).param("down"), AdApi.tracks("r1", 2).get(0).param("up"));

        // the end opens the landing page; coming back from it does not play the video again
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(player);
        // With auto landing, completion opens the landing page again.
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The full pause, stop, restart cycle of coming back from that page must leave the video
        // stopped.
        controller.pause().stop().restart().start().resume();
        assertFalse(activity.videoView.isPlaying());

        // an ad neither for the browser nor for the SDK's page asks once to download
        activity.adBean.setInteractionType(3);
        // Interaction type 3 takes the download path; the count of one shows no earlier click
        // showed a dialog.
        activity.handleAdClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void leavingBeforeTheEndStopsThePollAndTheVolumeReceiver() throws IOException {
        SdkHost host = new SdkHost();
        ActivityController<RewardVideoActivity> controller = Robolectric.buildActivity(RewardVideoActivity.class, started(host, "reward")).setup();
        RewardVideoActivity activity = controller.get();
        play(shadowOf(activity.videoView));
        activity.videoView.seekTo(1000);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("3", activity.closeText.getText().toString());
        // After destroy, seeking on and idling must leave the text at 3, proving the poll stopped,
        // and no receiver for the volume action may remain.
        controller.pause().stop().destroy();
        activity.videoView.seekTo(2000);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("3", activity.closeText.getText().toString());
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(VolumeChangeObserver.VOLUME_CHANGED_ACTION)).isEmpty());
    }

    @Test
    public void anEndPageLinkThatNoAppOpensLeavesThePageUp() throws IOException {
        SdkHost host = new SdkHost();
        Intent intent = started(host, "reward");
        // The end page holds only a link in a custom scheme that no installed app handles.
        ad(intent).getVideo().setEndHtml("<a href=\"weixin://dl/business\">关注</a>");
        RewardVideoActivity activity = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(play(shadowOf(activity.videoView)));
        WebView page = (WebView) activity.endView.getChildAt(0);
        // With activity checking on, starting an intent nothing resolves throws, so a true result
        // means the page client took the link itself without leaving the page.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/business"));
    }
}
