package unnamed;

/**
 * Told what a pool does with its values, from reuse and allocation to release and freeing.
 */
public interface PoolStatsTracker {

    public void onSoftCapReached();

    public void onHardCapReached();

    public void onValueRelease(int sizeInBytes);

    public void setBasePool(BucketPool basePool);

    public void onFree(int sizeInBytes);

    public void onValueReuse(int bucketedSize);

    public void onAlloc(int size);
}
