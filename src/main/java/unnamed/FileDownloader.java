package unnamed;

import java.util.Map;

/**
 * Downloads a file; its callback gets the request and response headers once they are known.
 */
public class FileDownloader {

    public static class DownloadCallback {
        public void onHeadersReady(Map requestHeaders, Map responseHeaders) {
        }
    }
}
