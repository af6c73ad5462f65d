/*
 * Serves the ad SDK's HTTP calls from data.json on a built-in HTTP server: register binds ad, ip
 * and ads to their path prefixes, and each of those handlers first passes the exchange through
 * record, so every request lands in the static hits list before it is answered. ad picks the first
 * listed ad whose appId, adType and position equal the request slot's, and answer rewrites it with
 * tracking URLs that point back at this server's ads handler, which then serves those URLs, click
 * ids, pages and generated files. The static lists hits, requests and clickIds are shared by all
 * instances and request threads, so tracks reads hits while holding that list's lock.
 */
package server;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the ad SDK's ad server (POST ad_api/media_test and media_ad), its public-IP echo (ip, ip.json), its
 * tracking URLs, click URLs and ad files. Ads come from the "ads" key of data.json: an ad answers a request when its
 * appId, adType and position match the request's; its "tracks" list the track types it reports (those in "post" by
 * POST), each at ads/track/{adId}/{type} with the macros the SDK replaces. Every hit is recorded in {@link #hits}.
 */
public class AdApi {
    /** A request the server got: its path, method, query parameters (decoded), body and User-Agent. */
    public static class Hit {
        public String path, method, body, userAgent;
        public Uri query;

        public String param(String name) {
            return query.getQueryParameter(name);
        }
    }

    public static final List<Hit> hits = Collections.synchronizedList(new ArrayList<>());
    public static final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> clickIds = Collections.synchronizedList(new ArrayList<>());

    final StandInServer server;
    final JsonObject ads;

    AdApi(StandInServer server) {
        this.server = server;
        ads = server.data.getAsJsonObject("ads");
    }

    public static void register(StandInServer server) {
        AdApi api = new AdApi(server);
        server.http.createContext("/ad_api/", api::ad);
        server.http.createContext("/ip", api::ip);
        server.http.createContext("/ads/", api::ads);
    }

    static Hit record(HttpExchange exchange) throws IOException {
        Hit hit = new Hit();
        hit.path = exchange.getRequestURI().getPath();
        hit.method = exchange.getRequestMethod();
        hit.query = Uri.parse("http://x/?" + (exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery()));
        hit.body = new String(StandInServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        hit.userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
        hits.add(hit);
        return hit;
    }

    /** The hits of one ad's track type, in the order they came. */
    public static List<Hit> tracks(String adId, int type) {
        List<Hit> found = new ArrayList<>();
        synchronized (hits) {
            for (Hit hit : hits) {
                if (hit.path.equals("/ads/track/" + adId + "/" + type)) {
                    found.add(hit);
                }
            }
        }
        return found;
    }

    /** The ad of the request's slot (appInfoParam.appId), ad type and position; an unknown slot is an error. */
    void ad(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonParser().parse(record(exchange).body).getAsJsonObject();
        requests.add(request);
        String appId = request.getAsJsonObject("appInfoParam").get("appId").getAsString();
        JsonObject slot = request.getAsJsonObject("adSlotInfoParam");
        boolean known = ads.getAsJsonArray("apps").contains(new JsonPrimitive(appId));
        JsonObject found = null;
        for (JsonElement element : ads.getAsJsonArray("list")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("appId").getAsString().equals(appId)) {
                known = true;
                if (found == null && ad.get("adType").equals(slot.get("adType")) && ad.get("position").equals(slot.get("position"))) {
                    found = ad;
                }
            }
        }
        JsonObject reply = new JsonObject();
        if (!known) {
            reply.addProperty("code", 1001);
            reply.addProperty("msg", "广告位不存在:" + appId);
            StandInServer.replyJson(exchange, reply);
            return;
        }
        JsonObject data = new JsonObject();
        data.add("requestId", request.get("requestId"));
        data.addProperty("statusCode", found == null ? 204 : 0);
        data.add("ads", found == null ? JsonNull.INSTANCE : answer(found));
        reply.addProperty("code", 0);
        reply.addProperty("msg", found == null ? "暂无广告" : "ok");
        reply.add("data", data);
        StandInServer.replyJson(exchange, reply);
    }

    /** The ad as the SDK reads it: links on this server, and a TrackBean for each of its track types. */
    JsonObject answer(JsonObject ad) {
        JsonObject answer = new JsonParser().parse(ad.toString().replace("{server}", server.baseUrl)).getAsJsonObject();
        String adId = ad.get("adId").getAsString();
        JsonArray post = ad.has("post") ? ad.getAsJsonArray("post") : new JsonArray();
        JsonArray tracks = new JsonArray();
        for (JsonElement type : ad.getAsJsonArray("tracks")) {
            // n: the ad request served, so that each ad served has tracking URLs of its own
            String url = server.baseUrl + "ads/track/" + adId + "/" + type + "?n=" + requests.size();
            JsonObject track = new JsonObject();
            track.add("type", type);
            JsonArray urls = new JsonArray();
            if (post.contains(type)) {
                track.addProperty("method", "post");
                track.addProperty("contentType", "application/json");
                track.addProperty("content", "{\"down\":\"__DOWN_X__,__DOWN_Y__\",\"up\":\"__UP_X__,__UP_Y__\",\"ts\":\"__TIME_START__\",\"click\":\"__CLICK_ID__\"}");
            } else if (type.getAsInt() >= 31) {
                url += "&dur=__VIDEO_TIME__&end=__VIDEO__END__TIME__&scene=__VIDEO__SCENE__&ts=__TIME_START__&click=__CLICK_ID__";
            } else {
                url += "&down=__DOWN_X__,__DOWN_Y__&up=__UP_X__,__UP_Y__&ts=__TIME_START__&te=__TIME_END__&click=__CLICK_ID__";
            }
            urls.add(url);
            track.add("urls", urls);
            tracks.add(track);
        }
        answer.add("tracks", tracks);
        for (String key : new String[]{"appId", "adType", "position", "post", "dstlink"}) {
            answer.remove(key);
        }
        return answer;
    }

    /** The caller's address, as text or, for ip.json, as {"code":"0","data":{"ip"}}. */
    void ip(HttpExchange exchange) throws IOException {
        record(exchange);
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        if (exchange.getRequestURI().getPath().endsWith(".json")) {
            JsonObject data = new JsonObject();
            data.addProperty("ip", ip);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "0");
            reply.add("data", data);
            StandInServer.replyJson(exchange, reply);
        } else {
            StandInServer.reply(exchange, 200, "text/plain", ip.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** ads/track/{adId}/{type} (recorded), ads/click/{adId} (a new click id and the ad's real link), ads/page/{adId}, ads/file/{name}. */
    void ads(HttpExchange exchange) throws IOException {
        Hit hit = record(exchange);
        String[] parts = hit.path.split("/");
        JsonObject ad = parts.length > 3 ? find(parts[3]) : null;
        if (parts.length == 5 && parts[2].equals("track") && ad != null) {
            StandInServer.reply(exchange, 204, "text/plain", new byte[0]);
        } else if (parts.length == 4 && parts[2].equals("click") && ad != null && ad.has("dstlink")) {
            String clickId = "ck" + parts[3] + "-" + (clickIds.size() + 1);
            clickIds.add(clickId);
            JsonObject data = new JsonObject();
            data.addProperty("clickid", clickId);
            data.addProperty("dstlink", ad.get("dstlink").getAsString().replace("{server}", server.baseUrl));
            JsonObject reply = new JsonObject();
            reply.addProperty("ret", 0);
            reply.add("data", data);
            StandInServer.replyJson(exchange, reply);
        } else if (parts.length == 4 && parts[2].equals("page") && ad != null) {
            String html = "<html><body><h1>" + ad.get("title").getAsString() + "</h1><p>" + ad.get("descriptions").getAsString() + "</p></body></html>";
            StandInServer.reply(exchange, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (parts.length == 4 && parts[2].equals("file") && ads.getAsJsonObject("files").has(parts[3])) {
            JsonObject file = ads.getAsJsonObject("files").getAsJsonObject(parts[3]);
            String type = file.get("type").getAsString();
            byte[] body = type.equals("apk") ? apk(file) : type.equals("video") ? video(file) : png(file);
            StandInServer.reply(exchange, 200, type.equals("apk") ? "application/vnd.android.package-archive" : type + "/" + parts[3].replaceAll(".*\\.", ""), body);
        } else {
            StandInServer.reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    JsonObject find(String adId) {
        for (JsonElement element : ads.getAsJsonArray("list")) {
            if (element.getAsJsonObject().get("adId").getAsString().equals(adId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A zip holding a manifest that names the advertised package. */
    static byte[] apk(JsonObject file) throws IOException {
        // Unlike an APK built by Android's tools, the manifest written here is plain-text XML
        // rather than binary XML, and the archive carries no dex code and no signature.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"" + file.get("package").getAsString() + "\" />").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** An MP4 header (ftyp, and moov/mvhd with the duration in ms), without media. */
    static byte[] video(JsonObject file) {
        ByteBuffer mp4 = ByteBuffer.allocate(24 + 8 + 108);
        mp4.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        mp4.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        mp4.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0);
        mp4.putInt(1000).putInt(file.get("seconds").getAsInt() * 1000).putInt(0x10000).putShort((short) 0x100);
        return mp4.array();
    }

    /** A PNG of one colour. */
    static byte[] png(JsonObject file) {
        int width = file.get("width").getAsInt(), height = file.get("height").getAsInt();
        int rgb = Integer.parseInt(file.get("color").getAsString(), 16);
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + width * 3);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - (x - 1) % 3 * 8));
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] packed = new byte[raw.length + 64];
        packed = java.util.Arrays.copyOf(packed, deflater.deflate(packed));
        ByteBuffer png = ByteBuffer.allocate(8 + 25 + 12 + packed.length + 12);
        png.put(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(png, "IDAT", packed);
        chunk(png, "IEND", new byte[0]);
        return png.array();
    }

    static void chunk(ByteBuffer png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data).putInt((int) crc.getValue());
    }
}
