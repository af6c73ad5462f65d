/*
 * Builds the SDK's express ad with a size converted to dp and the given listener, then loads the
 * requested number of ads on demand.
 */
package unnamed;

import android.app.Activity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

/**
 * 腾讯广点通模板信息流广告的包装类：宽高以像素给出，高为 0 时自适应
 */
public class NativeExpressAd {
    public NativeExpressAD expressAd;

    public NativeExpressAd(Activity activity, String posId, GdtAdListener listener, float widthPx, int heightPx) {
        float density = activity.getResources().getDisplayMetrics().density;
        // ADSize takes dp, so pixels are divided by the density; for example, 1080 px at density
        // 3.0 gives 360 dp. A height of 0 becomes AUTO_HEIGHT.
        ADSize size = new ADSize((int) (widthPx / density), heightPx == 0 ? ADSize.AUTO_HEIGHT : (int) (heightPx / density));
        expressAd = new NativeExpressAD(activity, size, posId, listener);
    }

    public void loadAd(int count) {
        expressAd.loadAD(count);
    }
}
