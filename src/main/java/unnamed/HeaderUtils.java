package unnamed;

import java.util.Map;

public class HeaderUtils {
    /**
     * Copies every header of from into to; a null from copies nothing.
     */
    @SuppressWarnings("unchecked")
    public static void copyHeaders(Map to, Map from) {
        if (from != null) {
            to.putAll(from);
        }
    }
}
