/*
 * Maps data classes to Rewinder factories and builds a Rewinder for a given object, with
 * DefaultRewinderFactory as the fallback; DefaultRewinder holds the object and returns that same
 * reference.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 按数据类型查找 Rewinder 工厂
 */
public class RewinderRegistry {
  public static final Rewinder.Factory<?> DEFAULT_REWINDER = new DefaultRewinderFactory();

  public final Map<Class<?>, Rewinder.Factory<?>> rewinders;

  public RewinderRegistry() {
    this.rewinders = new HashMap<>();
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <T> Rewinder<T> getRewinder(@NonNull T t) {
    Preconditions.checkNotNull(t);
    // Lookup order is an exact class match first, then the first registered factory whose data
    // class is a supertype, then the default; because HashMap order is unspecified, which
    // supertype factory wins is unspecified when several match.
    Rewinder.Factory factory = this.rewinders.get(t.getClass());
    if (factory == null) {
      for (Rewinder.Factory<?> candidate : this.rewinders.values()) {
        if (!candidate.getDataClass().isAssignableFrom(t.getClass())) continue;
        factory = candidate;
        break;
      }
    }
    if (factory == null) {
      factory = DEFAULT_REWINDER;
    }
    return factory.build(t);
  }

  public synchronized void register(@NonNull Rewinder.Factory<?> factory) {
    // A second factory for the same data class replaces the first.
    this.rewinders.put(factory.getDataClass(), factory);
  }

  static final class DefaultRewinder implements Rewinder<Object> {
    public final Object data;

    public DefaultRewinder(@NonNull Object object) {
      this.data = object;
    }

    @Override
    @NonNull
    public Object get() {
      return this.data;
    }

    @Override
    public void cleanup() {
    }
  }
}
