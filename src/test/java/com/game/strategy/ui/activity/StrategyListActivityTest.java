package com.game.strategy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.game.strategy.ui.bean.StrategyPageBean;
import com.game.strategy.ui.bean.ad.GdtAdBean;
import com.game.strategy.ui.bean.ad.InforType;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.renvetia.sdk.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.AdApi;
import server.StandInServer;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class StrategyListActivityTest {
    Application app;
    StandInServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(app);
        // on wifi, where the app asks the public-IP echo for its address before an ad request
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Constants.requestIps = new String[]{server.baseUrl + "ip"};
        AdApi.requests.clear();
        AdApi.hits.clear();
    }

    @After
    public void tearDown() {
        NativeExpressAD.fill = false;
    }

    /** Opens a strategy's pages and waits until the list shows. */
    StrategyListActivity open(String title) throws Exception {
        Intent intent = new Intent(app, StrategyListActivity.class).putExtra("title", title);
        StrategyListActivity activity = Robolectric.buildActivity(StrategyListActivity.class, intent).setup().get();
        StandInServer.await(() -> activity.rvWebview.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The list's item types, as "information" / "ad" / "ads". */
    static String types(StrategyListActivity activity) {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < activity.items.size(); i++) {
            types.append(i == 0 ? "" : " ").append(activity.items.get(i).getInforType());
        }
        return types.toString();
    }

    @Test
    public void loadsEveryPageInTurnAndShowsThemWhenAdsAreOff() throws Exception {
        PrefsHelper.putBoolean(app, "ad", true);
        PrefsHelper.putBoolean(app, "adSdk", true);
        PrefsHelper.putInt(app, "count", 4);
        StrategyListActivity activity = open("新手开荒指南");
        assertEquals("information information information", types(activity));
        assertTrue(((StrategyPageBean.DataBean) activity.items.get(2)).getSc().startsWith("<h1>第三章 滑翔伞</h1>"));
        assertEquals(3, activity.adapter.getItemCount());
        for (int page = 0; page < 3; page++) {
            assertTrue(server.requests.contains("GET /pages?title=%E6%96%B0%E6%89%8B%E5%BC%80%E8%8D%92%E6%8C%87%E5%8D%97&page=" + page));
        }
        assertEquals(5, PrefsHelper.getInt("count", app));
        assertNull(LoadingDialog.dialog);

        PrefsHelper.putBoolean(app, "ad", false);
        PrefsHelper.putBoolean(app, "adSdk", false);
        assertEquals("information information", types(open("神庙速通路线")));
        assertTrue(AdApi.requests.isEmpty());

        StrategyListActivity none = open("无此攻略");
        assertTrue(none.items.isEmpty());
        assertNull(LoadingDialog.dialog);
    }

    @Test
    public void putsAnAdAfterEachPageFromGdtOrElseFromTheAppsAdApi() throws Exception {
        PrefsHelper.putBoolean(app, "adSdk", true);
        NativeExpressAD.fill = true;
        StrategyListActivity gdt = open("新手开荒指南");
        assertEquals("information ads information ads information ads", types(gdt));
        assertEquals("信息流广告 1", ((com.qq.e.ads.nativ.NativeExpressADView) ((GdtAdBean) gdt.items.get(1)).getView()).getBoundData().getTitle());
        assertTrue(AdApi.requests.isEmpty());

        NativeExpressAD.fill = false;
        StrategyListActivity api = open("新手开荒指南");
        assertEquals("information ad information ad information ad", types(api));
        assertEquals(3, AdApi.requests.size());
        assertEquals("YOUR_BANNER_APP_ID", AdApi.requests.get(0).getAsJsonObject("appInfoParam").get("appId").getAsString());
        assertEquals("127.0.0.1", AdApi.requests.get(0).get("ip").getAsString());
    }
}
