/*
 * Watches the code field and makes the login button clickable only when both the watched text and
 * the phone field are non-empty after trimming. It reads the phone field but does not watch it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.game.strategy.ui.activity.LoginActivity;

/**
 * 手机号和验证码都填了"登录"才可点
 */
public class CodeWatcher implements TextWatcher {
    public final LoginActivity activity;

    public CodeWatcher(LoginActivity activity) {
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
        // Because of trim, whitespace-only input counts as empty: "  " in either field leaves the
        // button unclickable.
        activity.btLogin.setClickable(!TextUtils.isEmpty(s.toString().trim())
                && !TextUtils.isEmpty(activity.etPhone.getText().toString().trim()));
    }
}
