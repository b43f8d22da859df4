/*
 * Checks that TelsavioCacheStorage turns down writes before init. Once initialized, it must give
 * back long, int and string values with their types after a second init, and return the caller's
 * default for a key that was never written.
 */
package com.telsavio.telsavio.cache;

import static org.junit.Assert.*;

import com.alrerex.App;
import com.alrerex.SdkTestBase;

import org.junit.Test;

public class TelsavioCacheStorageTest extends SdkTestBase {

    @Test
    public void valuesComeBackTypedAlsoAfterRestart() {
        // Before init the storage takes no writes, so put returns false.
        assertFalse(TelsavioCacheStorage.put("sp_ad_time", 5L));

        TelsavioCacheStorage.init(App.getApp());
        assertTrue(TelsavioCacheStorage.put("sp_ad_time", 1234567890123L));
        assertTrue(TelsavioCacheStorage.put("sp_ad_count", 3));
        assertTrue(TelsavioCacheStorage.put("sp_ad_path", "/data/img.png"));

        // Calling init again, as on a new launch, must not lose what was written.
        TelsavioCacheStorage.init(App.getApp());
        assertEquals(1234567890123L, TelsavioCacheStorage.getLong("sp_ad_time", 0L));
        assertEquals(3, TelsavioCacheStorage.getInt("sp_ad_count", 0));
        assertEquals("/data/img.png", TelsavioCacheStorage.getString("sp_ad_path", ""));
        // A key never written gives back the default passed in, here 7.
        assertEquals(7L, TelsavioCacheStorage.getLong("sp_ad_missing", 7L));
    }
}
