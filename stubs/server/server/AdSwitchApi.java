package server;

/**
 * Stand-in for the app's ad switch: {@code GET ad_control} answers whether the SDK ads are on, from data.json's
 * "adControl" ({adSdk}); a test may turn it off there.
 */
public class AdSwitchApi {
    public static void register(StandInServer server) {
        server.route("/ad_control", exchange -> StandInServer.replyJson(exchange,
                ContentApi.answer("200", null, server.data.getAsJsonObject("adControl").get("adSdk"))));
    }
}
