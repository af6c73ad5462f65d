package server;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.game.strategy.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the servers the app talks to (its content server, the ad SDK's ad server, the tracking and
 * public-IP echo URLs, downloads and the web map page), which cannot be had here. It listens on 127.0.0.1 at the
 * port of the app's {@code server_url} string resource and answers from {@code stubs/server/data.json}.
 * Started once per JVM by the tests and the start command.
 */
public class StandInServer {
    public static StandInServer instance;

    public final String baseUrl;
    public final JsonObject data;
    public final HttpServer http;
    /** Every request had, as "METHOD /path?query", in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public static synchronized StandInServer start(Context context) {
        // Each test's first click is taken: butterknife's debounce flag is static, and the post that sets it back
        // after the last test's click may have gone with that test's looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps the first test's storage folder, and each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The ad networks' stand-ins begin each test with no ad.
        SplashAD.fill = UnifiedBannerView.fill = NativeExpressAD.fill = NativeUnifiedAD.fill = NativeUnifiedAD.video = false;
        RewardVideoAD.fill = UnifiedInterstitialAD.fill = TTAdNative.fill = false;
        TTAdNative.interactionType = 3;
        // Each Robolectric sandbox (one per graphics mode) has its own copy of this class, but the port is one:
        // the JVM's system properties hold the server that has it, and a sandbox takes it over from another.
        Object bound = System.getProperties().get(StandInServer.class.getName());
        if (instance == null || bound != instance.http) {
            if (bound != null) {
                ((HttpServer) bound).stop(0);
            }
            try {
                instance = new StandInServer(context.getString(R.string.server_url));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.getProperties().put(StandInServer.class.getName(), instance.http);
        }
        return instance;
    }

    StandInServer(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        Uri uri = Uri.parse(baseUrl);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        ContentApi.register(this);
        AlbumApi.register(this);
        AdApi.register(this);
        AdSwitchApi.register(this);
        PayApi.register(this);
        UploadApi.register(this);
        StrategyTabApi.register(this);
        HomeApi.register(this);
        http.start();
    }

    /** Serves path with handler, recording and logging each request. */
    public void route(String path, HttpHandler handler) {
        http.createContext(path, exchange -> {
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            requests.add(request);
            System.out.println("[stand-in server] " + request);
            handler.handle(exchange);
        });
    }

    /** The request's query and, for a form POST, its body, as one Uri to read parameters from. */
    public static Uri params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String all = (query == null ? "" : query) + (body.isEmpty() ? "" : "&" + body);
        return Uri.parse("http://x/?" + all);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void replyJson(HttpExchange exchange, Object json) throws IOException {
        reply(exchange, 200, "application/json;charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until done holds (replies come back from other threads), for at most 30 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
