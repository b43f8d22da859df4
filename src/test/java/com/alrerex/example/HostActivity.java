package com.alrerex.example;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerex.ad.AdSdkHelper;
import com.alrerex.ad.adhelper.AdInterstitialHelper;
import com.telsavio.telsavio.ad.bean.IAdObject;
import com.telsavio.telsavio.listener.IAdLoadListener;
import com.telsavio.telsavio.unit.mvvm.ActivitySessionManager;

/**
 * The README's example: a host app's screen. It publishes itself to the ad SDK (which then
 * starts and loads every scene), starts ironSource, and shows the first interstitial that loads.
 */
public class HostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySessionManager.getInstance().updateActivitySessionLiveData(this);
        AdSdkHelper.initSdk(this);

        AdInterstitialHelper.registerLoadListener(new IAdLoadListener() {
            @Override
            public void onLoadSuccess(Context context, IAdObject iAdObject, String platformId, int weight) {
                System.out.println("onLoadSuccess: " + platformId + ", weight " + weight);
                AdInterstitialHelper.removeLoadListener(this);
                System.out.println("showing the interstitial");
                AdInterstitialHelper.show(HostActivity.this);
            }

            @Override
            public void onLoadFailed() {
                System.out.println("onLoadFailed");
            }
        });
    }
}
