/*
 * Tests small threading pieces of the downloader. They cover a header callback that fills two maps
 * and then releases a semaphore, a notifier that walks a callback list a callback may shrink
 * mid-walk, a runnable that hands its task to another thread, and a helper that starts an
 * AsyncTask and absorbs a second start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.ss.android.socialbase.downloader.g.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DownloadPlumbingTest {

    @Test
    public void headerCallbackFillsBothMapsBeforeReleasingItsLock() throws Exception {
        CallbackHolder holder = new CallbackHolder();
        holder.downloaderRef.set(new FileDownloader());
        List<Map<String, String>> seen = new ArrayList<>();
        // The waiter blocks until the adapter releases headerLock, so copying the maps here proves
        // both were filled before the release.
        Thread waiter = new Thread(() -> {
            holder.headerLock.acquireUninterruptibly();
            seen.add(new HashMap<>(holder.requestHeaders));
            seen.add(new HashMap<>(holder.responseHeaders));
        });
        waiter.start();
        new DownloadCallbackAdapter(holder).onHeadersReady(Collections.singletonMap("Range", "bytes=0-"),
                Collections.singletonMap("Content-Length", "10"));
        // The timeout keeps a missing release from hanging the test; the empty seen list then
        // fails the assertion instead.
        waiter.join(5000);
        assertEquals(Arrays.asList(Collections.singletonMap("Range", "bytes=0-"), Collections.singletonMap("Content-Length", "10")), seen);
        // Delivering the headers also clears the downloader reference.
        assertNull(holder.downloaderRef.get());
    }

    @Test
    public void fileCallbackNotifierTellsEveryCallbackOnceEvenWhenOneLeaves() {
        DownloadCallbackManager manager = new DownloadCallbackManager();
        List<String> calls = new ArrayList<>();
        // Removing itself during notification must neither skip the next callback nor throw; the
        // second run then reaches only the remaining callback.
        manager.callbacks.add(new DownloadCallback() {
            public void onEvent(c info) {
                calls.add("leaving " + info.Ra());
                manager.callbacks.remove(this);
            }
        });
        manager.callbacks.add(info -> calls.add("staying " + info.Ra()));
        c task = new c();
        task.id = 3;
        new FileCallbackNotifier(manager, task).run();
        new FileCallbackNotifier(manager, task).run();
        assertEquals(Arrays.asList("leaving 3", "staying 3", "staying 3"), calls);
    }

    @Test
    public void taskRunnableRunsItsTaskOnTheSharedExecutor() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<c> ran = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        c task = new c();
        // run can return before the task has run, so the latch waits for it; the recorded thread
        // must differ from the test thread.
        new TaskRunnable(download -> {
            ran.set(download);
            thread.set(Thread.currentThread());
            done.countDown();
        }, task).run();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertSame(task, ran.get());
        assertNotSame(Thread.currentThread(), thread.get());
    }

    @Test
    public void asyncTaskExecutorRunsTheTaskAndSwallowsASecondStart() throws Exception {
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            protected String doInBackground(String... words) {
                return words[0] + " in the background";
            }
        };
        // Executing the same AsyncTask twice normally throws IllegalStateException; here the
        // second call is absorbed, and the first argument's result stands.
        AsyncTaskExecutor.execute(task, "run");
        AsyncTaskExecutor.execute(task, "again");
        assertEquals("run in the background", task.get(5, TimeUnit.SECONDS));
    }
}
