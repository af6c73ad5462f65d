package unnamed;

import android.util.Log;
import android.webkit.ValueCallback;

import com.game.strategy.ui.fragment.MapFragment;

/**
 * The result of a script the map page ran, logged.
 */
public class JsResultCallback implements ValueCallback<String> {
    public final MapFragment fragment;

    public JsResultCallback(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String value) {
        Log.d("MapFragment", "js: " + value);
    }
}
