/*
 * Runs on the handoff side to start the wrapped producer. onResult first reports the start to the
 * original listener under the name BackgroundThreadHandoffProducer. It then has the host
 * producer's delegate produce results into the kept consumer and context. getResult yields null
 * and disposeResult has nothing to free, so all the work happens in onResult.
 */
package unnamed;

public class HandoffRunnable extends StatefulProducerRunnable
{

	public final HandoffProducer hostProducer;
	public final ProducerListener producerListener;
	public final String producerName;
	public final Consumer consumerContext;
	public final ProducerContext requestContext;

	public HandoffRunnable(HandoffProducer producer, Consumer requestContext, ProducerListener forwardingProducerListener, String producerName, String requestId, ProducerListener originalProducerListener, String originalProducerName, Consumer consumerContext, ProducerContext requestContext2)
	{
		// The superclass gets the forwarding listener and the request id, while the original
		// listener and name are kept here for onResult.
		super(requestContext, forwardingProducerListener, producerName, requestId);
		hostProducer = producer;
		producerListener = originalProducerListener;
		this.producerName = originalProducerName;
		this.consumerContext = consumerContext;
		this.requestContext = requestContext2;
	}

	@Override
	public void onResult(Object o)
	{
		producerListener.onProducerStart(producerName, "BackgroundThreadHandoffProducer", null);
		HandoffProducer.getDelegate(hostProducer)
		.produceResults(consumerContext, requestContext);
	}

	@Override
	public void disposeResult(Object obj)
	{
	}

	@Override
	public Object getResult()
		throws Exception
	{
		return null;
	}
}
