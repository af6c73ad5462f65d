/*
 * Exercises the data-source pipeline with a direct executor, so every subscriber callback runs
 * inside the call that triggers it and each step's events can be asserted straight after it. The
 * first test feeds progress and a result through a settable source to a controller-backed listener
 * and a recording subscriber, then subscribes late and closes the source. The second checks an
 * already failed source and closing one that is still pending.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {
    /**
     * Runs each runnable on the calling thread, so callbacks have already happened by the time
     * subscribe or a setter returns.
     */
    final Executor now = Runnable::run;

    /**
     * Turns each callback into a line of text in events, so a test can compare the exact order and
     * count of notifications.
     */
    static class Subscriber extends DataSubscriber<String> {
        final List<String> events = new ArrayList<>();

        public void onNewResultImpl(DataSource<String> source) { events.add("result " + source.getResult()); }
        public void onFailureImpl(DataSource<String> source) { events.add("failure"); }
        public void onCancellation(DataSource<String> source) { events.add("cancelled"); }
        public void onProgressUpdate(DataSource<String> source) { events.add("progress " + source.getProgress()); }
    }

    @Test
    public void resultAndProgressReachTheControllerAndEachSubscriberOnce() {
        SettableDataSource<String> source = SettableDataSource.create();
        ImageRequestController controller = new ImageRequestController("req");
        Subscriber other = new Subscriber();
        source.subscribe(new ProgressAwareListener(controller, "req", false), now);
        source.subscribe(other, now);

        // After 0.5, the lower 0.3 is refused: setProgress returns false and the controller keeps
        // 0.5.
        assertTrue(source.setProgress(0.5f));
        assertFalse(source.setProgress(0.3f));
        assertEquals(0.5f, controller.progress, 0f);
        // Once a final result is set with true, later results and failures are refused, and the
        // source counts as finished with progress 1.
        assertTrue(source.setResult("image", true));
        assertFalse(source.setResult("again", true));
        assertFalse(source.setFailure(new RuntimeException()));
        assertSame("image", controller.image);
        assertEquals(Arrays.asList("progress 0.5", "result image"), other.events);
        assertTrue(source.isFinished());
        assertEquals(1f, source.getProgress(), 0f);

        // A subscriber added after the result gets only the result, once, and none of the earlier
        // progress.
        Subscriber late = new Subscriber();
        source.subscribe(late, now);
        assertEquals(Arrays.asList("result image"), late.events);
        // The first close returns true and the second false; after closing, getResult gives null.
        assertTrue(source.close());
        assertFalse(source.close());
        assertNull(source.getResult());
    }

    @Test
    public void failuresAndClosingInProgressAreTold() {
        RuntimeException cause = new RuntimeException("no image");
        // The supplier's source has already failed, so the listener subscribed next gets the cause
        // at once.
        DataSource<String> failed = FailedDataSources.<String>immediateFailureSupplier(cause).get();
        ImageRequestController controller = new ImageRequestController("req");
        failed.subscribe(new ProgressAwareListener(controller, "req", false), now);
        assertSame(cause, controller.failure);
        assertSame(cause, failed.getFailureCause());

        SettableDataSource<String> pending = SettableDataSource.create();
        Subscriber subscriber = new Subscriber();
        pending.subscribe(subscriber, now);
        // Closing before any result counts as cancellation: the earlier subscriber hears only
        // cancelled, a later setResult is refused, and a later subscriber adds nothing to the
        // first one's events.
        assertTrue(pending.close());
        assertFalse(pending.setResult("late", true));
        pending.subscribe(new Subscriber(), now);
        assertEquals(Arrays.asList("cancelled"), subscriber.events);
    }
}
