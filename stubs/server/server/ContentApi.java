package server;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's content server: strategy detail by title, SMS code, login with the code, rename. Its data
 * are data.json's "strategies" ({title, msg, pic: "#"-joined image paths}) and
 * "users" ({userphone, username, userpic}); image paths are answered as URLs on this server, which serves one
 * placeholder picture for them all. A user's "map_pay" / "ad_pay" are false unless a test sets them on
 * {@link #user(String)}. A strategy's pages, one by one, come from "strategy_pages" ({title, pages: [URL or HTML]}).
 */
public class ContentApi {
    public static StandInServer server;
    /** The last code issued to each phone, until a login uses it. */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();

    public static void register(StandInServer standIn) {
        server = standIn;
        standIn.route("/strategy", ContentApi::strategy);
        standIn.route("/sms", ContentApi::sms);
        standIn.route("/login", ContentApi::login);
        standIn.route("/username", ContentApi::username);
        standIn.route("/pages", ContentApi::pages);
        standIn.route("/images/", exchange -> StandInServer.reply(exchange, 200, "image/png",
                Files.readAllBytes(Paths.get("stubs/server/placeholder.png"))));
    }

    /** GET strategy?title= : the strategies of that title. */
    static void strategy(HttpExchange exchange) throws IOException {
        String title = StandInServer.params(exchange).getQueryParameter("title");
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("strategies")) {
            JsonObject strategy = element.getAsJsonObject();
            if (strategy.get("title").getAsString().equals(title)) {
                JsonObject item = strategy.deepCopy();
                StringBuilder pics = new StringBuilder();
                for (String pic : strategy.get("pic").getAsString().split("#")) {
                    pics.append(pics.length() == 0 ? "" : "#").append(server.baseUrl).append(pic);
                }
                item.addProperty("pic", pics.toString());
                data.add(item);
            }
        }
        StandInServer.replyJson(exchange, answer("200", null, data));
    }

    /** POST sms (phone): issues a 6-digit code, keeps it and prints it. */
    static void sms(HttpExchange exchange) throws IOException {
        String phone = StandInServer.params(exchange).getQueryParameter("phone");
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
        StandInServer.replyJson(exchange, answer("200", "验证码已发送", null));
    }

    /** POST login (phone, code, deviceId): the user of that phone, only with the code issued to it. */
    static void login(HttpExchange exchange) throws IOException {
        Uri params = StandInServer.params(exchange);
        String phone = params.getQueryParameter("phone");
        String code = params.getQueryParameter("code");
        if (code == null || !code.equals(codes.get(phone))) {
            StandInServer.replyJson(exchange, answer("400", "验证码错误", null));
            return;
        }
        codes.remove(phone);
        JsonObject user = user(phone).deepCopy();
        user.addProperty("userpic", server.baseUrl + user.get("userpic").getAsString());
        user.addProperty("map_pay", user.has("map_pay") && user.get("map_pay").getAsBoolean());
        user.addProperty("ad_pay", user.has("ad_pay") && user.get("ad_pay").getAsBoolean());
        JsonArray data = new JsonArray();
        data.add(user);
        StandInServer.replyJson(exchange, answer("200", "登录成功", data));
    }

    /** POST username (phone, username): renames a known user. */
    static void username(HttpExchange exchange) throws IOException {
        Uri params = StandInServer.params(exchange);
        String name = params.getQueryParameter("username");
        JsonObject user = find(params.getQueryParameter("phone"));
        if (user == null) {
            StandInServer.replyJson(exchange, answer("400", "用户不存在", null));
            return;
        }
        user.addProperty("username", name);
        StandInServer.replyJson(exchange, answer("200", "修改成功", new JsonPrimitive(name)));
    }

    /** GET pages?title=&page= : that page of the title's strategy pages; the message is the page count. */
    static void pages(HttpExchange exchange) throws IOException {
        Uri params = StandInServer.params(exchange);
        JsonArray pages = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("strategy_pages")) {
            if (element.getAsJsonObject().get("title").getAsString().equals(params.getQueryParameter("title"))) {
                pages = element.getAsJsonObject().getAsJsonArray("pages");
            }
        }
        int page = Integer.parseInt(params.getQueryParameter("page"));
        JsonArray data = new JsonArray();
        if (page >= 0 && page < pages.size()) {
            JsonObject item = new JsonObject();
            item.add("sc", pages.get(page));
            data.add(item);
        }
        StandInServer.replyJson(exchange, answer("200", String.valueOf(pages.size()), data));
    }

    static JsonObject find(String phone) {
        for (JsonElement element : server.data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("userphone").getAsString().equals(phone)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user of a phone, registered on first login; a test sets "map_pay" / "ad_pay" on it. */
    public static synchronized JsonObject user(String phone) {
        JsonObject user = find(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userphone", phone);
            user.addProperty("username", "玩家" + phone.substring(phone.length() - 4));
            user.addProperty("userpic", "images/head.png");
            server.data.getAsJsonArray("users").add(user);
        }
        return user;
    }

    static JsonObject answer(String code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }
}
