/*
 * Tests StrategyFragment hosted in a plain FragmentActivity against StandInServer. It covers the
 * recommended list, capped at six of eight, the type tags, the list of new strategies, and the
 * "count" gate that clicks pass through. open waits until both adapters exist and the tag layout
 * has children, because all three load over the network. New strategies are fetched through the
 * presenter while LoadingDialog shows. The "more" screen, StrategyAdviceActivity, is checked
 * through the same gate.
 */
package com.game.strategy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.game.strategy.R;
import com.game.strategy.ui.activity.AlbumActivity;
import com.game.strategy.ui.activity.SearchActivity;
import com.game.strategy.ui.activity.StrategyAdviceActivity;
import com.game.strategy.ui.activity.StrategyListActivity;
import com.game.strategy.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class StrategyFragmentTest {
    Application app;
    FragmentActivity host;
    StrategyFragment fragment;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandInServer.start(app);
    }

    /** Hosts the tab in a plain activity, as the main screen does, with the given count, and waits for its lists. */
    void open(int count) throws Exception {
        // The count is stored before the fragment is added, so the gate reads the value the test
        // chose.
        PrefsHelper.putInt(app, "count", count);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new StrategyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StandInServer.await(() -> fragment.strategy1Adapter != null && fragment.strategy2Adapter != null
                && fragment.aflStrategyType.getChildCount() > 0);
    }

    Intent started() throws Exception {
        // Waits for the next started activity and consumes it, so each call sees the start that
        // follows.
        StandInServer.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    void assertOpens(Class<?> screen, String extra, String value) throws Exception {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
    }

    void click(int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsSixRecommendedTheTypesAndTheNewOnesAndOpensEach() throws Exception {
        open(5);
        // Eight recommended strategies are loaded, but the list shows only the first six.
        assertEquals(8, fragment.adviceList.size());
        assertEquals(6, fragment.rvStrategy1.getAdapter().getItemCount());
        TextView second = fragment.rvStrategy1.getChildAt(1).findViewById(R.id.tv_strategy);
        assertEquals("风之高原", second.getText().toString());
        assertEquals(3, fragment.rvStrategy2.getAdapter().getItemCount());

        assertEquals(3, fragment.aflStrategyType.getChildCount());
        TextView temple = fragment.aflStrategyType.getChildAt(0).findViewById(R.id.text);
        TextView atlas = fragment.aflStrategyType.getChildAt(2).findViewById(R.id.text);
        assertEquals("神庙", temple.getText().toString());
        assertEquals("海拉鲁全境收集图鉴", atlas.getText().toString());
        // getTextSize returns pixels, which equal these values at the default density Robolectric
        // uses.
        assertEquals(14, temple.getTextSize(), 0.01);
        assertEquals(12, atlas.getTextSize(), 0.01);

        fragment.rvStrategy1.getChildAt(1).performClick();
        assertOpens(StrategyListActivity.class, "title", "风之高原");
        atlas.performClick();
        assertOpens(AlbumActivity.class, "title", "海拉鲁全境收集图鉴");
        click(R.id.iv_search);
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());

        // A new strategy is fetched while the loading dialog shows. Once WebActivity opens with
        // the HTML body as its "url", the dialog is cleared and count goes from 5 to 6.
        fragment.rvStrategy2.getChildAt(1).performClick();
        assertTrue(LoadingDialog.dialog.isShowing());
        assertOpens(WebActivity.class, "url", "<p>五个生命松露一起下锅，就是满心料理。</p>");
        assertNull(LoadingDialog.dialog);
        assertEquals(6, PrefsHelper.getInt("count", app));
    }

    @Test
    public void aRecreatedViewShowsBothListsAgain() throws Exception {
        open(5);
        // Detaching and attaching recreate the view, so both adapters must be set again on the new
        // RecyclerViews.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        StandInServer.await(() -> fragment.rvStrategy1.getAdapter() != null && fragment.rvStrategy2.getAdapter() != null);
        assertEquals(6, fragment.rvStrategy1.getAdapter().getItemCount());
        assertEquals(3, fragment.rvStrategy2.getAdapter().getItemCount());
    }

    @Test
    public void gateWithNoAdResetsCountAndOpensTheRecommendedOrNewOne() throws Exception {
        // A count of 14 is over the gate. With no ad, count drops to 0 and the recommended
        // strategy opens.
        open(14);
        fragment.rvStrategy1.getChildAt(2).performClick();
        assertOpens(StrategyListActivity.class, "title", "落日渡口");
        assertEquals(0, PrefsHelper.getInt("count", app));

        // For a new strategy the gate first resets count to 0, and the open then adds one, so it
        // ends at 1.
        PrefsHelper.putInt(app, "count", 14);
        fragment.rvStrategy2.getChildAt(0).performClick();
        assertOpens(WebActivity.class, "url", "<p>雷雨天卸下金属装备，雷就不会劈到你。</p>");
        assertEquals(1, PrefsHelper.getInt("count", app));
    }

    @Test
    public void unknownNewStrategyEndsTheDialogAndOpensNothing() throws Exception {
        open(5);
        // The dialog is shown by hand. An unknown id must still dismiss it, open nothing and leave
        // count at 5.
        LoadingDialog.show(host);
        fragment.presenter.loadStrategy("gone");
        StandInServer.await(() -> LoadingDialog.dialog == null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).peekNextStartedActivity());
        assertEquals(5, PrefsHelper.getInt("count", app));
    }

    @Test
    public void moreShowsTheWholeRecommendedListWhichOpensThroughTheGateAndBackCloses() throws Exception {
        open(5);
        // The "more" button starts StrategyAdviceActivity, which is then built from that intent.
        click(R.id.fl_more);
        Intent more = started();
        assertEquals(StrategyAdviceActivity.class.getName(), more.getComponent().getClassName());

        ActivityController<StrategyAdviceActivity> controller = Robolectric.buildActivity(StrategyAdviceActivity.class, more);
        StrategyAdviceActivity advice = controller.setup().get();
        assertEquals("精品攻略推荐", advice.tvTitle.getText().toString());
        // The full list of eight is shown here, not the six from the tab.
        assertEquals(8, advice.rvStrategy.getAdapter().getItemCount());
        // With count still at 5, below the gate, row 7 opens its list directly.
        advice.rvStrategy.getChildAt(7).performClick();
        Intent list = shadowOf(advice).getNextStartedActivity();
        assertEquals(StrategyListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("神庙速通路线", list.getStringExtra("title"));

        // At 14 the gate resets count to 0, and row 6 opens once it has passed.
        PrefsHelper.putInt(app, "count", 14);
        advice.rvStrategy.getChildAt(6).performClick();
        StandInServer.await(() -> shadowOf(advice).peekNextStartedActivity() != null);
        assertEquals("新手开荒指南", shadowOf(advice).getNextStartedActivity().getStringExtra("title"));
        assertEquals(0, PrefsHelper.getInt("count", app));

        advice.findViewById(R.id.rl_back).performClick();
        // runs the debounced click's re-enabling, which later tests' clicks need
        shadowOf(Looper.getMainLooper()).idle();
        // The back row finishes the screen.
        assertTrue(advice.isFinishing());
    }
}
