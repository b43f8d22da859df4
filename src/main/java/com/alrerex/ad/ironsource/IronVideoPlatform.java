/*
 * Loads IronSource rewarded videos for the ad library and routes the SDK's callbacks back to its
 * listeners. doLoad hands the Activity and load listener to the inner helper, which registers
 * itself once as the SDK's rewarded-video listener. When the SDK reports a video available, the
 * helper calls cacheAd, which builds an IronVideoObject and reports it through onLoadSuccess.
 * Show-time callbacks read the listener that IronVideoShowHelper keeps in a static field, so
 * loading and showing share state only through that field and hasCacheAd.
 */
package com.alrerex.ad.ironsource;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alrerex.ad.AdLibConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.telsavio.telsavio.ad.platform.AdBasePlatform;
import com.telsavio.telsavio.listener.IAdLoadListener;
import com.telsavio.telsavio.listener.IAdShowListener;
import com.telsavio.telsavio.listener.IAdVideoShowListener;
import com.telsavio.telsavio.util.Daemon;

import java.lang.ref.WeakReference;

public class IronVideoPlatform extends AdBasePlatform {

    public final static String IRON_KEY = "YOUR_IRONSOURCE_APP_KEY";

    private IronVideoPlatformHelper mIronVideoPlatformHelper = new IronVideoPlatformHelper();
    /**
     * Set on the UI thread once the SDK reports a video available; startVideoRequest also checks
     * it before registering.
     */
    private boolean hasCacheAd = false;

    @Override
    public void doLoad(Context context, IAdLoadListener listener) {
        if (!(context instanceof Activity)) {
            return;
        }
        // A context that is not an Activity returns without telling the load listener anything.
        mIronVideoPlatformHelper.startVideoRequest((Activity) context, getAdUnitId(), listener);
    }

    @Override
    public String getAdPlatformType() {
        if (!TextUtils.isEmpty(mAdPlatformType)) {
            return mAdPlatformType;
        }
        return AdLibConfig.VIDEO_IRON_TYPE;
    }

    @Override
    public String getAdUnitId() {
        if (!TextUtils.isEmpty(mAdUnitId)) {
            return mAdUnitId;
        }
        // Falls back to a default placement name, so this getter never returns an empty id and
        // startVideoRequest's empty check does not stop doLoad.
        return "rewardedVideo";
    }

    private void cacheAd(@NonNull Context context, IAdLoadListener listener) {
        // The object holds a bare Object as its item, since availability is asked of the SDK when
        // needed. Show type, delay and platform id are copied from this platform's settings.
        IronVideoObject adObject = new IronVideoObject();
        adObject.setAdObject(new Object(), getAdUnitId(), getAdPlatformType(), getAdPlatformWeight());
        adObject.setAdShowType(getAdShowType());
        adObject.setShowDelayTime(getShowDelayTime());
        adObject.setPlatformId(getAdPlatformId());
        if (listener != null) {
            listener.onLoadSuccess(context, adObject, getAdPlatformType(), getAdPlatformWeight());
        }
    }

    /**
     * The single RewardedVideoListener given to IronSource. The reward and close callbacks (a
     * failed show closes too) run on the main handler, so they arrive after the Activity is gone
     * too. The others go through mActivityRef; if it is still null or the Activity is gone, the
     * catch on Throwable drops the event.
     */
    private class IronVideoPlatformHelper implements RewardedVideoListener {

        /**
         * Replaced on every request, so availability callbacks report to the most recent caller.
         */
        private IAdLoadListener mIAdLoadListener;
        /**
         * Held weakly so the helper does not keep the Activity alive.
         */
        private WeakReference<Activity> mActivityRef;
        private boolean hasInit = false;

        private void startVideoRequest(@NonNull Activity activity, String adUnitId,
                                       @NonNull IAdLoadListener listener) {
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            mActivityRef = new WeakReference<>(activity);
            mIAdLoadListener = listener;
            // Registration with the SDK runs at most once per helper; later requests only refresh
            // the Activity and listener above.
            if (!hasInit && !hasCacheAd) {
                hasInit = true;
                try {
                    // The helper becomes the SDK's rewarded-video listener, so every event below
                    // comes through it.
                    IronSource.setRewardedVideoListener(IronVideoPlatformHelper.this);
                    IronSource.shouldTrackNetworkState(activity, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            try {
                mActivityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } catch (Throwable t) {
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            try {
                Daemon.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the static listener after onDismiss means a second close, or a
                        // show failure with no new show, reports nothing.
                        IAdShowListener listener = IronVideoShowHelper.mIronVideoShowListener;
                        if (listener != null) {
                            listener.onDismiss(getAdPlatformType());
                            IronVideoShowHelper.mIronVideoShowListener = null;
                        }
                    }
                });
            } catch (Throwable t) {
            }
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean isAvailable) {
            // Only a change to available is acted on; losing availability is not reported to the
            // load listener.
            if (!isAvailable) {
                return;
            }
            try {
                mActivityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each change to available builds a new object, so two such callbacks give
                        // two onLoadSuccess calls.
                        hasCacheAd = true;
                        getIronVideoPlatform().cacheAd(mActivityRef.get(), mIAdLoadListener);
                    }
                });
            } catch (Throwable t) {
            }
        }

        @Override
        public void onRewardedVideoAdStarted() {
            try {
                mActivityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The static listener is not cleared here, so the later close callback can
                        // still dismiss it.
                        IAdVideoShowListener listener = IronVideoShowHelper.mIronVideoShowListener;
                        if (listener != null) {
                            listener.onStartPlay(getAdPlatformType(), getAdUnitId());
                        }
                    }
                });
            } catch (Throwable t) {
            }
        }

        @Override
        public void onRewardedVideoAdEnded() {
            try {
                mActivityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } catch (Throwable t) {
            }
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            try {
                Daemon.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Reward leaves the listener set so onRewardedVideoAdClosed can still send
                        // onDismiss afterwards.
                        IAdVideoShowListener listener = IronVideoShowHelper.mIronVideoShowListener;
                        if (listener != null) {
                            listener.onReward();
                        }
                    }
                });
            } catch (Throwable t) {
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
            // A failed show ends it as a close does, so the caller is not left waiting.
            onRewardedVideoAdClosed();
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            try {
                mActivityRef.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IAdShowListener listener = IronVideoShowHelper.mIronVideoShowListener;
                        if (listener != null) {
                            listener.onClick(getAdPlatformType(), getAdUnitId(), 0);
                        }
                    }
                });
            } catch (Throwable t) {
            }
        }

        /**
         * Lets the anonymous Runnables reach the outer platform instance.
         */
        final IronVideoPlatform getIronVideoPlatform() {
            return IronVideoPlatform.this;
        }
    }

}
