package com.game.strategy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.game.strategy.R;
import com.game.strategy.ui.adapter.ImageAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.StandInServer;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Test
    public void showsStrategyOfTitleWithItsPicturesAndCountsTheView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start(app);
        // From 4, the count must reach 5 after one opening.
        PrefsHelper.putInt(app, "count", 4);
        Intent intent = new Intent(app, DetailActivity.class).putExtra("title", "落日渡口");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Waits for the image adapter, which the test uses as the sign that the reply has been
        // shown.
        StandInServer.await(() -> activity.rvImage.getAdapter() != null);

        assertEquals("落日渡口", activity.tvTitle.getText().toString());
        // The shown message holds three paragraphs separated by blank lines.
        assertEquals("渡口的船夫只在黄昏出现。\n\n带上三条鱼和他交换，可以得到一张旧地图。\n\n地图标出了湖底沉船的位置。",
                activity.tvName.getText().toString());
        String images = server.baseUrl + "images/";
        // Each picture path comes back as a full URL under the server's images/ directory, in
        // order.
        assertEquals(Arrays.asList(images + "ferry1.png", images + "ferry2.png", images + "ferry3.png"),
                ((ImageAdapter) activity.rvImage.getAdapter()).getData());
        assertEquals(5, PrefsHelper.getInt("count", app));

        activity.findViewById(R.id.rl_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMessageWithNoDoubleSpaceIsShownWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start(app);
        JsonObject strategy = new JsonObject();
        strategy.addProperty("title", "山间小径");
        strategy.addProperty("msg", "小径通往山顶的瞭望台。");
        strategy.addProperty("pic", "images/path.png");
        // The added strategy changes the server's shared data, so the finally removes it even if
        // an assertion fails.
        server.data.getAsJsonArray("strategies").add(strategy);
        try {
            Intent intent = new Intent(app, DetailActivity.class).putExtra("title", "山间小径");
            DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
            StandInServer.await(() -> activity.rvImage.getAdapter() != null);
            // The message has no double space and is shown exactly as stored.
            assertEquals("小径通往山顶的瞭望台。", activity.tvName.getText().toString());
        } finally {
            server.data.getAsJsonArray("strategies").remove(strategy);
        }
    }
}
