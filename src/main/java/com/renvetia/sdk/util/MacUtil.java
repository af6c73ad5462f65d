/*
 * Reads hardware and SIM identifiers through Android system services, returning fallback values
 * instead of throwing where the shown code catches failures. getMacAddress picks the interface
 * route or the WifiManager route by API level, and getIMSI and getOperator share the telephony
 * helper.
 */
package com.renvetia.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * Device facts sent with an ad request: MAC addresses, IMSI, operator and screen dpi.
 */
public class MacUtil {
    /**
     * Returned by getMacAddr whenever the wlan0 address cannot be read.
     */
    public static final String NO_MAC = "02:00:00:00:00:00";

    /** The wifi interface's hardware address (read from the interface on Android 6+). */
    public static String getMacAddr() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            // wlan0 may not exist, and an existing interface may report no hardware address; both
            // cases become NO_MAC.
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return NO_MAC;
            }
            StringBuilder text = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two uppercase hex digits, negative bytes included: bytes 0x0A
                // and -1 give "0A:FF".
                text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return text.toString();
        } catch (SocketException e) {
            return NO_MAC;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getLocalMacAddress(Context context) {
        return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo().getMacAddress();
    }

    public static String getMacAddress(Context context) {
        // Android 6 (API 23) and later read the wlan0 interface; earlier releases ask WifiManager.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getMacAddr() : getLocalMacAddress(context);
    }

    /** The IMSI, or "" when the phone state may not be read. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        try {
            String imsi = telephony(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or none. */
    public static int getOperator(Context context) {
        String operator = telephony(context).getSimOperator();
        // getSimOperator gives the MCC and MNC joined, such as "46000"; a null result is treated
        // like an unknown code.
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Package-private lookup of the TelephonyManager, used by the IMSI and operator readers.
     */
    static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
