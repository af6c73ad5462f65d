/*
 * Context callbacks for one consumer entry of a SharedRequestProducer.RequestGroup that several
 * consumers share. On cancellation the entry is removed under the group's lock, and the group's
 * callback lists are gathered inside the lock but notified outside it. The shared context is
 * cancelled only when the last entry leaves. Priority, prefetch and intermediate-result changes
 * are forwarded by notifying the list the group returns for that property.
 */
package unnamed;

import android.util.Pair;

import java.util.List;

public class RemoveEntryTask extends BaseProducerContextCallbacks {
    public final SharedRequestProducer.RequestGroup owner;
    public final Pair entry;

    public RemoveEntryTask(SharedRequestProducer.RequestGroup owner, Pair pair) {
        this.owner = owner;
        this.entry = pair;
    }

    // 移除该条目；若已无其他条目则取消共享的请求
    @Override
    public void onCancellationRequested() {
        boolean removed;
        List prefetchCallbacks;
        BaseProducerContext contextToCancel;
        List priorityCallbacks;
        List intermediateResultCallbacks;
        // Locking the owner makes the removal and the check for remaining pairs atomic with
        // respect to other code synchronizing on the group.
        synchronized (this.owner) {
            removed = SharedRequestProducer.RequestGroup.getPairs(this.owner).remove(this.entry);
            prefetchCallbacks = null;
            if (removed) {
                if (!SharedRequestProducer.RequestGroup.getPairs(this.owner).isEmpty()) {
                    prefetchCallbacks = SharedRequestProducer.RequestGroup.getPrefetchCallbacks(this.owner);
                    priorityCallbacks = SharedRequestProducer.RequestGroup.getPriorityCallbacks(this.owner);
                    intermediateResultCallbacks = SharedRequestProducer.RequestGroup.getIntermediateResultCallbacks(this.owner);
                    contextToCancel = null;
                } else {
                    // The last entry is gone, so the shared context is cancelled instead of
                    // notifying any callbacks.
                    contextToCancel = SharedRequestProducer.RequestGroup.getSharedContext(this.owner);
                    priorityCallbacks = null;
                    intermediateResultCallbacks = null;
                }
            } else {
                contextToCancel = null;
                priorityCallbacks = null;
                intermediateResultCallbacks = null;
            }
        }
        // These run outside the lock and receive null for any list not gathered above.
        BaseProducerContext.notifyPrefetchChanged(prefetchCallbacks);
        BaseProducerContext.notifyPriorityChanged(priorityCallbacks);
        BaseProducerContext.notifyIntermediateResultChanged(intermediateResultCallbacks);
        if (contextToCancel != null) {
            contextToCancel.cancel();
        }
        // Only an entry actually removed by this call gets onCancellation, so a consumer is not
        // signalled twice.
        if (removed) {
            ((Consumer) this.entry.first).onCancellation();
        }
    }

    @Override
    public void onIntermediateResultChanged() {
        BaseProducerContext.notifyIntermediateResultChanged(SharedRequestProducer.RequestGroup.getIntermediateResultCallbacks(this.owner));
    }

    @Override
    public void onPriorityChanged() {
        BaseProducerContext.notifyPriorityChanged(SharedRequestProducer.RequestGroup.getPriorityCallbacks(this.owner));
    }

    @Override
    public void onPrefetchChanged() {
        BaseProducerContext.notifyPrefetchChanged(SharedRequestProducer.RequestGroup.getPrefetchCallbacks(this.owner));
    }
}
