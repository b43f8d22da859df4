/*
 * Lowers the music stream volume while an ad plays and restores it afterwards. setStreamVolume and
 * resetStreamVolume work as a pair over three static fields: the volume before the ad, the lowered
 * target, and the volume read at the last reset, where -1 means not yet read. Both methods catch
 * every Throwable and only print it, so a failing AudioManager leaves the volume as it was.
 */
package com.alrerex.ad;

import android.content.Context;
import android.media.AudioManager;

import java.util.Calendar;

public class VolumeSettingHelper {


    private static int mCurrentVolume = -1;
    private static int mResetVolume = -1;
    private static int mTempVolume = -1;

    public static void setStreamVolume(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // With a maximum of 15 at 10:00 the target is 15 / 3 = 5; at 23:00 it is 15 / 5 = 3,
            // since integer division rounds down.
            mTempVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / getMultiple();
            // After a reset, mResetVolume holds the restored level; if the volume differs from it
            // now, the user changed it in the meantime, so it is left alone.
            if (mCurrentVolume != mResetVolume && mResetVolume != -1) {
                //user do set vol while showing ad
                return;
            }
            // Only lowers the volume: a level already below the target, such as 2 against a target
            // of 5, is kept.
            if (mCurrentVolume < mTempVolume) {
                return;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mTempVolume, AudioManager.FLAG_PLAY_SOUND);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Divisor applied to the max volume while an ad shows:
     * 3 between 08:00 and 22:00, 5 otherwise.
     *
     * @return divisor for the max stream volume
     */
    private static int getMultiple() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return (hour < 22 && hour >= 8) ? 3 : 5;
    }


    public static void resetStreamVolume(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mResetVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The volume is restored only if it still equals the lowered target; any other level
            // counts as the user's choice and is kept.
            if (mTempVolume != mResetVolume) {
                //user do set vol while showing ad
                return;
            }
            // Recording the restored level lets the next setStreamVolume detect a user change made
            // after this reset.
            mResetVolume = mCurrentVolume;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, AudioManager.FLAG_PLAY_SOUND);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
