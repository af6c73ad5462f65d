/*
 * Records each order JSON whose payMoney is a listed price and answers with an Alipay order string
 * or WeChat prepay fields it makes up itself, so no payment is made; its WeChat sign is a hex
 * hashCode of prepay_id, nonceStr and timeStamp rather than a signature over the fields with a
 * merchant key, as WeChat Pay uses.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's order endpoints: POST order/alipay and order/wechat take the unlock screen's JSON
 * ({busiType, deviceId, payMoney, userPhone?}), record it in {@link #orders} (with "method") and answer an Alipay
 * order string or WeChat prepay fields for it. Only the prices in data.json's "pay.money" are taken.
 */
public class PayApi {
    public static StandInServer server;
    public static final List<JsonObject> orders = new CopyOnWriteArrayList<>();

    public static void register(StandInServer standIn) {
        server = standIn;
        standIn.route("/order/alipay", exchange -> order(exchange, "alipay"));
        standIn.route("/order/wechat", exchange -> order(exchange, "wechat"));
    }

    static void order(HttpExchange exchange, String method) throws IOException {
        JsonObject order = new JsonParser().parse(new String(StandInServer.readAll(exchange.getRequestBody()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject pay = server.data.getAsJsonObject("pay");
        JsonElement money = order.get("payMoney");
        if (money == null || !pay.getAsJsonArray("money").contains(money)) {
            StandInServer.replyJson(exchange, ContentApi.answer("400", "订单有误", null));
            return;
        }
        order.addProperty("method", method);
        orders.add(order);
        String tradeNo = String.format("%s%04d", method.charAt(0), orders.size());
        if (method.equals("alipay")) {
            StandInServer.replyJson(exchange, ContentApi.answer("200", "下单成功", new JsonPrimitive(
                    "out_trade_no=" + tradeNo + "&busi_type=" + order.get("busiType") + "&total_amount="
                            + money.getAsInt() + ".00")));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("mchId", pay.get("mchId").getAsString());
        data.addProperty("prepay_id", "wx" + tradeNo);
        data.addProperty("nonceStr", Integer.toHexString(new Random().nextInt()));
        data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", Integer.toHexString((data.get("prepay_id").getAsString()
                + data.get("nonceStr").getAsString() + data.get("timeStamp").getAsString()).hashCode()));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("data", data);
        StandInServer.replyJson(exchange, answer);
    }
}
