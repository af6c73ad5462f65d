package unnamed;

import org.json.JSONObject;

/**
 * 下载记录
 */
public class DownloadTaskInfo {
    /**
     * The status constants are static but not final, so they can be reassigned. isRunning compares
     * against whatever STATUS_RUNNING currently holds.
     */
    public static int STATUS_IDLE = 0;
    /**
     * 下载中
     */
    public static int STATUS_RUNNING = 1;
    /**
     * 下载完成
     */
    public static int STATUS_DONE = 2;
    /**
     * record how many times this url retries downloading
     */
    public int retryCount = 0;

    /**
     * Returns this so calls can be chained.
     */
    public DownloadTaskInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public int status = STATUS_IDLE;

    public String url = "";

    public String filePath = "";

    public long startTime = 0;

    public JSONObject extraJson = null;

    /**
     * 判断是否正在下载中
     */
    public boolean isRunning() {
        return status == STATUS_RUNNING;
    }
}
