/*
 * Covers three image-loading helpers with fakes that log to the calls list. LazyHeaders builds a
 * header map from factories, RewinderRegistry picks a factory by the data's class, and
 * PairedRequestCoordinator runs a primary request, then switches to a second one after the primary
 * fails. Each test starts with an empty calls list because JUnit builds a new instance for each
 * test method.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderPartsTest {
    final List<String> calls = new ArrayList<>();

    @Test
    public void lazyHeadersJoinTheValuesLeaveOutEmptyOnesAndKeepTheMap() {
        Map<String, List<HeaderFactory>> factories = new HashMap<>();
        // Two values under one key are joined with a comma in factory order; a key whose only
        // value is empty is left out.
        factories.put("Accept", Arrays.<HeaderFactory>asList(new LazyHeaders.StringHeaderFactory("a"), new LazyHeaders.StringHeaderFactory("b")));
        factories.put("Empty", Collections.<HeaderFactory>singletonList(new LazyHeaders.StringHeaderFactory("")));
        LazyHeaders headers = new LazyHeaders(factories);
        assertEquals(Collections.singletonMap("Accept", "a,b"), headers.getHeaders());
        // getHeaders returns the same map instance on each call, so the map is built once and
        // kept.
        assertSame(headers.getHeaders(), headers.getHeaders());
    }

    /**
     * Logs the simple class name each time build is called, so the test can see which registered
     * factory handled each piece of data; the rewinder just returns the data.
     */
    class Factory<T> implements Rewinder.Factory<T> {
        final Class<T> dataClass;

        Factory(Class<T> dataClass) {
            this.dataClass = dataClass;
        }

        public Rewinder<T> build(T data) {
            calls.add(dataClass.getSimpleName());
            return new Rewinder<T>() {
                public T get() { return data; }
                public void cleanup() { }
            };
        }

        public Class<T> getDataClass() {
            return dataClass;
        }
    }

    @Test
    public void rewinderRegistryPicksTheExactClassThenAnAssignableOneThenTheDefault() {
        RewinderRegistry registry = new RewinderRegistry();
        // With only CharSequence registered, a String still finds that factory as an assignable
        // class.
        registry.register(new Factory<>(CharSequence.class));
        assertEquals("x", registry.getRewinder("x").get());
        // Once String is registered, the exact match wins over CharSequence for a String.
        registry.register(new Factory<>(String.class));
        assertEquals("y", registry.getRewinder("y").get());
        Integer one = 1;
        // An Integer matches neither factory, so the default rewinder returns it unchanged and
        // nothing is logged.
        assertSame(one, registry.getRewinder(one).get());
        assertEquals(Arrays.asList("CharSequence", "String"), calls);
    }

    /**
     * The test sets the running and failed flags directly; begin logs the name, and equivalence is
     * identity.
     */
    class FakeRequest implements Request {
        final String name;
        boolean running, failed;

        FakeRequest(String name) {
            this.name = name;
        }

        public void begin() { running = true; calls.add("begin " + name); }
        public void clear() { running = false; }
        public void pause() { running = false; }
        public void recycle() { }
        public boolean isRunning() { return running; }
        public boolean isComplete() { return false; }
        public boolean isCancelled() { return false; }
        public boolean hasFailed() { return failed; }
        public boolean isResourceSet() { return false; }
        public boolean isEquivalentTo(Request other) { return other == this; }
    }

    /**
     * Allows everything and logs success and failure, showing what the pair passes upward and
     * when.
     */
    final RequestCoordinator parent = new RequestCoordinator() {
        public boolean canSetImage(Request request) { return true; }
        public boolean canNotifyStatusChanged(Request request) { return true; }
        public boolean canNotifyCleared(Request request) { return true; }
        public boolean isAnyResourceSet() { return false; }
        public void onRequestSuccess(Request request) { calls.add("parent success"); }
        public void onRequestFailed(Request request) { calls.add("parent failed"); }
    };

    @Test
    public void pairedCoordinatorHandsOverToTheSecondRequestOnceThePrimaryFails() {
        FakeRequest primary = new FakeRequest("primary"), second = new FakeRequest("second");
        PairedRequestCoordinator pair = new PairedRequestCoordinator(parent);
        pair.setRequests(primary, second);
        // While the primary is in use, only it may set an image.
        pair.begin();
        assertTrue(pair.canSetImage(primary));
        assertFalse(pair.canSetImage(second));

        primary.running = false;
        primary.failed = true;
        // The primary's failure begins the second request and gives it image rights; the pair is
        // still running, has not failed, and the parent is not told.
        pair.onRequestFailed(primary);
        assertTrue(pair.isRunning());
        assertTrue(pair.canSetImage(second));
        assertFalse(pair.hasFailed());

        second.failed = true;
        // Only when the second request fails too does the pair report failure, and only then does
        // the parent hear of it.
        pair.onRequestFailed(second);
        assertTrue(pair.hasFailed());

        PairedRequestCoordinator succeeding = new PairedRequestCoordinator(parent);
        succeeding.setRequests(new FakeRequest("other"), second);
        // A primary success is passed to the parent without beginning any request.
        succeeding.onRequestSuccess(succeeding.primaryRequest);
        assertEquals(Arrays.asList("begin primary", "begin second", "parent failed", "parent success"), calls);
    }
}
