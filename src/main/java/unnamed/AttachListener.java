/*
 * Callbacks fired when an AttachTarget is attached or detached.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface AttachListener {

    void onAttached(@NonNull AttachTarget runnableOnAttached);

    void onDetached(@NonNull AttachTarget runnableOnAttached);
}
