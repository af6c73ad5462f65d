package unnamed;

import android.util.Log;

import com.game.strategy.receiver.BootReceiver;

import java.io.IOException;

/**
 * HTTP callback that only logs the result: the failure message on error, an info line on response.
 */
public class BootReceiverCallback implements HttpCallback {

    public final BootReceiver receiver;

    public BootReceiverCallback(BootReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        Log.e("call", e.getLocalizedMessage());
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
        Log.i("call", "成功");
    }

}
