package unnamed;

import com.game.strategy.R;

/**
 * The NxAdSDK's layouts, in the app's R.
 */
public class LayoutIds {
    public static final int activity_toolbar = R.layout.activity_toolbar;
    public static final int activity_ad_webview = R.layout.activity_ad_webview;
}
