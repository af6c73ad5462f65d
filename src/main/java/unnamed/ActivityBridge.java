package unnamed;

import android.app.Activity;

public class ActivityBridge extends BaseActivityPresenter<ActivityView> implements ActivityCallbacks {

    public RequestManager requestManager;

    public ActivityBridge(Activity activity, ActivityView view) {
        super(activity, view);
        requestManager = new RequestManager();
    }

    public static BaseView getView(ActivityBridge bridge) {
        return bridge.view;
    }

    public static BaseView getAttachedView(ActivityBridge bridge) {
        return bridge.view;
    }

    public static BaseView getCurrentView(ActivityBridge bridge) {
        return bridge.view;
    }

    public static BaseView getBoundView(ActivityBridge bridge) {
        return bridge.view;
    }

    public void startRequest(String url) {
        requestManager.fetch(url, new RequestCallback(this));
    }

    public void startUpload(String filePath) {
        requestManager.upload(filePath, new ResponseCallback(this));
    }
}
