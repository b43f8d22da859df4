package com.telsavio.telsavio.cache;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache on SharedPreferences, so values survive a restart, each read back with the type it was
 * put with (Long, Integer, String, Boolean or Float). A peek value lives in memory only and hides
 * a stored one until it is deleted or put again for good.
 */
public class DefaultCache implements Cache {

    private final SharedPreferences mSharedPreferences;
    private final Map<String, Object> mPeekValues = new ConcurrentHashMap<>();

    public DefaultCache(CacheBuilder builder) {
        mSharedPreferences = builder.getSharedPreferences();
    }

    @Override
    public <T> boolean put(String key, T value, boolean isPeek) {
        if (value == null) {
            return false;
        }
        if (isPeek) {
            mPeekValues.put(key, value);
            return true;
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            return false;
        }
        mPeekValues.remove(key);
        editor.apply();
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        Object value = mPeekValues.get(key);
        if (value == null) {
            value = mSharedPreferences.getAll().get(key);
        }
        return (T) value;
    }

    @Override
    public <T> T get(String key, T t) {
        T value = get(key);
        return value == null ? t : value;
    }

    @Override
    public boolean delete(String key) {
        mPeekValues.remove(key);
        mSharedPreferences.edit().remove(key).apply();
        return true;
    }

    @Override
    public boolean contains(String key) {
        return mPeekValues.containsKey(key) || mSharedPreferences.contains(key);
    }
}
