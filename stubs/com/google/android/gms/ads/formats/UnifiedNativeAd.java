package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AdMob unified native ad. Its values are made from the unit id: headline, body
 * and call to action name it; its store is the unit id when that contains "app" (an app install
 * ad), else empty (a web ad). Its icon and image are small solid bitmaps; the image is taller
 * than wide when the unit id contains "vertical".
 */
public class UnifiedNativeAd extends NativeAd {

    private final String mAdUnitId;
    private final Image mIcon;
    private final Image mImage;

    public UnifiedNativeAd(Context context, String adUnitId) {
        mAdUnitId = adUnitId;
        mIcon = solidImage(context, 16, 16, Color.BLUE);
        mImage = adUnitId.contains("vertical")
                ? solidImage(context, 18, 32, Color.DKGRAY)
                : solidImage(context, 32, 18, Color.DKGRAY);
    }

    private static Image solidImage(Context context, int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        final Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };
    }

    public String getHeadline() {
        return "Headline " + mAdUnitId;
    }

    public String getBody() {
        return "Body " + mAdUnitId;
    }

    public String getCallToAction() {
        return "Open " + mAdUnitId;
    }

    public String getStore() {
        return mAdUnitId.contains("app") ? mAdUnitId : "";
    }

    public Image getIcon() {
        return mIcon;
    }

    public List<Image> getImages() {
        return Collections.singletonList(mImage);
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
