package unnamed;

import android.widget.Toast;

/**
 * Tells the user that a download's file was invalid and has been deleted.
 */
public class InvalidDownloadNotifier implements Runnable {
    public final DownloadInstallGuard guard;
    public final String label;

    public InvalidDownloadNotifier(DownloadInstallGuard guard, String label) {
        this.guard = guard;
        this.label = label;
    }

    @Override
    public void run() {
        Toast.makeText(AppContext.getContext(), label + " 安装包无效，已删除", Toast.LENGTH_SHORT).show();
    }
}
