package com.pgl.sys.ces.out;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

/**
 * Stand-in for the Pangle security SDK's device-info contract (no registry serves it): the host app hands in an
 * implementation giving the Wi-Fi connection, the Wi-Fi scan and the location.
 */
public interface ISdkInfo {
    WifiInfo getConnectionInfo();

    List<ScanResult> getScanResults();

    double getLongitude();

    double getLatitude();
}
