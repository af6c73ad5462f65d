/*
 * Sends each order request through a service built from the activity of the callback's presenter,
 * so every call creates its own service. The callback receives the reply.
 */
package unnamed;

import com.google.gson.JsonObject;

/**
 * 向应用服务器下单
 */
public class JsonRequester {
    public void requestData(JsonObject args, RequestDataCallback callback) {
        StrategyService.send(StrategyService.create(callback.presenter.activity).alipayOrder(args), callback);
    }

    public void submitData(JsonObject args, SubmitDataCallback callback) {
        StrategyService.send(StrategyService.create(callback.presenter.activity).wechatOrder(args), callback);
    }
}
