/*
 * Wraps one IronSource rewarded-video placement as an ad object. setAdObject stores the unit id,
 * platform and weight, and isAdAvailable asks the IronSource SDK each time it is called. show
 * reports the start to the listener, then passes the Activity, unit id and listener to
 * IronVideoShowHelper.
 */
package com.alrerex.ad.ironsource;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.listener.IAdVideoShowListener;

public class IronVideoObject extends IAdObject<IAdVideoShowListener, Object> {

    @Override
    public void show(Context context, IAdVideoShowListener listener) {
        // A context that is not an Activity returns with no listener call at all.
        if (!(context instanceof Activity)) {
            return;
        }
        listener.onStartPlay(getPlatformType(), mAdUnitId);

        IronVideoShowHelper.showIronVideo((Activity) context, mAdUnitId, listener);
    }

    @Override
    public void setAdObject(Object object, String adUnitId, String platform, int weight) {
        mItem = object;
        mAdUnitId = adUnitId;
        mPlatformType = platform;
        mWeight = weight;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        try {
            if (TextUtils.isEmpty(mAdUnitId)) {
                return false;
            }

            // With no video available the result is false whether or not the placement is capped;
            // an SDK exception also ends in false.
            if (IronSource.isRewardedVideoAvailable()) {
                return true;
            }
            if (IronSource.isRewardedVideoPlacementCapped(getAdUnitId())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
