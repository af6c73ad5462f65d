package unnamed;

import android.support.annotation.NonNull;

/**
 * Builds the rewinder that hands back any data as it is.
 */
public class DefaultRewinderFactory implements Rewinder.Factory<Object> {
    @NonNull
    @Override
    public Rewinder<Object> build(@NonNull Object data) {
        return new RewinderRegistry.DefaultRewinder(data);
    }

    @NonNull
    @Override
    public Class<Object> getDataClass() {
        return Object.class;
    }
}
