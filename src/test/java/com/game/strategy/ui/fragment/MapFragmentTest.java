/*
 * Tests MapFragment hosted in a plain FragmentActivity against StandInServer. It covers the map
 * page it loads and the lock overlay tied to the "map" pref and to EventBus Event 3. It also
 * covers the search, cluster and category controls, which drive the page through evaluated
 * JavaScript. The category control continues into TagActivity, where a pick finishes that screen
 * and sends a click script to the map page.
 */
package com.game.strategy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;

import com.game.strategy.R;
import com.game.strategy.ui.activity.TagActivity;
import com.game.strategy.ui.activity.UnlockActivity;
import com.game.strategy.ui.bean.CategoryBean;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import unnamed.Event;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    Application app;
    StandInServer server;
    FragmentActivity host;
    MapFragment fragment;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(app);
    }

    /** Hosts the tab in a plain activity, as the main screen does, with the map bought or not. */
    void open(boolean map) {
        // The pref has to be written before the fragment is added, because the lock is decided
        // when the view is created.
        PrefsHelper.putBoolean(app, "map", map);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MapFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    void click(int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String lastScript() {
        // Each control's effect on the page is checked through the last script the ShadowWebView
        // recorded.
        return shadowOf(fragment.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void lockedMapLoadsThePageShowsTheLockWhoseButtonOpensUnlockUntilEvent3() throws Exception {
        open(false);
        // The page is loaded from the server's base URL plus "map/".
        assertEquals(server.baseUrl + "map/", shadowOf(fragment.webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, fragment.webView.getSettings().getMixedContentMode());
        assertEquals(View.VISIBLE, fragment.flItem.getVisibility());

        // This button inside the lock opens UnlockActivity for "map" and logs the map_unlock
        // analytics event.
        click(R.id.rv);
        Intent unlock = shadowOf(host).getNextStartedActivity();
        assertEquals(UnlockActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("map", unlock.getStringExtra("type"));
        assertTrue(MobclickAgent.events.stream().anyMatch(e -> e[0].equals("map_unlock")));

        // The assertion follows the post without idling, so the lock must be hidden while the
        // event is being delivered.
        EventBus.getDefault().post(new Event(3));
        assertEquals(View.GONE, fragment.flItem.getVisibility());
    }

    @Test
    public void aRecreatedViewStillHidesTheLockOnEvent3() {
        open(false);
        // Detaching and attaching destroy and recreate the view, so Event 3 has to reach the new
        // flItem, not the old one.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(View.VISIBLE, fragment.flItem.getVisibility());
        EventBus.getDefault().post(new Event(3));
        assertEquals(View.GONE, fragment.flItem.getVisibility());
    }

    @Test
    public void boughtMapNeverShowsTheLock() {
        open(true);
        assertEquals(View.GONE, fragment.flItem.getVisibility());
    }

    @Test
    public void searchClusterAndCategoryDriveTheMapPage() throws Exception {
        open(true);
        click(R.id.iv_search);
        assertEquals(View.GONE, fragment.rlHead.getVisibility());
        assertEquals(View.VISIBLE, fragment.llSearch.getVisibility());
        // Typing sets the page's keyword field as the text changes, with no search button pressed.
        fragment.etContent.setText("神庙");
        assertEquals("$('#KeyWords').val(\"神庙\");", lastScript());
        // Cancel brings back the header, hides the search bar and empties the field.
        click(R.id.tv_cancel);
        assertEquals(View.VISIBLE, fragment.rlHead.getVisibility());
        assertEquals(View.GONE, fragment.llSearch.getVisibility());
        assertEquals("", fragment.etContent.getText().toString());

        // The all-tag button toggles clustering: the first press sends 1 and the second sends 0.
        click(R.id.iv_all_tag);
        assertEquals("$(\"#iscluster\").val(\"1\").change()", lastScript());
        click(R.id.iv_all_tag);
        assertEquals("$(\"#iscluster\").val(\"0\").change()", lastScript());

        click(R.id.iv_tag);
        Intent tags = shadowOf(host).getNextStartedActivity();
        assertEquals(TagActivity.class.getName(), tags.getComponent().getClassName());
        // TagActivity is built from the intent the fragment started, so a pick made there can be
        // checked on this fragment's page.
        TagActivity tag = Robolectric.buildActivity(TagActivity.class, tags).setup().get();
        // Children with a name, grouped under their parent's name; 203 has none.
        assertEquals(7, tag.categories.size());
        // Index 3 is 宝箱 under the 收集 group. Index 5 is 守护者, whose getName1 holds its parent's
        // name.
        CategoryBean chest = tag.categories.get(3);
        assertEquals("宝箱", chest.getName());
        assertEquals("收集", chest.getSuspensionTag());
        assertEquals("守护者", tag.categories.get(5).getName());
        assertEquals("敌人", tag.categories.get(5).getName1());

        // Clicking the row at index 3 finishes TagActivity and makes the page click the element
        // whose data-type is 201.
        tag.rv.getChildAt(3).performClick();
        assertTrue(tag.isFinishing());
        assertTrue(lastScript().contains("attr('data-type') === \"201\";}).click()"));
    }
}
