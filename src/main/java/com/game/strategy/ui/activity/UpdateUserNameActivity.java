/*
 * Lets the user edit the stored user name and save it through StrategyPresenter. initData fills
 * the field from "userName" and reads "phone". The save button trims and checks the input before
 * calling updateUserName with that phone. onBeanLoaded shows any reply message; if the reply also
 * carries data, it stores that as the new name, posts Event(1) and closes.
 */
package com.game.strategy.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;
import com.game.strategy.ui.bean.DefaultBean;

import org.greenrobot.eventbus.EventBus;

import unnamed.PrefsHelper;
import unnamed.StrategyPresenter;
import unnamed.Event;
import unnamed.UserNameView;

/**
 * 修改用户名
 */

public class UpdateUserNameActivity extends BaseActivity implements UserNameView {


    public TextView tvTitle;
    public TextView tvRight;
    public EditText etUsername;
    /**
     * Created on the first save and reused for later saves.
     */
    public StrategyPresenter presenter2;
    public String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_update_username;
    }


    @Override
    public void initData() {

        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("修改用户名");

        String username = PrefsHelper.getString("userName", context);
        if (!TextUtils.isEmpty(username)) {
            etUsername.setText(username);
        }
        phone = PrefsHelper.getString("phone", context);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                String username = etUsername.getText().toString().trim();
                // Trimming first means input made only of whitespace is rejected before any
                // request is sent.
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (presenter2 == null){
                    presenter2 = new StrategyPresenter(this,this);
                }
                // The phone is passed as stored, which may be null when no phone was saved.
                presenter2.updateUserName(phone,username);

                break;
        }
    }

    @Override
    public void showToast(String message){

    }

    @Override
    public void onBeanLoaded(DefaultBean defaultBean) {
        // A message without data shows the toast but keeps the screen open. On success, the stored
        // name becomes the server's data, not the typed text.
        if (defaultBean.getMessage() != null){
            Toast.makeText(context,defaultBean.getMessage(),Toast.LENGTH_SHORT).show();
            if (defaultBean.getData() != null){
                PrefsHelper.putString(context,"userName",defaultBean.getData());
                EventBus.getDefault().post(new Event(1));
                finish();
            }
        }
    }
}
