package unnamed;

import java.util.LinkedHashMap;

/**
 * Thread-safe map that keeps insertion order and tracks the total size of its values.
 *
 * @param <K> the type of key
 * @param <V> the type of value
 */
public class LruCache<K, V> {
  /**
   * A LinkedHashMap keeps insertion order by default, and get does not reorder entries.
   */
  public final LinkedHashMap<K, V> map = new LinkedHashMap<>();

  public final Sizer<V> sizer;

  /**
   * Holds the sum of sizer sizes of the stored values. A null value counts as 0.
   */
  public int currentSize = 0;

  public LruCache(Sizer<V> sizer) {
      this.sizer = sizer;
  }

  public synchronized int count() {
    return map.size();
  }

  /**
   * Returns the first inserted key, or null if the cache is empty.
   */
  public synchronized K eldestKey() {
    // Returns the oldest inserted key, not the least recently read one.
    return map.isEmpty() ? null : map.keySet().iterator().next();
  }

  /**
   * Return the size of the values in the cache.
   */
  public synchronized int getCurrentSize() {
    return currentSize;
  }

  /**
   * Gets the input value cached for the given key
   *
   * @return The value corresponding to the key
   */
  public synchronized V get(K key) {
    return map.get(key);
  }

  public final int safeSizeOf(V value) {
    return value == null ? 0 : sizer.getSize(value);
  }

  /**
   * Removes the value for key if it exists.
   *
   * @return The removed value or null if it didn't exist
   */
  public synchronized V remove(K key) {
    V removed = map.remove(key);
    currentSize -= safeSizeOf(removed);
    return removed;
  }

  /**
   * Associates the input value with the input key.
   *
   * @return The previous value or null
   */
  public synchronized V put(K key, V value) {
    // Removing first moves a re-put key to the end of the order and subtracts its old size.
    // Example: put(k, size 5) then put(k, size 3) leaves currentSize at 3.
    V removed = map.remove(key);
    currentSize -= safeSizeOf(removed);
    map.put(key, value);
    currentSize += safeSizeOf(value);
    return removed;
  }
}
