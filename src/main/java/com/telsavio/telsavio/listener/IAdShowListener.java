package com.telsavio.telsavio.listener;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Listener for Ads'Show callback
 */
public abstract class IAdShowListener implements Parcelable {

    /**
     * Parcels carry no state. writeToParcel writes nothing, and the recreated listener has empty
     * callbacks. Events sent to an unparceled copy therefore never reach the listener that was
     * parceled.
     */
    public static final Creator<IAdShowListener> CREATOR = new Creator<IAdShowListener>() {
        @Override
        public IAdShowListener createFromParcel(Parcel in) {
            return new IAdShowListener(in) {
                @Override
                public void onShow(String adType, String adId) {

                }

                @Override
                public void onClick(String adType, String adId, int type) {

                }

                @Override
                public void onDismiss(String adType) {

                }
            };
        }

        @Override
        public IAdShowListener[] newArray(int size) {
            return new IAdShowListener[size];
        }
    };

    public IAdShowListener() {

    }

    /**
     * Reads nothing, matching the empty writeToParcel.
     */
    public IAdShowListener(Parcel in) {

    }

    /**
     * show
     * @param adType   AdType
     * @param adId     Sdk adId
     */
    public abstract void onShow(String adType, String adId);

    /**
     * click
     * @param adType AdType
     * @param adId can be null
     * @param type 0 ： telsavio_no 1： telsavio_simple 2： telsavio_full 3： telsavio_blaster
     */
    public abstract void onClick(String adType, String adId, int type);

    /**
     * Ads dismiss
     * @param adType
     */
    public abstract void onDismiss(String adType);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
