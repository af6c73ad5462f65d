/*
 * Creates a non-null RefreshLoader for a Context and RefreshState.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public interface LoaderFactory {
    @NonNull
    RefreshLoader createLoader(Context context, RefreshState state);
}
