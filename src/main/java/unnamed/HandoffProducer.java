/*
 * Wraps another producer so its work starts later on a HandoffQueue instead of on the calling
 * thread. produceResults builds a HandoffRunnable that carries the consumer, listener, request id
 * and context. It then registers HandoffCallbacks on the context around that runnable, and only
 * afterwards enqueues the runnable. So the callbacks are attached before the queued work can run.
 */
package unnamed;

public class HandoffProducer<T> implements Producer<T> {

    public final Producer<T> delegate;

    public final HandoffQueue executor;

    public HandoffProducer(Producer<T> delegate, HandoffQueue executor) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
        this.executor = executor;
    }

    /**
     * Static accessors for the delegate and queue of a given HandoffProducer.
     */
    public static Producer getDelegate(HandoffProducer producer) {
        return producer.delegate;
    }

    public static HandoffQueue getExecutor(HandoffProducer producer) {
        return producer.executor;
    }

    @Override
    public void produceResults(
            Consumer<T> consumer,
            ProducerContext context) {
        ProducerListener listener = context.getListener();
        String requestId = context.getId();
        HandoffRunnable handoffRunnable =
                new HandoffRunnable(
                        this, consumer, listener, "BackgroundThreadHandoffProducer", requestId, listener, requestId, consumer, context);
        context.addCallbacks(new HandoffCallbacks(this, handoffRunnable));
        executor.enqueue(handoffRunnable);
    }
}
