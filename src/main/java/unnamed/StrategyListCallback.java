/*
 * Handles an OkHttp request made from the strategy list screen: a failure writes a debug log line,
 * and a response gets no handling.
 */
package unnamed;

import android.util.Log;

import com.game.strategy.ui.activity.StrategyListActivity;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class StrategyListCallback implements Callback {
    public final StrategyListActivity activity;

    public StrategyListCallback(StrategyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only a fixed message is logged, not the exception itself.
        Log.d("lzm", "onFailure: ");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}
