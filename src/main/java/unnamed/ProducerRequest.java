package unnamed;

import android.content.Context;

/**
 * A request made from a producer context: producing for it tells its listener and hands the
 * consumer the caller's context.
 */
public class ProducerRequest implements Producer<Object> {

    public final String id;
    public final ProducerListener listener;
    public final Object callerContext;

    public ProducerRequest(String id, ProducerListener listener, Context context, Object callerContext) {
        this.id = id;
        this.listener = listener;
        this.callerContext = callerContext;
    }

    @Override
    public void produceResults(Consumer<Object> consumer, ProducerContext context) {
        listener.onProducerStart(id, "ProducerRequest", null);
        consumer.onNewResult(callerContext, true);
    }
}
