/*
 * Lets the login activity's get-code button work only while the trimmed text is a valid phone
 * number; only afterTextChanged does anything.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.game.strategy.ui.activity.LoginActivity;

/**
 * 手机号有效时"获取验证码"才可点
 */
public class PhoneWatcher implements TextWatcher {
    public final LoginActivity activity;

    public PhoneWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean valid = DeviceInfo.isValidPhone(s.toString().trim());
        // Pressed state and clickability come from the same check, so the button looks active
        // exactly when it takes clicks; for example, clearing the field turns both off.
        activity.tvGetCode.setPressed(valid);
        activity.tvGetCode.setClickable(valid);
    }
}
