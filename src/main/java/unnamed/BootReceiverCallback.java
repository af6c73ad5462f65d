/*
 * Logs the outcome of an OkHttp request under the tag "call". A failure logs the exception's
 * localized message at error level, and a response logs a fixed message at info level.
 */
package unnamed;

import android.util.Log;

import com.renvetia.sdk.receiver.BootReceiver;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BootReceiverCallback implements Callback {

    public final BootReceiver receiver;

    public BootReceiverCallback(BootReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // String.valueOf turns a null message into the text "null", so Log.e is never handed null.
        Log.e("call", String.valueOf(e.getLocalizedMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.i("call", "成功");
    }

}
