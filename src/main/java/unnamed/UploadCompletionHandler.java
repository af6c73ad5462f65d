/*
 * Completion callback for a Qiniu upload started from SettingActivity. On success it passes the
 * key from the response JSON, together with the activity's phone, to the upload presenter's
 * saveHeadKey; on failure it dismisses the loading dialog. Either way it logs the result and then
 * deletes the uploaded temporary file.
 */
package unnamed;

import android.util.Log;

import com.game.strategy.ui.activity.SettingActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONObject;

public class UploadCompletionHandler implements UpCompletionHandler {
    public final SettingActivity activity;
    public final File tempFile;

    public UploadCompletionHandler(SettingActivity activity, File tempFile) {
        this.activity = activity;
        this.tempFile = tempFile;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        if (info.isOK()) {
            String key_ = res.optString("key");
            Log.i("上传结果：", "Upload Success");
            // The loading dialog is not dismissed on this path; only the failure branch dismisses
            // it here.
            activity.uploadPresenter.saveHeadKey(activity.phone,key_);
        } else {
            Log.i("上传结果：", "Upload Fail");
            LoadingDialog.dismiss();
        }
        Log.i("key：", key + "\ninfo：" + info + "\nres：" + res);
        try {
            // The delete runs after both outcomes, and its boolean result is ignored.
            tempFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
