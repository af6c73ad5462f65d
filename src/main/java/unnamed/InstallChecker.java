package unnamed;

import android.content.Context;

/**
 * Checks a finished download's archive before it is installed, with the context it reads through.
 */
public class InstallChecker {
    public final Context context;

    public InstallChecker(Context context) {
        this.context = context;
    }
}
