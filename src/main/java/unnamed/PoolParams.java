package unnamed;

import android.util.SparseIntArray;

/**
 * Bucket sizes of a pool, each mapped to how many free values of that size it keeps.
 */
public class PoolParams {

    public final SparseIntArray bucketSizes;

    public PoolParams(SparseIntArray bucketSizes) {
        this.bucketSizes = bucketSizes;
    }
}
