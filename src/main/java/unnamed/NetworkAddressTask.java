package unnamed;

import android.os.Handler;

import com.renvetia.sdk.util.AdUtils;

/**
 * 在子线程中向公网 IP 回显地址（SDK 的 Constants.requestIps，自 position 起依次）查询本机 IP，
 * 与 SDK 的 AdUtils.getWifiIp 相同，结果以 what = 17 交给 handler
 */
public class NetworkAddressTask implements Runnable {
    public final AdActionHandler owner;
    public final int position;
    public final Handler handler;

    public NetworkAddressTask(AdActionHandler owner, int position, Handler handler) {
        this.owner = owner;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void run() {
        AdUtils.getInstance(owner.activity).getWifiIp(position, handler);
    }
}
