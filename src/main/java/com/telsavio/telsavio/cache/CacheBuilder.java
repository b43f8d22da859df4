/*
 * Opens the SDK's private preferences file once per builder, and DefaultCache takes it from the
 * getter.
 */
package com.telsavio.telsavio.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Picks where a DefaultCache persists: the SDK's own SharedPreferences file.
 */
public class CacheBuilder {

    private static final String CACHE_PREF_NAME = "telsavio_cache";

    private final SharedPreferences mSharedPreferences;

    public CacheBuilder(Context context) {
        // The application context keeps the builder from holding an activity.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(CACHE_PREF_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }
}
