/*
 * Static helpers for hiding the soft keyboard, checking a phone number and starting an Alipay
 * payment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 设备相关的小工具
 */
public final class DeviceInfo {
    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window token of the field's window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isValidPhone(String phone) {
        // matches requires the whole string to fit, so "13800138000" passes while "+8613800138000"
        // or a 12-digit string fails. A null phone throws.
        return phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 支付宝支付要在子线程调起，结果（resultStatus 等）交给 handler
     */
    public static void sendOrder(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument asks the SDK to show its loading indicator while the payment
                // runs.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // The message has what = 1 and carries the result map as obj, and it is handled on
                // the handler's thread.
                handler.sendMessage(handler.obtainMessage(1, result));
            }
        }).start();
    }
}
