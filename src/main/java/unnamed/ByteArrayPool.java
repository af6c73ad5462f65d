/*
 * Byte-array pool whose allowed buffer sizes come from the keys of the pool params' bucket map,
 * copied into an array at construction.
 */
package unnamed;

import android.util.SparseIntArray;

public class ByteArrayPool extends BucketPool<byte[]> implements BytePool {

    public final int[] bucketSizes;

    public ByteArrayPool(MemoryTrimRegistry memoryTrimmableRegistry, PoolParams poolParams, PoolStatsTracker poolStatsTracker) {
        super(memoryTrimmableRegistry, poolParams, poolStatsTracker);
        final SparseIntArray bucketSizes = poolParams.bucketSizes;
        this.bucketSizes = new int[bucketSizes.size()];
        for (int i = 0; i < bucketSizes.size(); i++) {
            this.bucketSizes[i] = bucketSizes.keyAt(i);
        }
        // Runs only after bucketSizes is filled, so the base-class setup sees the copied sizes.
        initialize();
    }

    @Override
    public int getBucketedSize(int bucketedSize) {
        if (bucketedSize <= 0) {
            throw new BucketPool.InvalidSizeException(bucketedSize);
        }
        for (int size : bucketSizes) {
            if (size >= bucketedSize) {
                return size;
            }
        }
        return bucketedSize;
    }

    @Override
    public int getBucketedSizeForValue(byte[] value) {
        Preconditions.checkNotNull(value);
        return value.length;
    }

    @Override
    public byte[] alloc(int bucketedSize) {
        return new byte[bucketedSize];
    }

    @Override
    public void free(byte[] value) {
        Preconditions.checkNotNull(value);
    }

    @Override
    public int getSizeInBytes(int requestSize) {
        return requestSize;
    }
}
