/*
 * When run, wraps itself in an ExecuteTask and hands that to AppContext's executor, so the task's
 * work runs through the executor rather than directly here.
 */
package unnamed;

import com.ss.android.socialbase.downloader.g.c;

public class TaskRunnable implements Runnable {
    public final DownloadController owner;
    public final c task;

    public TaskRunnable(DownloadController downloadController, c task) {
        owner = downloadController;
        this.task = task;
    }

    @Override
    public void run() {
        AppContext.getExecutor().execute(new ExecuteTask(this));
    }
}
