package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdMob interstitial. A load fills and reports onAdLoaded as a posted step on
 * the main looper, but a unit id that contains "nofill" reports onAdFailedToLoad with
 * ERROR_CODE_NO_FILL instead; a loaded ad shows once, reporting onAdOpened and then onAdClosed, each as a
 * posted step, and is no longer loaded afterwards.
 */
public class InterstitialAd {

    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdUnitId != null && mAdUnitId.contains("nofill")) {
                    if (mAdListener != null) {
                        mAdListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                    }
                    return;
                }
                mLoaded = true;
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdOpened();
                }
            }
        });
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdClosed();
                }
            }
        });
    }
}
