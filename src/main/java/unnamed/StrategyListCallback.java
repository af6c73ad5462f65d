package unnamed;

import android.util.Log;

import com.game.strategy.ui.activity.StrategyListActivity;

import java.io.IOException;

/**
 * HTTP callback for the strategy list screen; a failure is written to the debug log.
 */
public class StrategyListCallback implements HttpCallback {
    public final StrategyListActivity activity;

    public StrategyListCallback(StrategyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        Log.d("lzm", "onFailure: ");
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
    }
}
