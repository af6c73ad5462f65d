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
        public final Collection<Pair<Releasable<?>, ResultConsumer>> pairs = new CopyOnWriteArraySet<>();
        public final ResourceRecycler sharedContext;

        public RequestGroup(ResourceRecycler sharedContext) {
            this.sharedContext = sharedContext;
        }

        /**
         * Adds a consumer; cancelling its own request removes it from the group.
         */
        public void add(Releasable<?> consumer, ResultConsumer context) {
            Pair<Releasable<?>, ResultConsumer> pair = Pair.<Releasable<?>, ResultConsumer>create(consumer, context);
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

        public static ResourceRecycler getSharedContext(RequestGroup group) {
            return group.sharedContext;
        }
    }
}
