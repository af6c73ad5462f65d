/*
 * Drives the download notification path with a c task whose file is written into the app cache,
 * and records every listener and notifier call as text in calls. The tests cover which event ids
 * the dispatcher forwards to which delegate method. They also cover how the archive checker and
 * the install check report the package name read from the file, and when the install guard deletes
 * an invalid file. Shared singleton state set by a test (the manager's listener, registry
 * notifiers, a setting) is reset in finally blocks so later tests start clean.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ss.android.socialbase.downloader.g.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationsTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<String> calls = new ArrayList<>();
    /**
     * Records all five arguments on one line, so an empty package name shows up as two spaces in a
     * row.
     */
    final DownloadListener listener = (id, status, packageName, code, extra) ->
            calls.add("status " + id + " " + status + " " + packageName + " " + code + " " + extra);
    /**
     * Only onNotify is recorded; handleConfirm echoes its argument and the channel name is fixed
     * text.
     */
    final DownloadNotifier notifier = new DownloadNotifier() {
        public void onNotify(int id, c info, String name, String title) { calls.add("notify " + id + " " + name + " " + title); }
        public boolean handleConfirm(boolean wifi) { return wifi; }
        public String getChannelName() { return "下载"; }
    };

    /**
     * Writes a two-byte file into the cache directory under the given name; only when archive is
     * true does the shadow package manager know a package for that path, so any other file cannot
     * be read as a package.
     */
    c download(String name, boolean archive) throws IOException {
        c task = new c();
        task.id = 7;
        task.savePath = context.getCacheDir().getPath();
        task.name = name;
        task.title = "广告";
        task.url = "http://127.0.0.1/ad.apk";
        task.packageName = "com.example.named";
        task.extra = "extra";
        File file = TestImages.write(new File(task.savePath, name), new byte[]{'P', 'K'});
        if (archive) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.ad";
            shadowOf(context.getPackageManager()).setPackageArchiveInfo(file.getAbsolutePath(), info);
        }
        return task;
    }

    @Test
    public void dispatcherRoutesEachEventIdToItsHandlerAndDropsTheRest() throws IOException {
        c task = download("ad.apk", false);
        DownloadNotificationDispatcher dispatcher = new DownloadNotificationDispatcher(DownloadManager.getInstance(), new NotificationDelegate() {
            public void handleEvent(int id, String raw, String url, String extra) { calls.add("event " + id + " " + raw + " " + url + " " + extra); }
            public void handleDetailedEvent(int id, String pkg, String raw, String title) { calls.add("detail " + id + " " + pkg + " " + raw + " " + title); }
            public void handleContextEvent(Context context, String raw) { calls.add("context " + (context == DownloadNotificationsTest.this.context) + " " + raw); }
            public void handleDownloadInfo(c info) { calls.add("info " + info.Ra()); }
            public boolean handleConfirm(boolean wifi) { return wifi; }
            public String getChannelName() { return "下载"; }
        });
        // Sends every id from 0 to 11 with the same arguments; ids 0, 2, 4 and 11 reach no
        // delegate method.
        for (int id = 0; id <= 11; id++) {
            dispatcher.onNotify(id, task, "raw", "title");
        }
        String event = " raw http://127.0.0.1/ad.apk extra";
        // Ids 1, 3, 5, 6 and 7 go to handleEvent with the task's url and extra, 8 to
        // handleDetailedEvent with its package name and title, 9 to handleContextEvent with the
        // app context, and 10 to handleDownloadInfo.
        assertEquals(Arrays.asList("event 1" + event, "event 3" + event, "event 5" + event, "event 6" + event, "event 7" + event,
                "detail 8 com.example.named raw title", "context true raw", "info 7"), calls);
    }

    @Test
    public void archiveCheckerReportsTheDownloadedPackageWhenTheFileIsThere() throws IOException {
        c task = download("ad.apk", true);
        // With a readable archive, the package name reported is the one read from the file, not
        // the task's own, with status 3 and code -3.
        new PackageArchiveChecker(null, task, listener, notifier).run();
        assertEquals(Arrays.asList("status 7 3 com.example.ad -3 extra", "notify 3 com.example.ad "), calls);

        calls.clear();
        // A file that cannot be read as a package still reports status 3, but with an empty
        // package name.
        new PackageArchiveChecker(null, download("broken.apk", false), listener, notifier).run();
        assertEquals(Arrays.asList("status 7 3  -3 extra", "notify 3  "), calls);

        calls.clear();
        // When the named file does not exist, nothing is reported at all.
        task.name = "missing.apk";
        new PackageArchiveChecker(null, task, listener, notifier).run();
        assertEquals(Collections.emptyList(), calls);
    }

    @Test
    public void installCheckTellsTheListenerAndTheRegisteredNotifier() throws IOException {
        c task = download("ad.apk", true);
        // Both are shared state, so the finally block clears them even if a check throws.
        DownloadManager.getInstance().listener = listener;
        DownloadRegistry.getInstance(context).notifiers.put(7, notifier);
        try {
            // Together the three checks give two status-and-notify pairs, both with status 1: one
            // with the task's own package name and one with the name read from the archive, sent
            // to the notifier registered under the task's id 7.
            new ApkInstallCheckTask(new InstallChecker(context), task, 0).run();
            new ApkInstallCheckTask(new InstallChecker(context), task, 1).run();
            new ApkInstallCheckTask(new InstallChecker(context), download("broken.apk", false), 1).run();
        } finally {
            DownloadManager.getInstance().listener = null;
            DownloadRegistry.getInstance(context).notifiers.clear();
        }
        assertEquals(Arrays.asList("status 7 1 com.example.named -3 extra", "notify 1 com.example.named ",
                "status 7 1 com.example.ad -3 extra", "notify 1 com.example.ad "), calls);
    }

    @Test
    public void guardDeletesAnInvalidFileOnlyWhenItsSettingSaysSo() throws Exception {
        c task = download("ad.apk", false);
        File file = new File(task.Va(), task.Sa());
        DownloadEngine engine = DownloadEngine.getInstance(context);
        // Registers the task with the engine under id 7, so the test can see whether the guard
        // removes it.
        engine.downloads.put(7, task);
        // Without the setting, the guard leaves both the file and the engine entry in place.
        DownloadInstallGuard.getInstance().deleteInvalidDownloadFile(context, task);
        assertTrue(file.exists());
        assertNotNull(engine.downloads.get(7));

        // With this setting at 1, the guard deletes the file, drops the engine entry and shows a
        // toast that starts with the task's title.
        DownloadSettings.getSettings().put("forbid_invalidte_download_file_install", 1);
        try {
            DownloadInstallGuard.getInstance().deleteInvalidDownloadFile(context, task);
        } finally {
            DownloadSettings.getSettings().remove("forbid_invalidte_download_file_install");
        }
        // Idling the main looper runs whatever the guard posted there before the assertions look
        // at the file, the engine and the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertNull(engine.downloads.get(7));
        assertEquals("广告 安装包无效，已删除", ShadowToast.getTextOfLatestToast());
    }
}
