/*
 * Issues upload tokens to known phones, keeps uploaded files in memory by key and serves them
 * back, so an avatar can be uploaded and saved without Qiniu.
 */
package server;

import android.net.Uri;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the avatar upload: the app server's upload token ({@code GET upload/token?phone=}), Qiniu's form
 * upload ({@code POST /} multipart token, key?, file; only with a token issued here and no bigger than data.json's
 * "upload.maxBytes"; answers the key, by default "head/" and the file's SHA-1), the bucket's files
 * ({@code GET files/<key>}) and saving a user's avatar key ({@code POST head} phone, key).
 */
public class UploadApi {
    public static StandInServer server;
    public static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public static void register(StandInServer standIn) {
        server = standIn;
        standIn.route("/upload/token", UploadApi::token);
        standIn.route("/", UploadApi::upload);
        standIn.route("/files/", exchange -> {
            byte[] file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
            StandInServer.reply(exchange, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
        });
        standIn.route("/head", UploadApi::head);
    }

    static void token(HttpExchange exchange) throws IOException {
        if (ContentApi.find(StandInServer.params(exchange).getQueryParameter("phone")) == null) {
            StandInServer.replyJson(exchange, ContentApi.answer("400", "用户不存在", null));
            return;
        }
        JsonObject policy = new JsonObject();
        policy.add("scope", server.data.getAsJsonObject("upload").get("bucket"));
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String token = "standin:" + sha1(policy.toString().getBytes(StandardCharsets.UTF_8)) + ":"
                + Base64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        tokens.add(token);
        StandInServer.replyJson(exchange, ContentApi.answer("200", null, new JsonPrimitive(token)));
    }

    /** Qiniu's form upload. Anything else under "/" that no other route serves is not found. */
    static void upload(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/") || !exchange.getRequestMethod().equals("POST")) {
            StandInServer.reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, byte[]> form = multipart(exchange);
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        byte[] file = form.get("file");
        JsonObject answer = new JsonObject();
        int status = 200;
        // Unlike Qiniu, which checks a token's signature against the account's secret key, this
        // only accepts a token string it issued itself, and it never checks the policy's deadline.
        if (!form.containsKey("token") || !tokens.contains(new String(form.get("token"), StandardCharsets.UTF_8))) {
            status = 401;
            answer.addProperty("error", "bad token");
        } else if (file == null || file.length > server.data.getAsJsonObject("upload").get("maxBytes").getAsInt()) {
            status = 413;
            answer.addProperty("error", "request entity too large");
        } else {
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : "head/" + sha1(file);
            files.put(key, file);
            // Qiniu's default reply also carries the file's hash; this one holds only the key.
            answer.addProperty("key", key);
        }
        StandInServer.reply(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** POST head (phone, key): a known user's avatar becomes the uploaded file of that key. */
    static void head(HttpExchange exchange) throws IOException {
        Uri params = StandInServer.params(exchange);
        JsonObject user = ContentApi.find(params.getQueryParameter("phone"));
        String key = params.getQueryParameter("key");
        if (user == null || key == null || !files.containsKey(key)) {
            StandInServer.replyJson(exchange, ContentApi.answer("400", "头像保存失败", null));
            return;
        }
        user.addProperty("userpic", "files/" + key);
        StandInServer.replyJson(exchange, ContentApi.answer("200", "头像已更新", new JsonPrimitive(server.baseUrl + "files/" + key)));
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(StandInServer.readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        Map<String, byte[]> form = new HashMap<>();
        if (type == null || !type.contains("boundary=")) {
            return form;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headEnd < 0 || name < 0 || name > headEnd) {
                continue;
            }
            String content = part.substring(headEnd + 4, part.length() - 2);
            form.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return form;
    }

    static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
