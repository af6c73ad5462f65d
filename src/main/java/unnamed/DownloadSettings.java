/*
 * One JSONObject shared by the whole process. getSettings returns that same mutable object, not a
 * copy.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The downloader's settings, e.g. forbid_invalidte_download_file_install.
 */
public class DownloadSettings {
    public static final JSONObject settings = new JSONObject();

    public static JSONObject getSettings() {
        return settings;
    }
}
