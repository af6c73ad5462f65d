package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.net.dalralor.adsdk.ad.impls.activities.NxAdWebActivity;

/**
 * The NxAdSDK web page's progress: moves the progress bar, and at 100 hides it and shows the page.
 */
public class ProgressChromeClient extends WebChromeClient {
    public final NxAdWebActivity activity;

    public ProgressChromeClient(NxAdWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
        }
    }
}
