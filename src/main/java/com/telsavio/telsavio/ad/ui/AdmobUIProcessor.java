package com.telsavio.telsavio.ad.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.telsavio.telsavio.R;
import com.telsavio.telsavio.init.NativeAdInitConstants;

import java.util.List;

/**
 * Builds and fills the AdMob native ad views. A layout set in NativeAdInitConstants for the ad's
 * kind (app install or web) and orientation replaces the built-in one; it holds a
 * UnifiedNativeAdView with the ids ad_headline, ad_body, ad_call_to_action, ad_icon, ad_image
 * and, for the app kind, ad_store.
 */
public class AdmobUIProcessor {

    /**
     * True when the ad's first image is taller than wide.
     */
    public boolean isImgVertical(UnifiedNativeAd nativeAd) {
        Drawable image = getFirstImage(nativeAd);
        return image != null && image.getIntrinsicHeight() > image.getIntrinsicWidth();
    }

    public UnifiedNativeAdView initAppAdView(Context context, boolean isVertical) {
        return inflateAdView(context, isVertical ? NativeAdInitConstants.getAdmobAppFullViewVertical()
                : NativeAdInitConstants.getAdmobAppFullView(), R.layout.admob_app_ad_view);
    }

    public UnifiedNativeAdView initWebAdView(Context context, boolean isVertical) {
        return inflateAdView(context, isVertical ? NativeAdInitConstants.getAdmobWebFullViewVertical()
                : NativeAdInitConstants.getAdmobWebFullView(), R.layout.admob_web_ad_view);
    }

    /**
     * The app kind adds its store to what populateWebAdView fills. The orientation was already
     * applied when initAppAdView picked the layout.
     */
    public void populateAppAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, boolean isVertical) {
        TextView storeView = adView.findViewById(R.id.ad_store);
        setText(storeView, nativeAd.getStore(), NativeAdInitConstants.getNativeStoreTextColorRes());
        adView.setStoreView(storeView);
        populateWebAdView(nativeAd, adView);
    }

    public void populateWebAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        TextView callToActionView = adView.findViewById(R.id.ad_call_to_action);
        ImageView iconView = adView.findViewById(R.id.ad_icon);
        ImageView imageView = adView.findViewById(R.id.ad_image);

        setText(headlineView, nativeAd.getHeadline(), NativeAdInitConstants.getNativeHeadLineTextColorRes());
        setText(bodyView, nativeAd.getBody(), NativeAdInitConstants.getNativeBodyTextColorRes());
        setText(callToActionView, nativeAd.getCallToAction(), NativeAdInitConstants.getNativeBtnTextColorRes());
        if (callToActionView != null && NativeAdInitConstants.getNativeBtnDrawableRes() != NativeAdInitConstants.RESOURCE_VALUE_DEFAULT) {
            callToActionView.setBackgroundResource(NativeAdInitConstants.getNativeBtnDrawableRes());
        }
        if (NativeAdInitConstants.getNativeBackDrawableRes() != NativeAdInitConstants.RESOURCE_VALUE_DEFAULT) {
            adView.setBackgroundResource(NativeAdInitConstants.getNativeBackDrawableRes());
        }
        if (iconView != null && nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        if (imageView != null) {
            imageView.setImageDrawable(getFirstImage(nativeAd));
        }

        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setIconView(iconView);
        adView.setImageView(imageView);
        adView.setNativeAd(nativeAd);
    }

    private UnifiedNativeAdView inflateAdView(Context context, int layoutRes, int builtInLayoutRes) {
        if (layoutRes == NativeAdInitConstants.RESOURCE_VALUE_DEFAULT) {
            layoutRes = builtInLayoutRes;
        }
        return (UnifiedNativeAdView) LayoutInflater.from(context).inflate(layoutRes, null);
    }

    private Drawable getFirstImage(UnifiedNativeAd nativeAd) {
        List<NativeAd.Image> images = nativeAd.getImages();
        if (images == null || images.isEmpty()) {
            return null;
        }
        return images.get(0).getDrawable();
    }

    /**
     * Skips a view the layout does not hold; the colour applies only when one is set.
     */
    private void setText(TextView textView, String text, int colorRes) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        if (colorRes != NativeAdInitConstants.RESOURCE_VALUE_DEFAULT) {
            textView.setTextColor(textView.getResources().getColor(colorRes));
        }
    }
}
