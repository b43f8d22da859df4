/*
 * Checks the interstitial path end to end: a registered listener records each loaded platform,
 * loadAd fills the shared CommonDiscourageManager cache, and show plays the first cached ad. The
 * checks depend on the order load, idle, show, one main-looper task, idle. The single task runs
 * the show step, so the stored time and the lowered volume are checked there. The last idle runs
 * the dismiss, after which the volume and the cache are checked again.
 */
package com.alrerex.ad.adhelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.alrerex.App;
import com.alrerex.SdkTestBase;
import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.ad.manager.CommonDiscourageManager;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;
import com.telsavio.telsavio.listener.IAdLoadListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdInterstitialHelperTest extends SdkTestBase {

    @Test
    public void defaultConfigInterstitialLoadsAndShows() {
        // Storage is initialised before loading because the show step writes its time under a key
        // that holds the platform id, as the assertion below reads it.
        TelsavioCacheStorage.init(App.getApp());
        final List<String> loaded = new ArrayList<>();
        AdInterstitialHelper.registerLoadListener(new IAdLoadListener() {
            @Override
            public void onLoadSuccess(Context context, IAdObject iAdObject, String platformId, int weight) {
                loaded.add(platformId);
            }

            @Override
            public void onLoadFailed() {
            }
        });

        AdInterstitialHelper.loadAd(App.getApp());
        idle();

        assertTrue(loaded.contains("adb_first_i"));
        assertTrue(AdInterstitialHelper.isAdAvailable(App.getApp()));
        // Index 0 of the cache is the ad that show plays, as the final assertion confirms by its
        // removal.
        IAdObject best = (IAdObject) CommonDiscourageManager.getInstance().mCacheAdList.get(0);
        assertEquals("adb_first_i", best.getPlatformType());

        AudioManager audio = (AudioManager) App.getApp().getSystemService(Context.AUDIO_SERVICE);
        // Volume 15 gives a known starting point: lower than it while the ad shows, equal to it
        // again after dismiss.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
        AdInterstitialHelper.show(App.getApp());
        shadowOf(Looper.getMainLooper()).runOneTask();
        // onShow: the show time is kept and the music is lowered while the ad shows.
        assertTrue(TelsavioCacheStorage.getLong("sp_ad_adb_first_i", 0L) > 0);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) < 15);
        idle();
        // onDismiss: the music is back.
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // By the time the ad is dismissed, the shown object is no longer in the manager's cache.
        assertFalse(CommonDiscourageManager.getInstance().mCacheAdList.contains(best));
    }
}
