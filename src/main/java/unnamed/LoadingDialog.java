/*
 * Keeps at most one progress dialog in a static field. show dismisses any earlier dialog first,
 * and dismiss clears the field, so calling it again does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's one loading dialog, shown while a request runs.
 */
public class LoadingDialog {
    public static ProgressDialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        // The dialog can't be cancelled by the user, so only dismiss closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
