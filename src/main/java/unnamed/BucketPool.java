/*
 * Pools values by bucketed size. Subclasses map sizes to buckets and allocate, free and measure
 * values. Bucket capacities come from poolParams.bucketSizes, keyed by bucketed size. initialize
 * must run before anything can be reused: until then buckets is empty, so get always allocates and
 * release always frees. Every public method locks the pool, and each reuse, allocation, keep or
 * free is reported to the stats tracker.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayDeque;

/**
 * A pool of values kept in buckets by size. get reuses a free value of the bucketed size or
 * allocates one; release keeps the value while its bucket has room, else frees it. Each step is
 * told to the stats tracker.
 */
public abstract class BucketPool<V> {

    public final PoolParams poolParams;
    public final PoolStatsTracker poolStatsTracker;
    /**
     * Holds one deque per bucketed size listed in poolParams. A size that is not listed has no
     * deque.
     */
    public final SparseArray<ArrayDeque<V>> buckets = new SparseArray<>();

    public BucketPool(MemoryTrimRegistry memoryTrimRegistry, PoolParams poolParams, PoolStatsTracker poolStatsTracker) {
        this.poolParams = Preconditions.checkNotNull(poolParams);
        this.poolStatsTracker = Preconditions.checkNotNull(poolStatsTracker);
    }

    public synchronized void initialize() {
        SparseIntArray sizes = poolParams.bucketSizes;
        for (int i = 0; i < sizes.size(); i++) {
            buckets.put(sizes.keyAt(i), new ArrayDeque<V>());
        }
    }

    public synchronized V get(int size) {
        // Both the lookup and any new allocation use the bucketed size. For example, if a subclass
        // maps a request of 1000 to 1024, a fresh value is allocated at 1024.
        int bucketedSize = getBucketedSize(size);
        ArrayDeque<V> bucket = buckets.get(bucketedSize);
        // A missing bucket (as before initialize) and an empty one both fall through to a fresh
        // allocation.
        if (bucket != null && !bucket.isEmpty()) {
            poolStatsTracker.onValueReuse(bucketedSize);
            // pop takes the value most recently pushed by release.
            return bucket.pop();
        }
        poolStatsTracker.onAlloc(getSizeInBytes(bucketedSize));
        return alloc(bucketedSize);
    }

    public synchronized void release(V value) {
        Preconditions.checkNotNull(value);
        int bucketedSize = getBucketedSizeForValue(value);
        ArrayDeque<V> bucket = buckets.get(bucketedSize);
        // The value in bucketSizes is the bucket's capacity. Example: with a capacity of 2 and two
        // values already held, a third release goes to free instead.
        if (bucket != null && bucket.size() < poolParams.bucketSizes.get(bucketedSize)) {
            bucket.push(value);
            poolStatsTracker.onValueRelease(getSizeInBytes(bucketedSize));
        } else {
            free(value);
            poolStatsTracker.onFree(getSizeInBytes(bucketedSize));
        }
    }

    public abstract int getBucketedSize(int requestSize);

    public abstract int getBucketedSizeForValue(V value);

    public abstract V alloc(int bucketedSize);

    public abstract void free(V value);

    public abstract int getSizeInBytes(int bucketedSize);

    public static class InvalidSizeException extends RuntimeException {
        public InvalidSizeException(int size) {
            super("Invalid size: " + size);
        }
    }
}
