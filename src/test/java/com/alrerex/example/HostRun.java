package com.alrerex.example;

import static org.junit.Assert.assertTrue;

import com.alrerex.SdkTestBase;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app and the example host activity in Robolectric and runs its main looper:
 * mvn -B test -Dtest=HostRun
 */
public class HostRun extends SdkTestBase {

    @Test
    public void run() {
        Robolectric.buildActivity(HostActivity.class).setup();
        idle();
        long shownAt = TelsavioCacheStorage.getLong("sp_ad_adb_first_i", 0L);
        System.out.println("interstitial shown at " + shownAt);
        assertTrue(shownAt > 0);
    }
}
