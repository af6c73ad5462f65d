package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * Stand-in for the app's album endpoints, over data.json's "albums" ({id, type, title, pic, spic}; pictures are
 * image paths, answered as URLs on this server): {@code GET albums?type=} lists the albums of a strategy type
 * ({id, title, pic}), {@code GET album?id=} gives an album's big picture ({spic}).
 */
public class AlbumApi {
    public static void register(StandInServer server) {
        server.route("/albums", exchange -> reply(server, exchange, "type", "title", "pic"));
        server.route("/album", exchange -> reply(server, exchange, "id", "spic"));
    }

    /** The albums whose field key equals the request's parameter of that name, with the fields asked for. */
    static void reply(StandInServer server, HttpExchange exchange, String key, String... fields) throws IOException {
        String value = StandInServer.params(exchange).getQueryParameter(key);
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("albums")) {
            JsonObject album = element.getAsJsonObject();
            if (album.get(key).getAsString().equals(value)) {
                JsonObject item = new JsonObject();
                item.add("id", album.get("id"));
                for (String field : fields) {
                    String text = album.get(field).getAsString();
                    item.addProperty(field, field.endsWith("pic") ? server.baseUrl + text : text);
                }
                data.add(item);
            }
        }
        StandInServer.replyJson(exchange, ContentApi.answer("200", null, data));
    }
}
