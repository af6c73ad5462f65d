/*
 * Thin subclass of the SDK screen utility whose get method passes its key straight to
 * getScreenSize.
 */
package unnamed;

import android.content.Context;

import com.renvetia.sdk.util.ScreenUtil;

/**
 * 屏幕尺寸（像素）："width" 或 "height"：即 SDK 的 ScreenUtil.getScreenSize
 */
public class ScreenInfo extends ScreenUtil {

    public ScreenInfo(Context context) {
        super(context);
    }

    public int get(String which) {
        return getScreenSize(which);
    }
}
