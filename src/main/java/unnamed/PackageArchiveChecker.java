/*
 * Reads the package name from a downloaded archive and reports it. The path is built from
 * task.Va() and task.Sa(); if no file exists there, nothing is reported. Otherwise the package
 * manager parses the archive, and the listener and callback, each if non-null, get status 3 with
 * the name. A null context or unparsable archive leaves the name empty but still notifies; any
 * exception skips the rest and is only printed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.downloader.g.c;

import java.io.File;

/**
 * 读取已下载安装包的包名并通知监听器
 */
public class PackageArchiveChecker implements Runnable {

    public final DownloadHandlerService service;
    public final c task;
    public final DownloadListener listener;
    public final DownloadNotifier callback;

    public PackageArchiveChecker(DownloadHandlerService service, c task,
                                     DownloadListener listener, DownloadNotifier callback) {
        this.service = service;
        this.task = task;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Empty unless the archive parses, so listeners can get "" as the name.
            String packageName = "";
            File file = new File(task.Va(), task.Sa());
            if (file.exists()) {
                try {
                    Context context = AppContext.getContext();
                    if (context != null) {
                        PackageInfo packageInfo = context.getPackageManager()
                                .getPackageArchiveInfo(file.getAbsolutePath(), PackageFlags.getFlags());
                        if (packageInfo != null) {
                            packageName = packageInfo.packageName;
                        }
                    }
                    if (listener != null) {
                        listener.onStatus(task.Ra(), 3,
                                packageName, -3, task.xa());
                    }
                    if (callback != null) {
                        callback.onNotify(3, task, packageName, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
