/*
 * Logs a user in by phone number and SMS code. initData disables both buttons, attaches text
 * watchers and creates a 60-second CodeCountDownTimer; tapping get-code validates the phone, sends
 * the code request and starts the timer, which keeps the button disabled while showing the seconds
 * left. login checks consent, phone and code before sending the login request with the device's
 * ANDROID_ID, and onLoginResult stores the user's details and paid flags in preferences, posts
 * EventBus events and closes the screen.
 */
package com.game.strategy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.game.strategy.R;
import com.game.strategy.base.BaseActivity;
import com.game.strategy.ui.bean.UserBean;

import org.greenrobot.eventbus.EventBus;

import unnamed.CodeWatcher;
import unnamed.DeviceInfo;
import unnamed.Event;
import unnamed.LoginPresenter;
import unnamed.LoginView;
import unnamed.PhoneWatcher;
import unnamed.PrefsHelper;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    public EditText etPhone;
    public EditText etCode;
    public Button tvGetCode;
    public CheckBox checkbox;
    public Button btLogin;
    /**
     * Created in initData with 60000 ms total and 1000 ms ticks; onDestroy cancels it so no tick
     * reaches tvGetCode after the screen is gone.
     */
    public CodeCountDownTimer codeTimer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Within this class only the timer's onFinish makes get-code clickable again.
        tvGetCode.setPressed(false);
        tvGetCode.setClickable(false);
        btLogin.setClickable(false);
        codeTimer = new CodeCountDownTimer(60000, 1000);
        etPhone.addTextChangedListener(new PhoneWatcher(this));
        etCode.addTextChangedListener(new CodeWatcher(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        codeTimer.cancel();
    }

    @Override
    public void onStop() {
        DeviceInfo.hideKeyboard(etPhone);
        DeviceInfo.hideKeyboard(etCode);
        super.onStop();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                DeviceInfo.hideKeyboard(etPhone);
                DeviceInfo.hideKeyboard(etCode);
                break;
            case R.id.tv_get_code:
                //第一步：判读手机号是否符合
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (phone.length() != 11) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!DeviceInfo.isValidPhone(phone)) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                //第二步：请求获取验证码
                request(17, phone, "");
                codeTimer.start();
                break;
        }
    }


    public void login(View view) {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Checks run in order and only the first failure is shown: consent checkbox, empty phone,
        // empty code, then phone length.
        if (!checkbox.isChecked()) {
            Toast.makeText(context, "请先勾选隐私协议", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(context, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
        } else {//第二步：请求登录
            request(18, phone, code);
            DeviceInfo.hideKeyboard(etCode);
        }
    }

    //获取验证码60s倒数的定时器
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetCode.setPressed(true);
            tvGetCode.setText("重新获取验证码");
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setPressed(false);
            tvGetCode.setClickable(false);
            tvGetCode.setText((millisUntilFinished / 1000) + " 秒后可重新发送");
        }
    }

    /**
     * 分为登录请求和获取验证码请求
     */
    public final void request(int request, String phone, String code) {
        // Created on first use, since initData here does not create it.
        if (presenter == null) {
            presenter = new LoginPresenter(this, this);
        }
        // Any request value other than 17 or 18 does nothing.
        if (request == 17) {//获取验证码
            presenter.sendCode(phone);
        } else if (request == 18) {//请求登录
            String deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            presenter.login(phone, code, deviceId);
        }
    }

    @Override
    public void showToast(String error) {
        // The real error goes only to logcat; the user always sees the same generic network
        // message.
        Log.e("LoginActivity",error);
        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginResult(UserBean bean) {
        // A null result is ignored; a server message is shown whenever present, even when no user
        // data follows.
        if (bean == null) {
            return;
        }
        if (bean.getMessage() != null) {
            Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Only a non-null first data entry counts as a successful login; otherwise the screen
        // stays open.
        if (bean.getData() != null && bean.getData().get(0) != null) {
            //登录成功之后手机号和userName，头像,地图付费需要保存
            PrefsHelper.putString(context, "phone", bean.getData().get(0).getUserphone());
            PrefsHelper.putString(context, "userName", bean.getData().get(0).getUsername());
            PrefsHelper.putString(context, "headImage", bean.getData().get(0).getUserpic());
            //保存地图和广告的付费状态
            PrefsHelper.putString(context, "map", bean.getData().get(0).getUserpic());
            PrefsHelper.putBoolean(context, "map", bean.getData().get(0).isMap_pay());
            PrefsHelper.putBoolean(context, "ad", bean.getData().get(0).isAd_pay());
            // Event 3 is posted only when map_pay is true, and always before event 1, which every
            // successful login posts.
            if (bean.getData().get(0).isMap_pay()) {
                EventBus.getDefault().post(new Event(3));
            }
            EventBus.getDefault().post(new Event(1));
            finish();
        }
    }

    public void readPrevate(View view) {
        // Opens the agreement screen with its title and the full privacy text from resources as
        // extras; readUser does the same for the user agreement.
        startActivity(new Intent(context, UserAgreementActivity.class).putExtra("title", "隐私协议").putExtra("text", getResources().getString(R.string.yinsi)));
    }

    public void readUser(View view) {
        startActivity(new Intent(context, UserAgreementActivity.class).putExtra("title", "用户协议").putExtra("text", getResources().getString(R.string.user)));
    }
}
