package unnamed;

/**
 * Wraps a delegate producer and queues the work on executor instead of running it in the caller.
 */
public class HandoffProducer<T> implements ResultProducer<T> {

    public final ResultProducer<T> delegate;

    public final HandoffQueue executor;

    public HandoffProducer(ResultProducer<T> delegate, HandoffQueue executor) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
        this.executor = executor;
    }

    public static ResultProducer getDelegate(HandoffProducer producer) {
        return producer.delegate;
    }

    public static HandoffQueue getExecutor(HandoffProducer producer) {
        return producer.executor;
    }

    @Override
    public void produceResults(
            Releasable<T> consumer,
            ResultConsumer context) {
        ProducerListener listener = context.getListener();
        String requestId = context.getId();
        BackgroundHandoffConsumer handoffRunnable =
                new BackgroundHandoffConsumer(
                        this, consumer, listener, "BackgroundThreadHandoffProducer", requestId, listener, requestId, consumer, context);
        // Callbacks are registered before enqueueing, so they are in place whenever the runnable
        // starts.
        context.addCallbacks(new HandoffCallbacks(this, handoffRunnable));
        executor.enqueue(handoffRunnable);
    }
}
