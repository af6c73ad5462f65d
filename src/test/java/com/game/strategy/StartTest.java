package com.game.strategy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.strategy.ui.activity.SplashActivity;
import com.renvetia.sdk.ad_api.SdkHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/**
 * The app's start, which the README's command runs: the stand-in server, the launcher activity started as Android
 * starts it, its splash until the main screen opens, then the tab named by the "tab" property (home, strategy, map,
 * my; home by default). Prints the screen's visible texts and writes target/screen-TAB.png. The native graphics mode,
 * in which the screen draws, is a Robolectric sandbox of its own: the stand-in server is started in it once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    static final String[] TABS = {"home", "strategy", "map", "my"};
    static final int[] BUTTONS = {R.id.radio1s, R.id.radio2s, R.id.radio_map, R.id.radio3s};

    @Test
    public void startsOnTheMainScreenAndDrawsIt() throws Exception {
        String tab = System.getProperty("tab", "home");
        int button = BUTTONS[Arrays.asList(TABS).indexOf(tab)];
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start(app);
        SdkHost.online(app, true);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        SdkHost.await(splash::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        main.findViewById(button).performClick();
        // until the server has had no request for a second
        int seen = -1;
        for (int quiet = 0; quiet < 20; seen = server.requests.size()) {
            quiet = seen == server.requests.size() ? quiet + 1 : 0;
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        List<String> texts = new ArrayList<>();
        texts(main.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("[screen " + tab + "] " + text);
        }
        View root = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        String png = "target/screen-" + tab + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen " + tab + "] " + png);

        assertEquals(button, main.rgTab.getCheckedRadioButtonId());
        byte[] file = Files.readAllBytes(Paths.get(png));
        Bitmap written = BitmapFactory.decodeByteArray(file, 0, file.length);
        View tabs = main.rgTab;
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        assertEquals(app.getResources().getColor(R.color.title_bar), written.getPixel(2, at[1] + tabs.getHeight() - 2));
    }

    /** The texts of the views shown on the screen, in order. */
    static void texts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
