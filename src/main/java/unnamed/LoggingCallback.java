package unnamed;

import android.util.Log;

import com.game.strategy.receiver.BootReceiver1;

import java.io.IOException;

public class LoggingCallback implements HttpCallback
{
    public final BootReceiver1 receiver;

    public LoggingCallback(BootReceiver1 bootreceiver1)
    {
        receiver = bootreceiver1;
    }

    @Override
    public void onFailure(HttpCall httpcall, IOException ioexception)
    {
        // Both outcomes are only logged under tag "call"; nothing is retried or passed on.
        Log.e("call", ioexception.getLocalizedMessage());
    }

    @Override
    public void onResponse(HttpCall httpcall, HttpResponse httpresponse)
        throws IOException
    {
        Log.i("call", "\u6210\u529F");
    }
}
