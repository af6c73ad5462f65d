/*
 * Checks that wifi and location strings come only from the ISdkInfo held in SdkInfoHolder, with
 * empty results when none is set and location withheld until locationState is 1. It also checks
 * that a report task leaves either the client's answer or a failure result in ReportClient. The
 * holder fields are static, so the After method resets them between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.pgl.sys.ces.out.ISdkInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Without this reset, static state would leak into the next test, which expects no sdk info
     * and location switched off.
     */
    @After
    public void forgetTheSdkInfo() {
        SdkInfoHolder.sdkInfo = null;
        SdkInfoHolder.locationState = 0;
    }

    @Test
    public void wifiAndLocationComeFromTheGivenSdkInfoAndLocationOnlyWhenAllowed() {
        // With no sdk info set, the connection string is empty and the scan list is an empty JSON
        // array.
        assertEquals("", NetworkInfoUtils.getWifiConnectionInfo(context));
        assertEquals("[]", NetworkInfoUtils.getWifiScanResults(context));

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(wifi).setSSID("Home 'net'");
        List<ScanResult> scans = new ArrayList<>();
        // Adds eleven scans, numbered 11 down to 1, where a lower number means a stronger level;
        // each SSID holds a double quote so the output shows how it is replaced.
        for (int i = 11; i >= 1; i--) {
            ScanResult scan = new ScanResult();
            scan.SSID = "ap\"" + i;
            scan.BSSID = "b" + i;
            scan.level = -10 * i;
            scans.add(scan);
        }
        SdkInfoHolder.sdkInfo = new ISdkInfo() {
            public WifiInfo getConnectionInfo() { return wifi; }
            public List<ScanResult> getScanResults() { return scans; }
            public double getLongitude() { return 116.4; }
            public double getLatitude() { return 39.9; }
        };
        // Fields are joined with the [<!>] separator, and each quote character in and around the
        // SSID shows up as a space.
        assertEquals("aa:bb:cc:dd:ee:ff[<!>] Home  net  [<!>]0[<!>]", NetworkInfoUtils.getWifiConnectionInfo(context));
        String json = NetworkInfoUtils.getWifiScanResults(context);
        // The quote in each SSID becomes an underscore; ap_1 at level -10 comes first and ap_10
        // last, so only ten of the eleven scans appear and ap_11 is left out.
        assertTrue(json, json.startsWith("[{\"ss\":\"ap_1\",\"bs\":\"b1\"},{\"ss\":\"ap_2\",\"bs\":\"b2\"}"));
        assertTrue(json, json.endsWith("{\"ss\":\"ap_10\",\"bs\":\"b10\"}]"));
        // Location stays empty while locationState is 0 and becomes longitude,latitude once it is
        // 1.
        assertEquals("", NetworkInfoUtils.getLocationInfo(context));
        SdkInfoHolder.locationState = 1;
        assertEquals("116.4,39.9", NetworkInfoUtils.getLocationInfo(context));
    }

    @Test
    public void reportTaskKeepsTheResultOrTheFailure() {
        DataReportResult sent = new DataReportResult();
        sent.success = true;
        // run stores the client's answer, and the static getResult then returns that same object.
        new DataReportTask(new ReportClient(request -> sent), new DataReportRequest()).run();
        assertSame(sent, ReportClient.getResult());

        // When the send throws, the stored result is unsuccessful and its resultCode starts with a
        // fixed prefix followed by the exception's toString.
        new DataReportTask(new ReportClient(request -> {
            throw new IllegalStateException("offline");
        }), new DataReportRequest()).run();
        assertFalse(ReportClient.getResult().success);
        assertTrue(ReportClient.getResult().resultCode.startsWith("static data rpc upload error, java.lang.IllegalStateException: offline"));
    }
}
