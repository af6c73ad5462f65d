package unnamed;

import com.pgl.sys.ces.out.ISdkInfo;

/**
 * The device info the host app hands the ad SDK, and whether it lets the SDK read the location (1) or not.
 */
public class SdkInfoHolder {
    public static ISdkInfo sdkInfo;
    public static int locationState;

    public static ISdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public static int getLocationState() {
        return locationState;
    }
}
