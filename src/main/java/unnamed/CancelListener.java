/*
 * Producer-context callback that sets the shared AtomicBoolean to true when cancellation is
 * requested, so any holder of the same flag sees the cancel.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class CancelListener extends BaseProducerContextCallbacks {

	public final CancelOwner owner;
	public final AtomicBoolean cancelled;

	public CancelListener(CancelOwner owner, AtomicBoolean cancelled) {
		this.owner = owner;
		this.cancelled = cancelled;
	}

	@Override
	public void onCancellationRequested() {
		cancelled.set(true);
	}
}
