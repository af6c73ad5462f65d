/*
 * Copies the downloader's request and response headers into the shared CallbackHolder, and only
 * then releases its headerLock, so anyone waiting on the lock finds the headers filled in.
 */
package unnamed;

import java.util.Map;

public class DownloadCallbackAdapter extends FileDownloader.DownloadCallback {
    public final CallbackHolder holder;

    public DownloadCallbackAdapter(CallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onHeadersReady(Map requestHeaders, Map responseHeaders) {
        HeaderUtils.copyHeaders(holder.requestHeaders, requestHeaders);
        HeaderUtils.copyHeaders(holder.responseHeaders, responseHeaders);
        holder.headerLock.release();
        holder.downloaderRef.set(null);
    }
}
