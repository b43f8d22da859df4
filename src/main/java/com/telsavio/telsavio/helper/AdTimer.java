/*
 * Runs a repeating tick on a Handler. Each tick adds a fixed step to a running count and reports
 * the new count to a listener; once the count reaches the limit, the listener is told the timer
 * has ended. startTimer calls resetTimer to drop any pending tick and the old listeners, seeds the
 * count with one step and posts the first tick, and each later tick posts itself again. The
 * canRunning flag, set through setCanRunning, makes a tick return without posting again.
 */
package com.telsavio.telsavio.helper;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.listener.IAdShowListener;
import com.telsavio.telsavio.util.YoLog;

public class AdTimer {

    private Context mContext;
    private int mCurrentTimeCount = 0;
    private int mUpdateTimerDuration;
    private int mTimeLimit;
    /**
     * Handler() with no Looper argument binds to the looper of the thread that creates the
     * AdTimer, so every tick runs on that thread.
     */
    private Handler mTimerHandler = new Handler();
    private boolean canRunning = false;
    private IAdShowListener mIAdShowListener;
    private OnTimerUpdateListener mTimerListener;
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            YoLog.v("adtimer", "canRunning==" + canRunning +
                ";;mCurrentTimeCount==" + mCurrentTimeCount +
                ";;mUpdateTimerDuration==" + mUpdateTimerDuration);

            // Returning here skips the next post, so setting canRunning to false ends the chain;
            // setting it back to true does not restart it.
            if(!canRunning) {
                return;
            }

            // With limit 5000 and duration 1000, the count starts at 1000, ticks report 2000,
            // 3000, 4000 and 5000, and the tick that then finds 5000 calls onTimeEnd and posts
            // nothing more.
            if (mCurrentTimeCount < mTimeLimit) {
                mCurrentTimeCount += mUpdateTimerDuration;
                if(mTimerListener != null) {
                    mTimerListener.onTimeUpdate(mContext, mCurrentTimeCount, mIAdShowListener, AdTimer.this);
                }
                mTimerHandler.postDelayed(this, mUpdateTimerDuration);
            }else {
                if(mTimerListener != null) {
                    mTimerListener.onTimeEnd(mContext, mIAdShowListener);
                }
            }
        }
    };

    public AdTimer(Context context) {
        mContext = context;
    }

    public void startTimer(int limit, int duration, OnTimerUpdateListener timerListener, IAdShowListener adShowListener) {
        // Removing a pending tick first keeps a second call from leaving two chains running at
        // once.
        resetTimer();
        canRunning = true;
        mCurrentTimeCount = duration;
        mTimerListener = timerListener;
        mIAdShowListener = adShowListener;
        mTimeLimit = limit;
        mUpdateTimerDuration = duration;
        YoLog.v("adtimer", "startTimer");
        mTimerHandler.postDelayed(mTimerRunnable, duration);
    }

    public void resetTimer() {
        YoLog.v("adtimer", "resetTimer");
        mTimerHandler.removeCallbacks(mTimerRunnable);
        mCurrentTimeCount = 0;
        mUpdateTimerDuration = 0;
        mTimeLimit = 0;
        mIAdShowListener = null;
        mTimerListener = null;
    }

    public void setCanRunning(boolean canRunning) {
        this.canRunning = canRunning;
    }

    public interface OnTimerUpdateListener {
        abstract void onTimeUpdate(@NonNull Context context, int currentTimeCount, IAdShowListener adShowListener, AdTimer adTimer);

        abstract void onTimeEnd(@NonNull Context context, IAdShowListener adShowListener);
    }

}
