package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * Stand-in for Play Core's Task (com.google.android.play:core, not served here): a result or a
 * failure that comes later; listeners run on the main thread once it is there.
 */
public class Task<ResultT> {

    private final List<OnCompleteListener<ResultT>> mListeners = new ArrayList<>();

    private boolean mComplete;

    private ResultT mResult;

    private Exception mException;

    /** Completes the task with a result (done once). */
    public void setResult(final ResultT result) {
        complete(result, null);
    }

    /** Completes the task with a failure (done once). */
    public void setException(final Exception exception) {
        complete(null, exception);
    }

    private void complete(final ResultT result, final Exception exception) {
        final List<OnCompleteListener<ResultT>> listeners;
        synchronized (this) {
            if (mComplete) {
                throw new IllegalStateException("Task is already complete");
            }
            mComplete = true;
            mResult = result;
            mException = exception;
            listeners = new ArrayList<>(mListeners);
            mListeners.clear();
        }
        for (final OnCompleteListener<ResultT> listener : listeners) {
            StandIn.onMain(() -> listener.onComplete(this));
        }
    }

    public Task<ResultT> addOnCompleteListener(final OnCompleteListener<ResultT> listener) {
        synchronized (this) {
            if (!mComplete) {
                mListeners.add(listener);
                return this;
            }
        }
        StandIn.onMain(() -> listener.onComplete(this));
        return this;
    }

    public synchronized boolean isComplete() {
        return mComplete;
    }

    public synchronized boolean isSuccessful() {
        return mComplete && mException == null;
    }

    public synchronized ResultT getResult() {
        if (!mComplete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (mException != null) {
            throw new RuntimeException(mException);
        }
        return mResult;
    }

    public synchronized Exception getException() {
        return mException;
    }
}
