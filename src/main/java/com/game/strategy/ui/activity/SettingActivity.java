/*
 * Settings screen. Picking an avatar copies the image into the cache directory, asks the presenter
 * for an upload token for the stored phone, and uploads the copy through a Qiniu UploadManager
 * aimed at the app server. tempFile carries the file across these steps, so a new pick replaces
 * it. On a successful save, onHeadKeySaved persists headImage and posts Event(2). Every toast also
 * dismisses the loading dialog.
 */
package com.game.strategy.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;
import com.game.strategy.ui.bean.DefaultBean;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

import unnamed.Event;
import unnamed.LoadingDialog;
import unnamed.PrefsHelper;
import unnamed.UploadCompletionHandler;
import unnamed.UploadPresenter;
import unnamed.UploadView;

/**
 * 设置：换头像（传到七牛，key 存到服务器），修改用户名
 */
public class SettingActivity extends BaseActivity implements UploadView {
    public static final int PICK_IMAGE = 1;

    public TextView tvTitle;
    public String phone;
    public UploadPresenter uploadPresenter;
    public File tempFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind runs after super.onCreate has set the layout, so tvTitle exists by the time
        // onPostCreate calls initData.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        tvTitle.setText("设置");
        phone = PrefsHelper.getString("phone", context);
        uploadPresenter = new UploadPresenter(this, this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_head:
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.rl_username:
                startActivity(new Intent(context, UpdateUserNameActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a missing result intent.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // 上传完由 UploadCompletionHandler 删掉这份副本
        tempFile = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        try {
            // The picker returns a content Uri; it is copied to a real file because put is given a
            // File here.
            copy(data.getData(), tempFile);
        } catch (IOException e) {
            showToast("图片读取失败");
            return;
        }
        // The dialog stays up until a later showToast dismisses it.
        LoadingDialog.show(context);
        uploadPresenter.getToken(phone);
    }

    public final void copy(Uri uri, File file) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // The loop stops once read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    @Override
    public void onToken(DefaultBean bean) {
        // Success is the string code "200"; any other code shows the server message and stops
        // before the upload.
        if (!"200".equals(bean.getCode())) {
            showToast(bean.getMessage());
            return;
        }
        // 上传地址与应用服务器同一处（字符串资源 server_url）
        Uri server = Uri.parse(getString(R.string.server_url));
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{server.getHost() + ":" + server.getPort()}))
                .useHttps(false)
                .build();
        // Uploads tempFile with a null key and bean.getData() as the token;
        // UploadCompletionHandler receives the result.
        new UploadManager(config).put(tempFile, null, bean.getData(), new UploadCompletionHandler(this, tempFile), null);
    }

    @Override
    public void onHeadKeySaved(DefaultBean bean) {
        showToast(bean.getMessage());
        if ("200".equals(bean.getCode())) {
            PrefsHelper.putString(context, "headImage", bean.getData());
            EventBus.getDefault().post(new Event(2));
        }
    }

    @Override
    public void showToast(String message) {
        LoadingDialog.dismiss();
        super.showToast(message);
    }
}
