package unnamed;

import org.json.JSONObject;

/**
 * JSON text being written.
 */
public class JsonStringWriter {
    public final StringBuilder text = new StringBuilder();

    /**
     * Writes the string quoted and escaped.
     */
    public void writeString(String value) {
        text.append(JSONObject.quote(value));
    }
}
