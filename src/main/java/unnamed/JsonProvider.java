/*
 * Supplies a JSONObject on demand through getJson.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonProvider {
    JSONObject getJson();
}
