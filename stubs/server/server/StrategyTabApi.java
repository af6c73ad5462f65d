package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Strategy tab's endpoints and the web map page. Over data.json's "advice" ({title, spic}) and
 * "newStrategies" ({id, title, spic, stime, content}): {@code GET advice} the recommended strategies,
 * {@code GET types} the strategy types (those that have albums), {@code GET newstrategies} the new strategies
 * without their content, {@code GET newstrategy?id=} one's content. {@code GET map/} is the map page
 * (stubs/server/map.html) with one {@code #TypeSwitch li} per named category of the app's mapcategory assets.
 */
public class StrategyTabApi {
    public static void register(StandInServer server) {
        server.route("/advice", exchange -> reply(exchange, server.data.getAsJsonArray("advice"), server, null));
        server.route("/types", exchange -> {
            Set<String> types = new LinkedHashSet<>();
            for (JsonElement album : server.data.getAsJsonArray("albums")) {
                types.add(album.getAsJsonObject().get("type").getAsString());
            }
            JsonArray data = new JsonArray();
            types.forEach(data::add);
            StandInServer.replyJson(exchange, ContentApi.answer("200", null, data));
        });
        server.route("/newstrategies", exchange -> reply(exchange, server.data.getAsJsonArray("newStrategies"), server, null));
        server.route("/newstrategy", exchange -> reply(exchange, server.data.getAsJsonArray("newStrategies"), server,
                StandInServer.params(exchange).getQueryParameter("id")));
        server.route("/map/", StrategyTabApi::map);
    }

    /** The items (all, or the one of that id with only its content), pictures as URLs on this server. */
    static void reply(HttpExchange exchange, JsonArray items, StandInServer server, String id) throws IOException {
        JsonArray data = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            if (id == null) {
                item.remove("content");
                item.addProperty("spic", server.baseUrl + item.get("spic").getAsString());
                data.add(item);
            } else if (item.get("id").getAsString().equals(id)) {
                JsonObject content = new JsonObject();
                content.add("content", item.get("content"));
                data.add(content);
            }
        }
        StandInServer.replyJson(exchange, ContentApi.answer("200", null, data));
    }

    static void map(HttpExchange exchange) throws IOException {
        JsonObject names = new JsonParser().parse(read("src/main/assets/mapcategory-zh.json")).getAsJsonObject();
        StringBuilder types = new StringBuilder();
        for (JsonElement parent : new JsonParser().parse(read("src/main/assets/mapcategory.json")).getAsJsonArray()) {
            for (JsonElement child : parent.getAsJsonObject().getAsJsonArray("children")) {
                String type = child.getAsJsonObject().get("id").getAsString();
                JsonElement name = names.get(type);
                if (name != null && !name.getAsString().isEmpty()) {
                    types.append("<li data-type=\"").append(type).append("\">").append(name.getAsString()).append("</li>");
                }
            }
        }
        String page = read("stubs/server/map.html").replace("<!--types-->", types);
        StandInServer.reply(exchange, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
