package com.lzh.easythread;

/**
 * Replacement for EasyThread's task callback (the library is not served on Maven Central): told
 * of each task's start, end and error, with the running thread's name.
 */
public interface Callback {

    void onStart(String threadName);

    void onCompleted(String threadName);

    void onError(String threadName, Throwable t);
}
