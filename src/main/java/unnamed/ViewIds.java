package unnamed;

import com.game.strategy.R;

/**
 * The NxAdSDK's view ids, in the app's R.
 */
public class ViewIds {
    public static final int toolbar_back_button = R.id.toolbar_back_button;
    public static final int toolbar_title_text = R.id.toolbar_title_text;
    public static final int toolbar = R.id.toolbar;
    public static final int container = R.id.container;
    public static final int progress = R.id.progress;
}
