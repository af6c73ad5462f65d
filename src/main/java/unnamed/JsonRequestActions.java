/*
 * Two order actions, each taking the order arguments as one JSON object.
 */
package unnamed;

import com.google.gson.JsonObject;

/**
 * 下单：支付宝 requestData，微信 submitData
 */
public interface JsonRequestActions {
    void requestData(JsonObject args);

    void submitData(JsonObject args);
}
