/*
 * Tests HomePageFragment hosted in a plain FragmentActivity against StandInServer. It covers the
 * category list sorted by pinyin under letter titles, the index bar, the radio buttons that switch
 * category, and the entry click gate built on the "count" pref and a reward video. setUp waits for
 * the first list before any test runs. awaitList detects a new list only when the adapter's data
 * list changes identity, so each load must hand the adapter a new list object. Tests read fragment
 * fields such as contentAdapter, layoutManager and mIndexBar directly.
 */
package com.game.strategy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.game.strategy.R;
import com.game.strategy.ui.activity.DetailActivity;
import com.game.strategy.ui.activity.SearchActivity;
import com.game.strategy.ui.bean.CityBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    Application app;
    FragmentActivity host;
    HomePageFragment fragment;

    /** Hosts the Home tab as the main screen does: a plain activity adding the fragment. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandInServer.start(app);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new HomePageFragment();
        // commitNow attaches the fragment synchronously, so its views and adapter exist before
        // awaitList reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        awaitList();
    }

    void awaitList() throws Exception {
        // The current list object is captured, and the wait ends when the adapter holds a
        // different object, even one with equal contents. The idle afterwards lets the
        // RecyclerView lay out the new rows.
        List<CityBean> shown = fragment.contentAdapter.getData();
        StandInServer.await(() -> fragment.contentAdapter.getData() != shown);
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (CityBean city : fragment.contentAdapter.getData()) {
            titles.add(city.getCity());
        }
        return titles;
    }

    /** The height of the letter title above the list's row at an adapter position (the header is row 0). */
    int titleAbove(int position) {
        // The position must be laid out on screen, because findViewByPosition returns null for a
        // row that is not.
        RecyclerView.LayoutManager layoutManager = fragment.rv.getLayoutManager();
        return layoutManager.getTopDecorationHeight(layoutManager.findViewByPosition(position));
    }

    void touch(View view, int action, float y) {
        // Builds one event at x 5 and the given y, with no meta state, and dispatches it straight
        // to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0));
    }

    @Test
    public void listsTheMiddleCategoryInPinyinOrderUnderLetterTitles() {
        // The category shown on open is sorted by the pinyin of each name. For example, 白 (bai)
        // comes before 北 (bei), then 翠 (cui), 风 (feng), 落 (luo) and 鹰 (ying).
        assertEquals(Arrays.asList("白石村", "北方雪原", "翠湖", "风之高原", "落日渡口", "鹰眼塔"), titles());
        TextView row = (TextView) fragment.layoutManager.findViewByPosition(1).findViewById(R.id.tvCity);
        assertEquals("白石村", row.getText().toString());
        int title = fragment.suspensionDecoration.titleHeight;
        // Position 0 is the header and has no title. 白石村 at 1 opens B and gets a title, 北方雪原 at 2
        // shares B and gets none, and 翠湖 at 3 opens C and gets one.
        assertEquals(Arrays.asList(0, title, 0, title), Arrays.asList(titleAbove(0), titleAbove(1), titleAbove(2), titleAbove(3)));
        // The index bar has one letter for each distinct first letter, in list order.
        assertEquals(Arrays.asList("B", "C", "F", "L", "Y"), fragment.mIndexBar.indexes);
    }

    @Test
    public void aRowOnceBoundToAnEmptyEntryShowsTheNextEntry() {
        // Binding the row to an entry with an empty name, and then back to real data, must not
        // leave the recycled row hidden or at zero height.
        List<CityBean> shown = fragment.contentAdapter.getData();
        CityBean empty = new CityBean();
        empty.setCity("");
        fragment.contentAdapter.setNewData(Arrays.asList(empty));
        shadowOf(Looper.getMainLooper()).idle();
        fragment.contentAdapter.setNewData(shown);
        shadowOf(Looper.getMainLooper()).idle();
        View row = fragment.layoutManager.findViewByPosition(1);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertTrue(row.getHeight() > 0);
    }

    /** On a short screen, where the list scrolls far enough to bring any letter to the top. */
    @Test
    @Config(qualifiers = "h200dp")
    public void theIndexBarsLetterScrollsToItsFirstEntry() {
        // The five letters share the bar's height equally, so 2.5 slots down is the middle of the
        // third slot, F.
        float slot = fragment.mIndexBar.getHeight() / 5f;
        touch(fragment.mIndexBar, MotionEvent.ACTION_DOWN, slot * 2.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("F", fragment.mTvSideBarHint.getText().toString());
        assertEquals(View.VISIBLE, fragment.mTvSideBarHint.getVisibility());
        // F's first entry, 风之高原, is data index 3, which is adapter position 4 after the header.
        assertEquals(4, fragment.layoutManager.findFirstVisibleItemPosition());
        // Lifting the finger hides the hint at once, with no idle needed.
        touch(fragment.mIndexBar, MotionEvent.ACTION_UP, slot * 2.5f);
        assertEquals(View.GONE, fragment.mTvSideBarHint.getVisibility());
    }

    @Test
    public void theFirstAndThirdButtonsLoadTheirCategoriesAndAnEmptyReplyShowsANetworkError() throws Exception {
        // The first and third buttons each load their own category, and awaitList waits for each
        // new list.
        fragment.rb1.setChecked(true);
        awaitList();
        assertEquals(Arrays.asList("林间神庙", "沙漠神庙", "雪山神庙"), titles());
        fragment.rb3.setChecked(true);
        awaitList();
        assertEquals(Arrays.asList("回复药", "火焰弓", "旅人之剑"), titles());

        // With the first button renamed, the request that follows gets an empty reply. The
        // previous list stays on screen and the network error toast shows.
        fragment.rb1.setText("火山");
        fragment.rb1.setChecked(true);
        StandInServer.await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("回复药", "火焰弓", "旅人之剑"), titles());
    }

    void assertOpens(Class<?> screen, String title) throws Exception {
        // Waits for the host's next started activity and consumes it, then checks its class and
        // "title" extra.
        StandInServer.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
    }

    @Test
    public void anEntryOpensItsDetailAndTheSearchButtonTheSearchScreen() throws Exception {
        // A count of 13 is not over the gate, so the entry opens and count is left untouched.
        PrefsHelper.putInt(app, "count", 13);
        fragment.layoutManager.findViewByPosition(2).performClick();
        assertOpens(DetailActivity.class, "北方雪原");
        assertEquals(13, PrefsHelper.getInt("count", app));

        fragment.getView().findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search screen is started without a title extra.
        assertOpens(SearchActivity.class, null);
    }

    @Test
    public void overThirteenTheGateWithNoVideoResetsCountAndOpensTheEntry() throws Exception {
        // A count of 14 is over the gate. With no video to show, count drops to 0 and the entry
        // opens directly.
        PrefsHelper.putInt(app, "count", 14);
        fragment.layoutManager.findViewByPosition(3).performClick();
        assertOpens(DetailActivity.class, "翠湖");
        assertEquals(0, PrefsHelper.getInt("count", app));
    }

    @Test
    public void aLoadedVideoShowsFirstAndItsCloseAfterTheEndResetsCountAndOpensTheEntry() throws Exception {
        // fill lets the video load, and a count of 20 sends the click through the gate.
        RewardVideoAD.fill = true;
        PrefsHelper.putInt(app, "count", 20);
        fragment.layoutManager.findViewByPosition(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        // The clock runs past the video's whole length, yet the entry must not open until the
        // close button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAD.VIDEO_MS));
        assertNull(shadowOf(host).peekNextStartedActivity());
        video.findViewById(android.R.id.closeButton).performClick();
        assertOpens(DetailActivity.class, "白石村");
        assertEquals(0, PrefsHelper.getInt("count", app));
    }
}
