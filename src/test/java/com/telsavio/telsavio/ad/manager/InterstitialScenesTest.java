/*
 * Robolectric tests for the interstitial scenes, each driven through a scene manager or
 * AdInterstitialHelper. A test writes a cloud config with useConfig, loads, and idles or steps the
 * main looper. It then checks the music volume, the events collected in mEvents, or whether a
 * cached ad object is available. The sp_ad_<name> keys in TelsavioCacheStorage hold each type's
 * last show time in milliseconds. Tests set them to 0, or to a time far enough back, so that a
 * type shown earlier in the same test passes its show delay again.
 */
package com.telsavio.telsavio.ad.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.os.Looper;

import com.alrerex.App;
import com.alrerex.SdkTestBase;
import com.alrerex.ad.adhelper.AdInterstitialHelper;
import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;
import com.telsavio.telsavio.listener.IAdLoadListener;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterstitialScenesTest extends SdkTestBase {

    private final Context mContext = App.getApp();
    @Before
    public void initStorage() {
        // Runs before every test so that the TelsavioCacheStorage.put calls that reset show times
        // act on an initialised store.
        TelsavioCacheStorage.init(mContext);
    }

    @Test
    public void commonShowLowersMusicAndGivesItBackByDayAndByNight() throws Exception {
        // At noon the music stays at 5 of 15 while the ad shows, and at 2 at night it stays at 3,
        // so the lowered level depends on the hour pinHour fixes.
        assertEquals(5, showAtHourAndReadMusicWhileShowing(12));
        assertEquals(3, showAtHourAndReadMusicWhileShowing(2));
    }

    /**
     * Music at 15 of 15: returns the level while the ad shows, and checks it is 15 again after.
     */
    private int showAtHourAndReadMusicWhileShowing(int hour) throws InterruptedException {
        // The hour is pinned before the load and show, since it chooses which lowered level the
        // show applies.
        pinHour(hour);
        // Past the manager's 500 ms load gate and the type's show delay.
        Thread.sleep(600);
        // A last show time of 0 lies far in the past, so any earlier show of this type no longer
        // blocks the load.
        TelsavioCacheStorage.put("sp_ad_adb_first_i", 0L);
        useConfig("{\"credit_ad_cloud\":[{\"id\":100001,\"name\":\"adb_first_i\",\"unit\":\"u1\",\"weight\":1}]}");
        AdInterstitialHelper.loadAd(mContext);
        idle();
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Starting from 15 makes both the lowered level and the later return to 15 visible.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);

        AdInterstitialHelper.show(mContext);
        // Runs exactly one queued task, so the volume is read while the ad is still up; the full
        // idle below lets it close and give the volume back.
        shadowOf(Looper.getMainLooper()).runOneTask();
        int whileShowing = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        idle();
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        return whileShowing;
    }

    @Test
    public void samePlatformTypeWaitsForItsShowDelay() throws Exception {
        useConfig("{\"credit_ad_cloud\":[{\"id\":100001,\"name\":\"adb_first_i\",\"unit\":\"u1\",\"weight\":1,\"showDelayMin\":1}]}");
        CommonDiscourageManager manager = CommonDiscourageManager.getInstance();
        manager.loadAd(mContext);
        idle();
        manager.show(mContext, mRecorder);
        idle();
        // The first show takes the only configured type, adb_first_i.
        assertEquals("show adb_first_i", mEvents.get(0));

        // The wait lets the second loadAd fill the cache again; the new object is then held back
        // by the one minute from showDelayMin.
        Thread.sleep(600);
        manager.loadAd(mContext);
        idle();
        // The cached object is read straight from mCacheAdList so its own availability can be
        // tested without another show.
        IAdObject next = (IAdObject) manager.mCacheAdList.get(0);
        assertFalse(next.isAdAvailable(mContext));
        // 61000 ms ago is past the 60000 ms that showDelayMin 1 asks for, so the same object turns
        // available without a reload.
        TelsavioCacheStorage.put("sp_ad_adb_first_i", System.currentTimeMillis() - 61000);
        assertTrue(next.isAdAvailable(mContext));
    }

    @Test
    public void showAnyAdWaitsForTheLoadItStarts() {
        useConfig("{\"credit_ad_cloud\":[{\"id\":100001,\"name\":\"adb_first_i\",\"unit\":\"u1\",\"weight\":1}]}");
        // With nothing cached, showAnyAd starts a load instead of failing, and nothing is shown
        // after a plain idle.
        CommonDiscourageManager.getInstance().showAnyAd(mContext, mRecorder);
        idle();
        assertTrue(mEvents.isEmpty());

        // Advancing 500 ms lets the load it started finish; the waiting show then runs and its
        // dismiss follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("show adb_first_i", mEvents.get(0));
        assertEquals("dismiss", mEvents.get(1));
    }

    @Test
    public void showAnyAdShowsOnTheScreenOfEachCall() throws Exception {
        useConfig("{\"credit_ad_cloud\":[{\"id\":100001,\"name\":\"adb_first_i\",\"unit\":\"u1\",\"weight\":1}]}");
        // Collects the screen name each time an ad sets the music through that screen's context.
        final List<String> shownOn = new ArrayList<>();
        CommonDiscourageManager.getInstance().showAnyAd(screen("first", shownOn), mRecorder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Past the manager's 500 ms load gate and the type's show delay.
        Thread.sleep(600);
        TelsavioCacheStorage.put("sp_ad_adb_first_i", 0L);

        CommonDiscourageManager.getInstance().showAnyAd(screen("second", shownOn), mRecorder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Each show sets the music twice, lowering then restoring, and does so through the context
        // passed to its own call, so the first screen appears twice and then the second twice.
        assertEquals(Arrays.asList("first", "first", "second", "second"), shownOn);
    }

    /**
     * A screen's context that notes its name each time the ad it shows sets the music.
     */
    private Context screen(final String name, final List<String> shownOn) {
        // Everything is forwarded to the app context, and only the audio service lookups are
        // counted.
        return new ContextWrapper(mContext) {
            @Override
            public Object getSystemService(String service) {
                if (Context.AUDIO_SERVICE.equals(service)) {
                    shownOn.add(name);
                }
                return super.getSystemService(service);
            }
        };
    }

    @Test
    public void showAnyAdFallsBackToBottomAd() {
        // The only entry has a show_type set, and the global ad_show_min_delay_time of 1000 ms
        // holds its show back.
        useConfig("{\"ad_show_min_delay_time\":1000,\"credit_ad_cloud\":[{\"id\":100001,\"name\":\"bottom_i\","
                + "\"unit\":\"u1\",\"weight\":1,\"show_type\":100002}]}");
        CommonDiscourageManager manager = CommonDiscourageManager.getInstance();
        manager.loadAd(mContext);
        idle();
        manager.showAnyAd(mContext, mRecorder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // At 500 ms the bottom ad is still held back.
        assertTrue(mEvents.isEmpty());

        // By 1500 ms in total the 1000 ms delay is over and bottom_i is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("show bottom_i", mEvents.get(0));
    }

    @Test
    public void adxInterstitialLoadsAndShows() {
        // Both entries share one id and differ in unit and weight; the nofill unit gets no fill
        // when loaded.
        useConfig("{\"credit_ad_cloud\":[{\"id\":100009,\"name\":\"adx_i\",\"unit\":\"adx_unit\",\"weight\":1},"
                + "{\"id\":100009,\"name\":\"adx_empty_i\",\"unit\":\"adx_nofill_unit\",\"weight\":2}]}");
        // A one-element array serves as a counter that the anonymous listener can change.
        final int[] failures = {0};
        CommonDiscourageManager.getInstance().registerLoadListener(new IAdLoadListener() {
            @Override
            public void onLoadSuccess(Context context, IAdObject iAdObject, String platformId, int weight) {
            }

            @Override
            public void onLoadFailed() {
                failures[0]++;
            }
        });
        CommonDiscourageManager.getInstance().loadAd(mContext);
        idle();
        // The unit with no fill reports its failure; the other one shows.
        assertEquals(1, failures[0]);
        CommonDiscourageManager.getInstance().show(mContext, mRecorder);
        idle();
        // Only adx_i is shown, followed by its dismiss.
        assertEquals("[show adx_i, dismiss]", mEvents.toString());
    }

    @Test
    public void extraSceneShowsWhatItsListCached() {
        // The extra scene reads its list from call_ad_cloud rather than credit_ad_cloud.
        useConfig("{\"call_ad_cloud\":[{\"id\":200001,\"name\":\"call_i\",\"unit\":\"u2\",\"weight\":1}]}");
        ExtraDiscourageManager.getInstance().loadAd(mContext);
        idle();
        ExtraDiscourageManager.getInstance().showAnyAd(mContext, mRecorder);
        idle();
        assertEquals("[show call_i, dismiss]", mEvents.toString());
    }

    @Test
    public void shortSceneLoadsItsListAndShows() {
        useConfig("{\"short_ad_i_cloud\":[{\"id\":800001,\"name\":\"short_i\",\"unit\":\"u3\",\"weight\":1}]}");
        // No loadAd first: showAnyAd loads the short_ad_i_cloud list itself and shows once 500 ms
        // have passed.
        ShortVideoDiscourageManager.getInstance().showAnyAd(mContext, mRecorder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("[show short_i, dismiss]", mEvents.toString());
    }
}
