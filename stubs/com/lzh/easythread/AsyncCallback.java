package com.lzh.easythread;

/**
 * Replacement for EasyThread's result callback: gets the task's result or what it threw.
 */
public interface AsyncCallback<T> {

    void onSuccess(T t);

    void onFailed(Throwable t);
}
