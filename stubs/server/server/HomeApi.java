package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the home list's endpoints, over data.json's "categories" (category → entry titles; each entry's
 * detail is in "strategies"): {@code GET entries?category=} lists a category's titles,
 * {@code GET search?keyword=} the titles of all categories that contain the keyword.
 */
public class HomeApi {
    public static void register(StandInServer server) {
        server.route("/entries", exchange -> reply(server, exchange, "category"));
        server.route("/search", exchange -> reply(server, exchange, "keyword"));
    }

    static void reply(StandInServer server, HttpExchange exchange, String key) throws IOException {
        String value = StandInServer.params(exchange).getQueryParameter(key);
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonElement> category : server.data.getAsJsonObject("categories").entrySet()) {
            for (JsonElement title : category.getValue().getAsJsonArray()) {
                if (key.equals("category") ? category.getKey().equals(value) : title.getAsString().contains(value)) {
                    data.add(title);
                }
            }
        }
        StandInServer.replyJson(exchange, ContentApi.answer("200", null, data));
    }
}
