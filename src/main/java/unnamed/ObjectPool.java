/*
 * Keeps up to 20 recycled instances in a queue; obtain reuses a queued one when available and
 * otherwise calls create.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Queue;

//简单的实例池
public abstract class ObjectPool<T extends Poolable> {
  public final Queue<T> pool;

  public ObjectPool() {
    pool = Util.createQueue(20);
  }

  public void recycle(T t) {
    // An instance recycled while 20 are already queued is dropped.
    if (pool.size() < 20) {
      pool.offer(t);
    }
  }

  public T obtain() {
    T result = pool.poll();
    return (result == null) ? create() : result;
  }

  public abstract T create();
}
