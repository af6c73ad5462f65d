/*
 * Holds the progress, result and failure of one asynchronous operation and passes changes on to
 * subscribers, each called on its own Executor. State changes happen under the object's monitor,
 * and subscriber callbacks are queued afterwards, outside it. The state leaves IN_PROGRESS at most
 * once: to SUCCESS through setResult with isLast, or to FAILURE through setFailure. After that, or
 * after close, every setter returns false. Results that are replaced, rejected or dropped by close
 * go to onResultReleased.
 */
package unnamed;

import android.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public abstract class AbstractDataSource<T> implements DataSource<T> {
    /**
     * Only setResultInternal with isLast and setFailureInternal change this, and each does so only
     * while the state is still IN_PROGRESS.
     */
    public State mState = State.IN_PROGRESS;
    public boolean mClosed = false;
    public float mProgress = 0.0f;
    public T mResult = null;
    public Throwable mFailureThrowable = null;

    /**
     * Pairs are added only while IN_PROGRESS and are cleared by close; the concurrent queue lets
     * the notify methods iterate without holding the monitor.
     */
    public final ConcurrentLinkedQueue<Pair<DataSubscriber<T>, Executor>> mSubscribers =
            new ConcurrentLinkedQueue<Pair<DataSubscriber<T>, Executor>>();

    @Override
    public synchronized boolean hasResult() {
        return mResult != null;
    }

    @Override
    public synchronized boolean isFinished() {
        return mState != State.IN_PROGRESS;
    }

    @Override
    public synchronized Throwable getFailureCause() {
        return mFailureThrowable;
    }

    @Override
    public boolean hasMultipleResults() {
        return false;
    }

    /**
     * Returns false on every call after the first; the result is taken under the lock but released
     * outside it.
     */
    @Override
    public boolean close() {
        T elementToClose = null;
        synchronized (this) {
            if (mClosed) {
                return false;
            }
            mClosed = true;
            elementToClose = mResult;
            mResult = null;
        }
        if (elementToClose != null) {
            onResultReleased(elementToClose);
        }
        // An unfinished source now reads as closed and not finished, so each stored subscriber
        // gets onCancellation; a finished source has already notified its subscribers.
        if (!isFinished()) {
            notifyDataSubscribers();
        }

        synchronized (this) {
            // unsubscribe all subscribers
            mSubscribers.clear();
        }

        return true;
    }

    public synchronized boolean isFailure() {
        return mState == State.FAILURE;
    }

    public synchronized boolean isClosed() {
        return mClosed;
    }


    public final void notifyDataSubscribers() {
        // Both flags are read once, so every subscriber in this pass sees the same outcome.
        boolean isFailure = isFailure();
        boolean isCancellation = shouldNotifySubscribers();
        for (Pair<DataSubscriber<T>, Executor> pair : mSubscribers) {
            final DataSubscriber<T> dataSubscriber = pair.first;
            Executor executor = pair.second;
            notifySubscriber(dataSubscriber, executor, isFailure, isCancellation);
        }
    }

    @Override
    public synchronized float getProgress() {
        return mProgress;
    }

    @Override
    public synchronized T getResult() {
        return mResult;
    }

    public void notifyProgressUpdate() {
        for (Pair<DataSubscriber<T>, Executor> pair : mSubscribers) {
            final DataSubscriber<T> dataSubscriber = pair.first;
            Executor executor = pair.second;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    dataSubscriber.onProgressUpdate(AbstractDataSource.this);
                }
            });
        }
    }

    /**
     * Empty hook for subclasses; it receives each value that stops being held and is called
     * outside the lock.
     */
    public void onResultReleased(T t) {
    }

    public final synchronized boolean shouldNotifySubscribers() {
        return isClosed() && !isFinished();
    }

    @Override
    public void subscribe(
            final DataSubscriber<T> dataSubscriber,
            Executor executor) {
        Preconditions.checkNotNull(dataSubscriber);
        Preconditions.checkNotNull(executor);
        boolean shouldNotify = false;
        synchronized (this) {
            // Subscribing to a closed source is silently ignored.
            if (mClosed) {
                return;
            }

            // A subscriber arriving after the source has finished is not stored, but the check
            // below still calls it once; for example, subscribing after setFailure yields a single
            // onFailure.
            if (mState == State.IN_PROGRESS) {
                mSubscribers.add(Pair.create(dataSubscriber, executor));
            }

            shouldNotify = hasResult() || isFinished() || shouldNotifySubscribers();
        }
        if (shouldNotify) {
            notifySubscriber(
                    dataSubscriber,
                    executor,
                    isFailure(),
                    shouldNotifySubscribers());
        }
    }

    public final void notifySubscriber(
            final DataSubscriber<T> dataSubscriber,
            final Executor executor,
            final boolean isFailure,
            final boolean isCancellation) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Failure wins over cancellation, and either one wins over a new result.
                if (isFailure) {
                    dataSubscriber.onFailure(AbstractDataSource.this);
                } else if (isCancellation) {
                    dataSubscriber.onCancellation(AbstractDataSource.this);
                } else {
                    dataSubscriber.onNewResult(AbstractDataSource.this);
                }
            }
        });
    }

    public boolean setResult(T value, boolean isLast) {
        boolean result = setResultInternal(value, isLast);
        if (result) {
            notifyDataSubscribers();
        }
        return result;
    }

    public final boolean setResultInternal(T value, boolean isLast) {
        T elementToClose = null;
        try {
            synchronized (this) {
                // The caller gives up the value either way, so a rejected value is released here
                // rather than kept.
                if (mClosed || mState != State.IN_PROGRESS) {
                    // the new value is not taken, so it is released here
                    elementToClose = value;
                    return false;
                }

                // Non-last results keep the state IN_PROGRESS, so later values can still replace
                // them.
                if (isLast) {
                    mState = State.SUCCESS;
                    mProgress = 1.0f;
                }
                // Setting the same instance twice releases nothing; otherwise the previous result,
                // which may be null, is released.
                if (mResult != value) {
                    elementToClose = mResult;
                    mResult = value;
                }
                return true;
            }
        } finally {
            // Runs after the synchronized block has exited, so the hook never holds the monitor.
            if (elementToClose != null) {
                onResultReleased(elementToClose);
            }
        }
    }

    public boolean setFailure(Throwable throwable) {
        boolean result = setFailureInternal(throwable);
        if (result) {
            notifyDataSubscribers();
        }
        return result;
    }



    public final synchronized boolean setFailureInternal(Throwable throwable) {
        // Only the first failure on an open, unfinished source counts.
        if (mClosed || mState != State.IN_PROGRESS) {
            return false;
        }
        mState = State.FAILURE;
        mFailureThrowable = throwable;
        return true;
    }


    public boolean setProgress(float progress) {
        boolean result = setProgressInternal(progress);
        if (result) {
            notifyProgressUpdate();
        }
        return result;
    }

    public final synchronized boolean setProgressInternal(float progress) {
        // Progress may not go down: at 0.5, setProgress(0.4) returns false and notifies nobody,
        // while 0.5 again is accepted and notifies again.
        if (mClosed || mState != State.IN_PROGRESS || progress < mProgress) {
            return false;
        }
        mProgress = progress;
        return true;
    }

    private enum State {
        IN_PROGRESS,
        SUCCESS,
        FAILURE
    }
}
