/*
 * Tests AdTimer's step and end callbacks against the main looper's virtual clock. It also tests
 * both volume helpers, which lower the music stream by the hour and restore it on reset unless the
 * user changed it in the meantime. The timer listener only records: each step's count goes into
 * mSteps and each end adds one to mEnds, and both start fresh for each test instance.
 */
package com.telsavio.telsavio.helper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.alrerex.App;
import com.alrerex.SdkTestBase;
import com.telsavio.telsavio.listener.IAdShowListener;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HelpersTest extends SdkTestBase {

    private final List<Integer> mSteps = new ArrayList<>();
    private int mEnds;
    private final AdTimer.OnTimerUpdateListener mTimerListener = new AdTimer.OnTimerUpdateListener() {
        @Override
        public void onTimeUpdate(Context context, int currentTimeCount, IAdShowListener adShowListener, AdTimer adTimer) {
            mSteps.add(currentTimeCount);
        }

        @Override
        public void onTimeEnd(Context context, IAdShowListener adShowListener) {
            mEnds++;
        }
    };

    /**
     * The timer's callbacks arrive only as the main looper is moved forward here.
     */
    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void timerReportsEachStepAndEndsOnce() {
        // With a total of 1500 and a step of 500, exactly two steps arrive within 1000 ms,
        // counting 1000 and then 1500. The end follows later exactly once, with no extra step.
        new AdTimer(App.getApp()).startTimer(1500, 500, mTimerListener, null);
        advance(1000);
        assertEquals("[1000, 1500]", mSteps.toString());
        assertEquals(0, mEnds);
        advance(5000);
        assertEquals(1, mEnds);
        assertEquals(2, mSteps.size());
    }

    @Test
    public void resetTimerStopsIt() {
        AdTimer timer = new AdTimer(App.getApp());
        // After 500 ms one step (1000) has arrived; resetTimer then stops every later step and the
        // end.
        timer.startTimer(3000, 500, mTimerListener, null);
        advance(500);
        timer.resetTimer();
        advance(5000);
        assertEquals("[1000]", mSteps.toString());
        assertEquals(0, mEnds);
    }

    private final AudioManager mAudio = (AudioManager) App.getApp().getSystemService(Context.AUDIO_SERVICE);

    private int music() {
        return mAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Test
    public void sdkHelperLowersByHourAndKeepsAUserChange() {
        // SDK helper: at hour 12 a volume of 15 is lowered to 7, and reset restores 15. At hour 23
        // it drops to 3, but a user change to 10 made before reset is kept, not overwritten.
        pinHour(12);
        mAudio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
        VolumeSettingHelper.setStreamVolume(App.getApp());
        assertEquals(7, music());
        VolumeSettingHelper.resetStreamVolume(App.getApp());
        assertEquals(15, music());

        pinHour(23);
        VolumeSettingHelper.setStreamVolume(App.getApp());
        assertEquals(3, music());
        mAudio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        VolumeSettingHelper.resetStreamVolume(App.getApp());
        assertEquals(10, music());
    }

    @Test
    public void appHelperLowersByHourAndKeepsAUserChange() {
        // App helper: hour 9 takes 15 down to 5, hour 3 takes 15 down to 3, and the user's later
        // 12 survives reset.
        pinHour(9);
        mAudio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
        com.alrerex.ad.VolumeSettingHelper.setStreamVolume(App.getApp());
        assertEquals(5, music());
        com.alrerex.ad.VolumeSettingHelper.resetStreamVolume(App.getApp());
        assertEquals(15, music());

        pinHour(3);
        com.alrerex.ad.VolumeSettingHelper.setStreamVolume(App.getApp());
        assertEquals(3, music());
        mAudio.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
        com.alrerex.ad.VolumeSettingHelper.resetStreamVolume(App.getApp());
        assertEquals(12, music());
    }
}
