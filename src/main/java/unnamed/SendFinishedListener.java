package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

/**
 * Only logs the result of a PendingIntent send. The api reference is stored but not read here.
 */
public class SendFinishedListener implements PendingIntent.OnFinished
{
    public final WxApiClient api;

    public SendFinishedListener(WxApiClient api)
    {
        this.api = api;
    }

    @Override
    public void onSendFinished(PendingIntent pendingIntent, Intent intent, int resultCode, String resultData, Bundle resultExtras)
    {
        SdkLogger.log("MicroMsg.SDK.WXApiImplV10", "onSendFinished resultCode: " + resultCode + ", resultData: " + resultData);
    }
}
