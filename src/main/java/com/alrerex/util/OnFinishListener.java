/*
 * Single-method callback that receives one result of type T.
 */
package com.alrerex.util;

public interface OnFinishListener<T> {

    void onFinish(T t);
}
