/*
 * Threads are named from the builder's name plus "-1", "-2" and so on, in creation order. For each
 * task, the AsyncCallback hears the result or throwable before the Callback hears of completion or
 * error. When the callable throws, onSuccess and onCompleted are skipped.
 */
package com.lzh.easythread;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Replacement for the EasyThread pool (the library is not served on Maven Central): a fixed pool
 * of named daemon threads at the given priority. async runs the callable on the pool and hands
 * its result or throwable to the AsyncCallback on that thread; the Callback hears of each start,
 * end and error.
 */
public final class EasyThread {

    private final ExecutorService mPool;
    private final Callback mCallback;

    private EasyThread(Builder builder) {
        final String name = builder.mName;
        final int priority = builder.mPriority;
        final AtomicInteger count = new AtomicInteger();
        mCallback = builder.mCallback;
        mPool = Executors.newFixedThreadPool(builder.mSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
                thread.setPriority(priority);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public <T> void async(final Callable<T> callable, final AsyncCallback<T> asyncCallback) {
        mPool.execute(new Runnable() {
            @Override
            public void run() {
                String threadName = Thread.currentThread().getName();
                if (mCallback != null) {
                    mCallback.onStart(threadName);
                }
                T result;
                try {
                    result = callable.call();
                } catch (Throwable t) {
                    if (asyncCallback != null) {
                        asyncCallback.onFailed(t);
                    }
                    if (mCallback != null) {
                        mCallback.onError(threadName, t);
                    }
                    return;
                }
                if (asyncCallback != null) {
                    asyncCallback.onSuccess(result);
                }
                if (mCallback != null) {
                    mCallback.onCompleted(threadName);
                }
            }
        });
    }

    public static final class Builder {
        private final int mSize;
        private String mName = "EasyThread";
        private int mPriority = Thread.NORM_PRIORITY;
        private Callback mCallback;

        private Builder(int size) {
            mSize = size;
        }

        public static Builder createFixed(int size) {
            return new Builder(size);
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setPriority(int priority) {
            mPriority = priority;
            return this;
        }

        public Builder setCallback(Callback callback) {
            mCallback = callback;
            return this;
        }

        public EasyThread build() {
            return new EasyThread(this);
        }
    }
}
