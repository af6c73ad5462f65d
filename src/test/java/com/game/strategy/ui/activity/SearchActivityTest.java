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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.game.strategy.R;
import com.qq.e.ads.splash.SplashAD;
import com.renvetia.sdk.ad_api.SdkHost;
import com.renvetia.sdk.util.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.AdApi;
import server.StandInServer;
import unnamed.PrefsHelper;
import unnamed.SearchHistoryHelper;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    Application app;
    StandInServer server;
    /**
     * Opened by each test through open or openWithSdkAds.
     */
    SearchActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(app);
    }

    void open() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Types a keyword and waits for its search to be answered. */
    void type(String keyword) throws Exception {
        // Counted before the text is set, since setting it starts the search; the idle then lets
        // the reply reach the views.
        int requests = server.requests.size();
        activity.etContent.setText(keyword);
        StandInServer.await(() -> server.requests.size() > requests);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void assertOpens(String title) throws Exception {
        // The detail screen can open after the action returns, so the test waits for it.
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is chosen by title, passed in the title extra.
        assertEquals(title, detail.getStringExtra("title"));
    }

    /** Clicks a view of the screen; its debounced listener takes the next click once the looper has run. */
    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String chip(int i) {
        // Text of the i-th history chip; chip 0 is the newest keyword.
        return ((TextView) activity.aflHistoryContent.getChildAt(i).findViewById(R.id.tv_search_content)).getText().toString();
    }

    @Test
    public void typingSuggestsTitlesWithTheKeywordAndTappingOneOpensIt() throws Exception {
        open();
        type("雪");
        StandInServer.await(() -> activity.adapter != null);
        // Suggestions replace the hot and history panel; 雪 matches two titles.
        assertEquals(View.VISIBLE, activity.rvSearch.getVisibility());
        assertEquals(View.GONE, activity.llSearchHotHistory.getVisibility());
        assertEquals("雪山神庙", activity.adapter.getData().get(0));
        assertEquals("北方雪原", activity.adapter.getData().get(1));
        assertEquals("北方雪原", ((TextView) activity.rvSearch.getChildAt(1).findViewById(R.id.tvCity)).getText().toString());
        // rows once bound to an empty entry show the next entries
        List<String> shown = activity.adapter.getData();
        // After this round trip the second row must be visible with a height, and a tap on it
        // opens 北方雪原.
        activity.adapter.setNewData(Arrays.asList("", ""));
        shadowOf(Looper.getMainLooper()).idle();
        activity.adapter.setNewData(shown);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.rvSearch.getChildAt(1).getVisibility());
        assertTrue(activity.rvSearch.getChildAt(1).getHeight() > 0);
        activity.rvSearch.getChildAt(1).performClick();
        assertOpens("北方雪原");
    }

    @Test
    public void searchKeySavesTheKeywordAndOpensTheFirstResultAndAChipSearchesAgain() throws Exception {
        open();
        type("神庙");
        // the suggestions are in before the search, or their late reply would count as its result
        StandInServer.await(() -> activity.adapter != null);
        // The search key opens the first result, 林间神庙, and saves 神庙 as the newest chip.
        activity.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertOpens("林间神庙");
        assertEquals("神庙", chip(0));

        type("火山");
        // 火山 finds nothing: a toast and no screen, but the keyword is still saved, giving two
        // chips with 火山 first.
        activity.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInServer.await(() -> "暂无搜索内容".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(2, activity.aflHistoryContent.getChildCount());
        assertEquals("火山", chip(0));

        // Tapping the older chip, 神庙, searches it again and opens the same first result.
        activity.aflHistoryContent.getChildAt(1).findViewById(R.id.tv_search_content).performClick();
        assertOpens("林间神庙");
    }

    @Test
    public void deleteHistoryCancelKeepsTheChipsConfirmEmptiesThem() {
        // History written before opening is shown newest first.
        SearchHistoryHelper history = new SearchHistoryHelper(app);
        history.add("翠湖");
        history.add("回复药");
        open();
        assertEquals("回复药", chip(0));
        assertEquals(2, activity.aflHistoryContent.getChildCount());

        click(R.id.iv_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling the delete dialog closes it and leaves both chips.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, activity.aflHistoryContent.getChildCount());

        click(R.id.iv_delete);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming clears the chips and the stored history.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, activity.aflHistoryContent.getChildCount());
        assertTrue(history.getHistory().isEmpty());
    }

    @Test
    public void cancelStepsBackFromTheResultsThenCloses() throws Exception {
        open();
        type("翠");
        // With suggestions up, the first cancel clears the text and shows the hot and history
        // panel again; only the second cancel finishes.
        click(R.id.tv_cancel);
        assertEquals("", activity.etContent.getText().toString());
        assertEquals(View.GONE, activity.rvSearch.getVisibility());
        assertEquals(View.VISIBLE, activity.llSearchHotHistory.getVisibility());
        assertFalse(activity.isFinishing());
        click(R.id.tv_cancel);
        assertTrue(activity.isFinishing());
    }

    /** Opens the screen with SDK ads on and ads not paid away, the SDK pointed at the stand-in ad server. */
    void openWithSdkAds(boolean splashFill) {
        new SdkHost();
        // Whether the splash fills decides if the banner comes at once or only after the splash
        // closes.
        SplashAD.fill = splashFill;
        AdManager.apiBannerId = "banner";
        PrefsHelper.putBoolean(app, "adSdk", true);
        open();
    }

    void awaitBanner() {
        SdkHost.await(() -> activity.container.findViewById(com.renvetia.sdk.R.id.iv_banner_ad) != null);
        // Only one child: the banner holds the container alone, even after a splash.
        assertEquals(1, activity.container.getChildCount());
        // shown at its size, the banner's picture is fetched
        SdkHost.await(() -> activity.container.getChildAt(0).getHeight() > 0
                && new ArrayList<>(AdApi.hits).stream().anyMatch(hit -> hit.path.equals("/ads/file/banner.png")));
    }

    @Test
    public void noSplashAdGivesTheOwnApiBannerInTheContainer() {
        openWithSdkAds(false);
        awaitBanner();
    }

    @Test
    public void filledSplashAdShowsInTheContainerThenTheBannerAfterItCloses() {
        openWithSdkAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the splash text fills the container and no banner exists yet.
        assertEquals("开屏广告", ((TextView) activity.container.getChildAt(0)).getText().toString());
        assertNull(activity.bannerAd);
        awaitBanner();
    }

    @Test
    public void paidAdsMakeNoAdRequest() {
        PrefsHelper.putBoolean(app, "adSdk", true);
        PrefsHelper.putBoolean(app, "ad", true);
        open();
        // With ad set to true the ads count as paid, so ten seconds of idle bring neither a splash
        // nor a banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(activity.splashAd);
        assertNull(activity.bannerAd);
        assertEquals(0, activity.container.getChildCount());
    }
}
