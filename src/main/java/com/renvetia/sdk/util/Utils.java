/*
 * Gathers device facts for ad requests from Android system services and Java network interfaces.
 * Where the shown code handles a failure, it returns null or an empty string rather than throwing.
 * getIpAddress prefers the wifi address and falls back to scanning every interface through
 * getLocalIp.
 */
package com.renvetia.sdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Device facts sent with an ad request: location, screen ppi, IP address and IMEI.
 */
public class Utils {
    /** The last known location of any enabled provider, or null without a location permission. */
    @SuppressLint("MissingPermission")
    public static Location location(Activity activity) {
        // Either location permission is enough; only with neither granted does the method give up.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Enabled providers are tried in the order the manager lists them, and the first non-null
        // last-known fix wins, however old it is.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    public static int getPpi(Activity activity) {
        return Math.round(activity.getResources().getDisplayMetrics().xdpi);
    }

    /** The first IPv4 address of this device that is not a loopback one, or null. */
    public static String getLocalIp() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    // Interfaces and addresses are visited in enumeration order, so that order
                    // decides which address wins; IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getIpAddress(Context context) {
        int ip = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo().getIpAddress();
        // WifiInfo reports 0 when there is no wifi address, so the interface scan is used instead.
        if (ip == 0) {
            return getLocalIp();
        }
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /** The IMEI, or "" when the phone state may not be read. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEL(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
