/*
 * Reads the APK at a download task's file path and, when its package info can be parsed, reports
 * it to the global download listener and to the task's notifier. Nothing happens when neither is
 * registered or the file is missing, and any exception during parsing or reporting is printed and
 * swallowed.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.g.c;

import java.io.File;

public class ApkInstallCheckTask implements Runnable {
    public final InstallChecker owner;
    public final c task;
    public final int mode;

    public ApkInstallCheckTask(InstallChecker installChecker, c task, int mode) {
        owner = installChecker;
        this.task = task;
        this.mode = mode;
    }

    @Override
    public void run() {
        DownloadListener listeners = DownloadManager.getInstance().getListener();
        DownloadNotifier notifiers = DownloadRegistry.getInstance(owner.context).getNotifier(task.Ra());
        if (listeners != null || notifiers != null) {
            File file = new File(task.Va(), task.Sa());
            if (file.exists()) {
                try {
                    PackageInfo packageArchiveInfo = owner.context.getPackageManager()
                            .getPackageArchiveInfo(file.getAbsolutePath(), PackageFlags.getFlags());
                    if (packageArchiveInfo != null) {
                        String packageName = packageArchiveInfo.packageName;
                        // The reported name is the archive's package name in mode 1 or when jb()
                        // is empty; for example, mode 0 with a non-empty jb() reports jb()
                        // instead.
                        String targetName = mode != 1 && !TextUtils.isEmpty(task.jb()) ? task.jb() : packageName;
                        if (listeners != null) {
                            listeners.onStatus(task.Ra(), 1, targetName, -3, task.xa());
                        }
                        if (notifiers != null) {
                            notifiers.onNotify(1, task, targetName, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
