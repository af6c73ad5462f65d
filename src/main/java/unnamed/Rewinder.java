package unnamed;

import android.support.annotation.NonNull;

/**
 * Hands back its data from the start each time it is asked.
 */
public interface Rewinder<T> {
    @NonNull
    T get();

    void cleanup();

    interface Factory<T> {
        @NonNull
        Rewinder<T> build(@NonNull T data);

        @NonNull
        Class<T> getDataClass();
    }
}
