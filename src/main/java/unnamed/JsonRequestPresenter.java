/*
 * Presenter that forwards JSON arguments to its own requester; each request or submit call wraps
 * this presenter in a new callback object that is handed to the requester with the arguments.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.JsonObject;

/**
 * Json请求方案
 */
public class JsonRequestPresenter extends BaseActivityPresenter<JsonRequestView> implements JsonRequestActions {

    public JsonRequester requester;

    public JsonRequestPresenter(Activity activity, JsonRequestView uiChange) {
        super(activity, uiChange);
        this.requester = new JsonRequester();
    }

    public void requestData(final JsonObject args) {
        this.requester.requestData(args, new RequestDataCallback(this));
    }

    public void submitData(JsonObject args) {
        this.requester.submitData(args, new SubmitDataCallback(this));
    }
}
