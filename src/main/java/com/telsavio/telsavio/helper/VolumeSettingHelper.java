/*
 * Lowers the music stream to a fraction of its maximum and later puts back the level it found. The
 * volumes live in static fields shared by both calls. setStreamVolume lowers only when the current
 * level is at or above the target. resetStreamVolume restores only when the level still equals
 * that target.
 */
package com.telsavio.telsavio.helper;

import android.content.Context;
import android.media.AudioManager;

import java.util.Calendar;

public class VolumeSettingHelper {

    private static int mCurrentVolume = -1;
    private static int mResetVolume = -1;
    private static int mTempVolume = -1;

    public static void setStreamVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // With a maximum of 15, the target is 15 / 2 = 7 at 10:00 and 15 / 4 = 3 at 23:00, using
        // integer division.
        mTempVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / getMultiple();
        // Once a reset has recorded a level, a current level that differs from it skips lowering.
        if (mCurrentVolume != mResetVolume && mResetVolume != -1) {
            return;
        }
        if (mCurrentVolume < mTempVolume) {
            return;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mTempVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    public static void resetStreamVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mResetVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // If the level has moved off the target since it was lowered, it is left as it is.
        if (mTempVolume != mResetVolume) {
            return;
        }
        mResetVolume = mCurrentVolume;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    public static int getMultiple() {
        int multiple;
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 8 through 21 give 2; every other hour gives 4.
        if (hour < 22 && hour >= 8) {
            multiple = 2;
        } else {
            multiple = 4;

        }
        return multiple;
    }
}
