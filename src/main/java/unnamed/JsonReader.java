package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads JSON text one value at a time; a JSON null is read as null.
 */
public class JsonReader {
    public final JSONTokener tokener;

    public JsonReader(String json) {
        tokener = new JSONTokener(json);
    }

    public Object parse() {
        try {
            Object value = tokener.nextValue();
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
