package com.telsavio.telsavio.ad.bean;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.listener.IAdShowListener;

/**
 * 原生广告的抽象实体类，可展示到指定的ViewGroup中
 *
 * @param <T> 原生广告实体类
 */
public abstract class INativeAdObject<T> extends IAdObject<IAdShowListener, T> {

    /**
     * 获取对象
     *
     * @return 获取真实对象
     */
    public T getItem() {
        // Returns the wrapped ad as is; it stays null until setAdObject assigns it.
        return mItem;
    }

    /**
     * 原生广告展示
     *
     * @param context   context Activity的上下文
     * @param container 需要显示广告的viewGroup
     * @param listener  广告展示结果监听器
     */
    public abstract void show(@NonNull Context context, ViewGroup container, IAdShowListener listener);

}
