package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.pgl.sys.ces.out.ISdkInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads Wi-Fi and location data through the ISdkInfo in SdkInfoHolder. Each method returns a
 * string and never throws, falling back to "" or "[]".
 */
public class NetworkInfoUtils {
    ///////////////////////////////////////////////////////////////////////////
    // 获取 Wi-Fi的连接信息 --"bssid[<!>]ssid[<!>]ip地址[<!>]" SSID WIFI的网络名称
    ///////////////////////////////////////////////////////////////////////////
    public static String getWifiConnectionInfo(Context context) {
        // Stays "" when no ISdkInfo is set or any call throws, for example on a null WifiInfo.
        String retVal = "";
        try {
            ISdkInfo iSdkInfo = SdkInfoHolder.getSdkInfo();
            if (iSdkInfo != null) {

                WifiInfo wifiInfo = iSdkInfo.getConnectionInfo();

                /**
                 * BSSID :基本服务集标识, 即接入点设备的MAC地址
                 */
                final String BSSID = wifiInfo.getBSSID();
                String bssid = BSSID == null ? "" : BSSID.trim();

                String SSID = wifiInfo.getSSID();
                // Single and double quotes become spaces; Android returns a UTF-8 SSID wrapped in
                // double quotes.
                String ssid = (SSID == null ? "" : SSID.trim()).replace(' ', ' ').replace('\'', ' ').replace('"', ' ');

                // The raw int from WifiInfo in decimal, not a dotted address.
                String ip = Integer.toString(wifiInfo.getIpAddress());
                // Every field ends with "[<!>]", the last one included, so a result always holds
                // three separators.
                retVal = bssid + "[<!>]" + ssid + "[<!>]" + (ip == null ? "" : ip.trim()) + "[<!>]";
            }
        } catch (Throwable ignore) {
        }

        return retVal != null ? retVal.trim() : "";
    }


    ////////////////////////////////////获取wifi列表----------
    public static String getWifiScanResults(Context context) {
        /**
         * 最多取10个信号最强的Wi-Fi
         * （ss: SSID 网络名称, bs: BSSID mac地址） */
        final JSONArray scanResults = new JSONArray();
        // A null context yields "[]".
        if (context == null) {
            return scanResults.toString();
        }

        String retVal = null;
        try {

            ISdkInfo iSdkInfo = SdkInfoHolder.getSdkInfo();
            List<ScanResult> list = iSdkInfo != null ? iSdkInfo.getScanResults() : null;

            if (list != null && list.size() > 0) {
                // Sorts the returned list in place by absolute level, smallest first. Levels are
                // negative dBm, so -40 comes before -80, which puts the strongest signal first.
                Collections.sort(list, new SignalLevelComparator());
                // Keeps at most the 10 strongest.
                for (int i = 0; i < list.size() && i < 10; ++i) {
                    final JSONObject tempAp = new JSONObject();
                    try {
                        // Double quotes become underscores. A JSONException drops only this entry,
                        // but a null SSID or BSSID throws out to the outer catch and the call
                        // returns "[]".
                        tempAp.put("ss", list.get(i).SSID.replaceAll("\"", "_"));
                        tempAp.put("bs", list.get(i).BSSID.replaceAll("\"", "_"));
                        scanResults.put(tempAp);
                    } catch (JSONException ignore) {
                    }
                }
                retVal = scanResults.toString();
            } else {
                return scanResults.toString();
            }
        } catch (Throwable ignore) {
        }
        return retVal == null ? "[]" : retVal.trim();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 获取位置
    ///////////////////////////////////////////////////////////////////////////
    @SuppressLint("MissingPermission")
    public static String getLocationInfo(Context context) {
        String retVal = "";
        try {
            // Location is read only when getLocationState() returns 1. The result is
            // "longitude,latitude", e.g. "116.4,39.9".
            if (SdkInfoHolder.getLocationState() == 1) {

                ISdkInfo iSdkInfo = SdkInfoHolder.getSdkInfo();
                if (iSdkInfo != null) {

                    retVal = iSdkInfo.getLongitude() + "," + iSdkInfo.getLatitude();
                }
            }
        } catch (Throwable ignore) {
        }

        return retVal != null ? retVal.trim() : "";
    }


    ///////////////////////////////////////////////////////////////////////////
    // 私有类
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 功能:信号强弱比较
     */
    static class SignalLevelComparator implements Comparator<Object> {
        @Override
        public final int compare(Object o1, Object o2) {
            int val1 = Math.abs(((ScanResult) o1).level);
            int val2 = Math.abs(((ScanResult) o2).level);
            // Returns -1, 0 or 1 by absolute level, so the smaller magnitude sorts first.
            return val1 > val2 ? 1 : (val1 == val2 ? 0 : -1);
        }
    }
}
