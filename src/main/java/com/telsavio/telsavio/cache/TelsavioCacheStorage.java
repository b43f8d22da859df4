/*
 * Static front over one Cache instance, which init builds from a CacheBuilder and DefaultCache;
 * init also prepares FileStorage. Every other method first checks that the instance exists. Before
 * init, nothing fails: put, delete and contains return false, and reads return the supplied
 * default. The typed getters read through one generic get and fall back to the default when it
 * returns null.
 */
package com.telsavio.telsavio.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.cache.storage.FileStorage;

public class TelsavioCacheStorage {
    /**
     * Null until init runs; each later call to init replaces it.
     */
    private static Cache mCache;
    
    public static String KEY_SPACE_TYPE_SP = "sp_";

    public static String KEY_SPACE_TYPE_FILE = "file_";

    public static void init(Context context) {
        CacheBuilder builder = new CacheBuilder(context);
        mCache = new DefaultCache(builder);
        // 初始化File缓存
        FileStorage.init(context);
    }

    /**
     * 缓存数据
     */
    public static <T> boolean put(String key, T value) {
        // Passes isPeek as false; the Cache implementation decides what the flag changes.
        return put(key, value, false);
    }

    /**
     * 缓存数据
     */
    public static <T> boolean put(String key, T value, boolean isPeek) {
        if (mCache == null)
            return false;
        return mCache.put(key, value, isPeek);
    }

    /**
     * 获取缓存数据
     *
     * @param def 默认值
     */
    public static long getLong(String key, long def) {
        // The generic result is cast to Long at this assignment, so a value of another type stored
        // under the key, such as an Integer, throws ClassCastException instead of returning def.
        Long value = get(key);
        return value == null ? def : value;
    }

    /**
     * 获取缓存数据
     *
     * @param def 默认值
     */
    public static int getInt(String key, int def) {
        Integer value = get(key);
        return value == null ? def : value;
    }

    /**
     * 获取缓存数据
     *
     * @param def 默认值
     */
    public static String getString(String key, @NonNull String def) {
        // Because def is non-null, this getter never returns null.
        String value = get(key);
        return value == null ? def : value;
    }

    /**
     * 获取缓存数据
     *
     * @param def 默认值
     */
    public static Double getDouble(String key, double def) {
        Double value = get(key);
        return value == null ? def : value;
    }

    /**
     * 获取缓存数据
     *
     * @param def 默认值
     */
    public static Float getFloat(String key, float def) {
        Float value = get(key);
        return value == null ? def : value;
    }

    /**
     * 获取缓存数据
     */
    private static <T> T get(String key) {
        if (mCache == null)
            return null;
        return mCache.get(key);
    }

    /**
     * 获取缓存数据
     */
    public static <T> T getData(String key, T defaultValue) {
        if (mCache == null)
            return defaultValue;
        // Unlike the typed getters, this passes the default into Cache.get, which decides when to
        // return it.
        return mCache.get(key, defaultValue);
    }

    /**
     * 删除数据
     */
    public static boolean delete(String key) {
        if (mCache == null)
            return false;
        return mCache.delete(key);
    }

    public static boolean contains(String key) {
        if (mCache == null)
            return false;
        return mCache.contains(key);
    }

}
