/*
 * Supplies a shared pool statistics tracker whose callbacks all do nothing, so it can be passed
 * wherever a tracker is required.
 */
package unnamed;

/**
 * 所有回调均为空实现的单例。
 */
public class EmptyListener implements PoolStatsTracker {

	public static EmptyListener instance;

	/**
	 * Created lazily on first call; synchronized so concurrent first calls through this method get
	 * one instance.
	 */
	public static synchronized EmptyListener getInstance() {
		if (instance == null) {
			instance = new EmptyListener();
		}
		return instance;
	}

	@Override
	public void onSoftCapReached() {
	}

	@Override
	public void onValueRelease(int value) {
	}

	@Override
	public void setBasePool(BucketPool basePool) {
	}

	@Override
	public void onHardCapReached() {
	}

	@Override
	public void onFree(int value) {
	}

	@Override
	public void onValueReuse(int value) {
	}

	@Override
	public void onAlloc(int value) {
	}

}
