package unnamed;

import android.util.Pair;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Serves several consumers of one image with a single shared request.
 */
public class SharedRequestProducer {

    /**
     * The consumers, each with its own request context, that share one request context.
     */
    public static class RequestGroup {
        public final Collection<Pair<Consumer<?>, ProducerContext>> pairs = new CopyOnWriteArraySet<>();
        public final BaseProducerContext sharedContext;

        public RequestGroup(BaseProducerContext sharedContext) {
            this.sharedContext = sharedContext;
        }

        /**
         * Adds a consumer; cancelling its own request removes it from the group.
         */
        public void add(Consumer<?> consumer, ProducerContext context) {
            Pair<Consumer<?>, ProducerContext> pair = Pair.<Consumer<?>, ProducerContext>create(consumer, context);
            synchronized (this) {
                pairs.add(pair);
            }
            context.addCallbacks(new RemoveEntryTask(this, pair));
        }

        public static Collection getPairs(RequestGroup group) {
            return group.pairs;
        }

        public static List getPrefetchCallbacks(RequestGroup group) {
            return group.sharedContext.getCallbacks();
        }

        public static List getPriorityCallbacks(RequestGroup group) {
            return group.sharedContext.getCallbacks();
        }

        public static List getIntermediateResultCallbacks(RequestGroup group) {
            return group.sharedContext.getCallbacks();
        }

        public static BaseProducerContext getSharedContext(RequestGroup group) {
            return group.sharedContext;
        }
    }
}
