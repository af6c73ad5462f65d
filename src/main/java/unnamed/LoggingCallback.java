/*
 * OkHttp callback that only logs the outcome under the tag call. A failure logs the exception's
 * localized message as an error, and any response, whatever its status code, logs an info line.
 */
package unnamed;

import android.util.Log;

import com.renvetia.sdk.receiver.BootReceiver1;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoggingCallback implements Callback
{
    public final BootReceiver1 receiver;

    public LoggingCallback(BootReceiver1 receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        Log.e("call", e.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call call, Response response)
        throws IOException
    {
        Log.i("call", "\u6210\u529F");
    }
}
