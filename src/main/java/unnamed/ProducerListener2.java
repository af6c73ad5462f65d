package unnamed;

/**
 * Callbacks for a producer's lifecycle, from start to finish.
 */
public interface ProducerListener2 {

    public void onStart();

    public void onFinish();

    public void onProducerFinishWithSuccess(int progress);

    public void onProducerFinishWithFailure(ProducerRequest requestId);

    public void onProducerFinishWithCancellation(int producerContext);

    public void onIntermediateChunkStart(int contextId);

    public void onProducerStart(int  producerName);
}
