/*
 * Makes one StrategyService for the activity and sends both requests through StrategyService.send.
 * getToken answers through UploadTokenCallback and saveHeadKey through HeadKeyCallback, and each
 * callback is handed this presenter.
 */
package unnamed;

import android.app.Activity;

/**
 * 换头像：向应用服务器要七牛上传凭证，上传后保存头像的 key
 */
public class UploadPresenter extends BaseActivityPresenter<UploadView> {
    public StrategyService service;

    public UploadPresenter(Activity activity, UploadView view) {
        super(activity, view);
        service = StrategyService.create(activity);
    }

    public void getToken(String phone) {
        StrategyService.send(service.uploadToken(phone), new UploadTokenCallback(this));
    }

    public void saveHeadKey(String phone, String key) {
        StrategyService.send(service.saveHead(phone, key), new HeadKeyCallback(this));
    }
}
