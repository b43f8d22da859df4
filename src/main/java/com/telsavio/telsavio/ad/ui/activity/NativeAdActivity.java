/*
 * Shows the AdMob native ad held by FullNativeAdmobAdObject full screen and reports its lifecycle
 * to the listener kept there. onCreate colours the status bar, inflates the layout and calls
 * initAdData, which builds an app-install or web ad view and sends onShow. Back press, the close
 * icon and a failed setup all run dismiss, which sends onDismiss, calls
 * FullNativeAdmobAdObject.reset() and finishes.
 */
package com.telsavio.telsavio.ad.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.telsavio.telsavio.R;
import com.telsavio.telsavio.ad.bean.FullNativeAdmobAdObject;
import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.ad.ui.AdmobUIProcessor;
import com.telsavio.telsavio.init.BarColorInitConstants;
import com.telsavio.telsavio.listener.IAdShowListener;

/**
 * Full-screen AdMob native ad. The ad and listener come from the static fields of
 * FullNativeAdmobAdObject, not from the intent.
 */
public class NativeAdActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as the application start this
     * screen; any failure to start is printed and swallowed, so callers get no error.
     */
    public static void start(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, NativeAdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, so older devices keep the default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 21
            getWindow().setStatusBarColor(getResources().getColor(BarColorInitConstants.getStatusBarColor()));
        }

        setContentView(R.layout.native_ad_full_screen_layout);
        findViewById(R.id.iv_admob_native_close).setOnClickListener(this);
        initAdData();
    }

    private void initAdData() {
        ViewGroup nativeFullAdContainer = findViewById(R.id.frame_full_view_container);
        UnifiedNativeAd currentShowItem = FullNativeAdmobAdObject.mCurrentShowItem;
        // With no ad waiting there is nothing to show, so the screen closes at once and onShow is
        // never sent.
        if (null == currentShowItem) {
            dismiss();
            return;
        }
        try {
            AdmobUIProcessor admobUIProcessor = new AdmobUIProcessor();
            boolean isImgVertical = admobUIProcessor.isImgVertical(currentShowItem);
            UnifiedNativeAdView adView;
            // A non-empty store field selects the app-install layout, which also takes the image
            // orientation; anything else gets the web layout.
            if (!TextUtils.isEmpty(currentShowItem.getStore())) {
                adView = admobUIProcessor.initAppAdView(getApplicationContext(), isImgVertical);
                admobUIProcessor.populateAppAdView(currentShowItem, adView, isImgVertical);
            }else {
                adView = admobUIProcessor.initWebAdView(getApplicationContext(), isImgVertical);
                admobUIProcessor.populateWebAdView(currentShowItem, adView);
            }
            nativeFullAdContainer.removeAllViews();
            nativeFullAdContainer.addView(adView);
        }catch (Exception e){
            dismiss();
            return;
        } catch (Throwable throwable) {
            dismiss();
        }

        IAdShowListener listener = FullNativeAdmobAdObject.mCurrentShowListener;
        if (null != listener){
            listener.onShow(AdLoadConfig.ADMOB_NATIVE, "");
        }
    }

    private void dismiss(){
        IAdShowListener listener = FullNativeAdmobAdObject.mCurrentShowListener;
        if (null != listener){
            listener.onDismiss("");
        }
        FullNativeAdmobAdObject.reset();
        finish();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon closes the screen here; any other view routed to this listener
        // reports a click with an empty id and code 0 while the screen stays open.
        if (v.getId() == R.id.iv_admob_native_close) {
            dismiss();
        }else {
            IAdShowListener listener = FullNativeAdmobAdObject.mCurrentShowListener;
            if (null != listener){
                listener.onClick(AdLoadConfig.ADMOB_NATIVE, "", 0);
            }
        }
    }
}
