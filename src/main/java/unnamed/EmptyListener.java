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
	public void onStart() {
	}

	@Override
	public void onProducerFinishWithSuccess(int value) {
	}

	@Override
	public void onProducerFinishWithFailure(ProducerRequest failure) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onProducerFinishWithCancellation(int value) {
	}

	@Override
	public void onIntermediateChunkStart(int value) {
	}

	@Override
	public void onProducerStart(int value) {
	}

}
