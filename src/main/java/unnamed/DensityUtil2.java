package unnamed;

import com.renvetia.sdk.util.DensityUtil;

/**
 * dp→px under another name: the SDK's DensityUtil.dp2px.
 */
public class DensityUtil2 extends DensityUtil {
}
