package unnamed;

/**
 * 所有回调均为空实现的单例。
 */
public class EmptyListener implements ProducerListener2 {

	public static EmptyListener instance;

	/**
	 * Synchronized, so concurrent first calls still create a single shared instance.
	 */
	public static synchronized EmptyListener getInstance() {
		if (instance == null) {
			instance = new EmptyListener();
		}
		return instance;
	}

	@Override
	public void onCancellation() {
	}

	@Override
	public void onProgressUpdate(int value) {
	}

	@Override
	public void onFailure(FailureInfo failure) {
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onIntermediateResult(int value) {
	}

	@Override
	public void onStarted(int value) {
	}

	@Override
	public void onRequestQueued(int value) {
	}

}
