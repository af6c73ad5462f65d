package com.game.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;

    /** Checks a tab and returns the one fragment then shown. */
    Fragment tab(int id) {
        main.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so isVisible reflects the new
        // tab.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment fragment : main.fragments) {
            if (fragment.isVisible()) {
                // A second visible fragment fails here, so at most one may be shown; null comes
                // back when none is.
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void eachTabShowsItsFragmentMadeOnceAndLogsItsEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start(app);
        // MobclickAgent.events is static, so entries left by earlier tests are cleared before the
        // activity starts.
        MobclickAgent.events.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInServer.await(() -> main.homeFragment.cities.size() == 6);
        // Home's entry requests so far; the later tab clicks must leave this count unchanged.
        long homeRequests = server.requests.stream().filter(r -> r.startsWith("GET /entries")).count();

        Fragment strategy = tab(R.id.radio2s);
        assertNotNull(strategy);
        assertSame(main.strategyFragment, strategy);
        Fragment map = tab(R.id.radio_map);
        assertSame(main.mapFragment, map);
        Fragment my = tab(R.id.radio3s);
        assertSame(main.myFragment, my);
        assertSame(strategy, tab(R.id.radio2s));
        assertSame(main.homeFragment, tab(R.id.radio1s));
        // Four fragments after five clicks, two of them revisits, means each tab's fragment was
        // made only once.
        assertEquals(4, main.fragments.size());
        assertEquals(6, main.homeFragment.cities.size());
        assertEquals(homeRequests, server.requests.stream().filter(r -> r.startsWith("GET /entries")).count());

        List<String> events = new ArrayList<>();
        for (String[] event : MobclickAgent.events) {
            events.add(event[0]);
        }
        // One event per click, in click order; the home tab logs tab_ep.
        assertEquals(Arrays.asList("tab_strategy", "tab_map", "tab_me", "tab_strategy", "tab_ep"), events);
    }
}
