/*
 * Declares a chainable builder whose setters, reset and clear return the builder itself, exposing
 * its state as non-null TimerConfig and RefreshState objects.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ConfigBuilder {
    ConfigBuilder reset();

    ConfigBuilder setType(int i);

    ConfigBuilder setTypeEnabled(int i,boolean enabled);

    ConfigBuilder setEnabled(boolean isEnabled);

    @NonNull
    TimerConfig getOptions();

    ConfigBuilder setLimit(int i);

    ConfigBuilder setAutoPlay(boolean autoPlay);

    ConfigBuilder setDelay(int i);

    @NonNull
    RefreshState getSettings();

    ConfigBuilder clear();

    int getCount();
}
