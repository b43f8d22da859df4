/*
 * Tests AdRewardHelper's rewarded-video flow against per-test cloud configs. loadReward installs a
 * one-entry video_ad_cloud through useConfig, registers a listener that counts load starts in
 * mStartLoads, then loads and idles. Each test then shows with mRecorder, whose events are
 * asserted as the mEvents string, and checks music volume, the VideoEncourageManager cache or the
 * unlock timestamp in shared preferences. setUp pins the hour to 10 and sets music to 15, so the
 * lowered volume is a known 7.
 */
package com.alrerex.ad.adhelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerex.R;
import com.alrerex.SdkTestBase;
import com.alrerex.ad.AdSdkHelper;
import com.alrerex.common.SharedPrefUtils;
import com.google.android.gms.ads.AdView;
import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.ad.manager.VideoEncourageManager;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;
import com.telsavio.telsavio.init.TelsavioLibSdk;
import com.telsavio.telsavio.listener.IAdVideoLoadListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AdRewardHelperTest extends SdkTestBase {

    private AppCompatActivity mActivity;
    private AudioManager mAudio;
    /**
     * Counts onStartLoad calls for the whole test; a count of 2 after one show means the dismiss
     * began a new load.
     */
    private int mStartLoads;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TelsavioCacheStorage.init(mActivity);
        // By day the music is lowered to half of its maximum while a video plays.
        pinHour(10);
        mAudio = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        mAudio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
    }

    private int musicVolume() {
        return mAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private void loadReward(String videoCloud) {
        // The passed entry becomes the only element of video_ad_cloud, so each test offers just
        // the platform and unit it names.
        useConfig("{\"video_ad_cloud\":[" + videoCloud + "]}");
        AdRewardHelper.registerLoadListener(new IAdVideoLoadListener() {
            @Override
            public void onStartLoad() {
                mStartLoads++;
            }

            @Override
            public void onLoadSuccess(Context context, IAdObject iAdObject, String platformId, int weight) {
            }

            @Override
            public void onLoadFailed() {
            }
        });
        AdRewardHelper.loadRewardAd(mActivity);
        idle();
    }

    @Test
    public void admobRewardPlaysRewardsAndLoadsTheNext() throws Exception {
        loadReward("{\"id\":300001,\"name\":\"admob_reward_video\",\"unit\":\"reward_unit\",\"weight\":1}");
        assertEquals(1, mStartLoads);
        assertTrue(AdRewardHelper.isAvailableAd(mActivity));

        AdRewardHelper.showAd(mActivity, mRecorder);
        Thread.sleep(600);
        // Opened: onShow and onStartPlay both come, and the music is lowered once.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(7, musicVolume());
        idle();

        // Order is show with the platform name, start of play, the reward, then dismiss; the
        // second load start and the renewed availability show the next ad was loaded after
        // dismiss.
        assertEquals("[show admob_reward_video, start, reward, dismiss]", mEvents.toString());
        assertEquals(15, musicVolume());
        assertEquals(2, mStartLoads);
        assertTrue(AdRewardHelper.isAvailableAd(mActivity));
    }

    @Test
    public void ironSourceRewardLoadsOnAvailabilityAndPlays() {
        // Unlike the admob tests, the ironSource tests start the SDK before loading.
        AdSdkHelper.initSdk(mActivity);
        loadReward("{\"id\":300003,\"name\":\"iron_reward_video\",\"unit\":\"credit_reward\",\"weight\":1}");
        assertTrue(AdRewardHelper.isAvailableAd(mActivity));

        AdRewardHelper.showAd(mActivity, mRecorder);
        // No looper task has run yet, but the volume is already 7: for this platform the show
        // lowers the music at once.
        assertEquals(7, musicVolume());
        idle();

        // Here start is recorded twice and no show event appears, unlike the admob order.
        assertEquals("[start, start, reward, dismiss]", mEvents.toString());
        assertEquals(15, musicVolume());

        // Shown again with no video left, the show fails and its caller hears the dismiss.
        mEvents.clear();
        ((IAdObject) VideoEncourageManager.getInstance().mCacheAdList.get(0)).show(mActivity, mRecorder);
        idle();
        assertEquals("[start, dismiss]", mEvents.toString());
    }

    @Test
    public void ironSourceCappedPlacementPlaysTheDefaultOnce() {
        AdSdkHelper.initSdk(mActivity);
        // Only the unit name differs from the credit_reward test, yet after one play the ad is no
        // longer available.
        loadReward("{\"id\":300003,\"name\":\"iron_reward_video\",\"unit\":\"capped_reward\",\"weight\":1}");

        AdRewardHelper.showAd(mActivity, mRecorder);
        idle();
        assertEquals("[start, start, reward, dismiss]", mEvents.toString());
        // The video is spent and the placement capped: no ad is offered.
        assertFalse(AdRewardHelper.isAvailableAd(mActivity));
    }

    @Test
    public void usedRewardAdIsReplacedWhenAskedFor() throws Exception {
        // A cache of one: the used ad fills it, so the load on dismiss is refused and the cache
        // holds the used ad alone.
        TelsavioLibSdk.sAdCacheMaxSize = 1;
        loadReward("{\"id\":300001,\"name\":\"admob_reward_video\",\"unit\":\"reward_unit\",\"weight\":1}");
        AdRewardHelper.showAd(mActivity, mRecorder);
        idle();
        // Past the manager's 500 ms load gate.
        Thread.sleep(600);

        // getAdBean gives null for the used ad, and after idle a fresh ad is there; the 600 ms
        // sleep keeps this request outside the gate.
        assertNull(VideoEncourageManager.getInstance().getAdBean(mActivity));
        idle();
        assertNotNull(VideoEncourageManager.getInstance().getAdBean(mActivity));
    }

    @Test
    public void unlockRunsAtOnceWithoutAnAd() {
        // An empty config offers no video, so the unlock action runs inside the call itself.
        useConfig("{}");
        final boolean[] unlocked = {false};
        AdRewardHelper.showRewardVideoToUnlockFunction(mActivity, R.string.app_name, () -> unlocked[0] = true);
        assertTrue(unlocked[0]);
    }

    @Test
    public void unlockAfterRewardLastsSixHours() {
        loadReward("{\"id\":300001,\"name\":\"admob_reward_video\",\"unit\":\"reward_unit\",\"weight\":1}");
        final int[] unlocks = {0};
        // With an ad loaded, the action waits for the reward: no unlock until idle plays the
        // video.
        AdRewardHelper.showRewardVideoToUnlockFunction(mActivity, R.string.app_name, () -> unlocks[0]++);
        assertEquals(0, unlocks[0]);
        idle();
        assertEquals(1, unlocks[0]);
        // The reward stores a timestamp under this key; the second unlock call below runs its
        // action at once while it is set.
        assertTrue(SharedPrefUtils.getSharedPref(mActivity).getLong(AdRewardHelper.KEY_FOR_UNLOCK_DOWNLOAD_FUNCTION_TIME_STAMPS, 0) > 0);

        // Another ad is ready, but inside six hours the function unlocks with no video.
        AdRewardHelper.loadRewardAd(mActivity);
        AdRewardHelper.showRewardVideoToUnlockFunction(mActivity, R.string.app_name, () -> unlocks[0]++);
        assertEquals(2, unlocks[0]);
        assertFalse(mEvents.contains("show admob_reward_video"));
    }

    @Test
    public void videoClosedEarlyShowsTheWarning() {
        // The skip_unit entry ends the video early: no reward, so the action never runs, and the
        // toast carries the string resource passed in.
        loadReward("{\"id\":300001,\"name\":\"admob_reward_video\",\"unit\":\"skip_unit\",\"weight\":1}");
        final boolean[] unlocked = {false};
        AdRewardHelper.showRewardVideoToUnlockFunction(mActivity, R.string.no_email_app_tips, () -> unlocked[0] = true);
        idle();
        assertFalse(unlocked[0]);
        assertEquals(mActivity.getString(R.string.no_email_app_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerLoadsAndShows() {
        AdView adView = new AdView(mActivity);
        adView.setVisibility(View.GONE);
        // The gone view turns visible at once, before any looper work; a background is set only
        // after idle.
        AdBannerHelper.loadBannerAd(adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        idle();
        assertNotNull(adView.getBackground());
    }
}
