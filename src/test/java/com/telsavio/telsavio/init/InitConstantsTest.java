/*
 * Checks that the style settings in SplashAdInitConstants, FullAdInitConstants and
 * NativeAdInitConstants reach the screens that read them: the splash ad activity, the full-screen
 * ad activity and the native ad views from AdmobUIProcessor. The activity tests set values, build
 * the screen from an intent carrying a splash push bean, and read back visibility, drawables, text
 * and colours; the native test sets layouts and colours and reads the views AdmobUIProcessor
 * builds. The settings are set through static calls and outlive a single test, so restoreConstants
 * puts every one back to -1 after each test.
 */
package com.telsavio.telsavio.init;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerex.App;
import com.alrerex.SdkTestBase;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.telsavio.telsavio.R;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioConstants;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioSplashPushBean;
import com.telsavio.telsavio.ad.ui.AdmobUIProcessor;
import com.telsavio.telsavio.ad.ui.activity.TelsaVioAdActivity;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;
import com.telsavio.telsavio.unit.SplashAdsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class InitConstantsTest extends SdkTestBase {

    /**
     * The tests use -1 to mean "not set"; with it the splash screen hides its launcher image and
     * app name.
     */
    private static final int UNSET = -1;
    private final Context mContext = App.getApp();

    @After
    public void restoreConstants() {
        SplashAdInitConstants.initSplashConfig(UNSET, UNSET, UNSET, UNSET, UNSET, UNSET);
        FullAdInitConstants.setBtnDrawableRes(UNSET);
        NativeAdInitConstants.init(UNSET, UNSET, UNSET, UNSET, UNSET, UNSET, UNSET, UNSET);
        NativeAdInitConstants.setAdmobWebFullView(UNSET);
        NativeAdInitConstants.setAdmobAppFullViewVertical(UNSET);
    }

    /**
     * Builds the extras that both ad activities read: a push bean with an id and an image URL from
     * serveImage(), wrapped in a splash bean with a count-down of 30 and stored under
     * KEY_BUNDLE_BEAN_KEY.
     */
    private Intent adIntent(Class<?> activity) throws Exception {
        TelsaVioPushBean push = new TelsaVioPushBean();
        push.setAdId("a1");
        push.setPushImageUrl(serveImage());
        TelsaVioSplashPushBean bean = new TelsaVioSplashPushBean();
        bean.setTelsaVioPushBean(push);
        bean.setCountDownTime(30);
        return new Intent(mContext, activity).putExtra(TelsaVioConstants.KEY_BUNDLE_BEAN_KEY, bean);
    }

    /**
     * Works only for views whose background is a ColorDrawable; any other background throws
     * ClassCastException.
     */
    private static int colorOf(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void splashConstantsStyleTheSplashScreen() throws Exception {
        TelsavioCacheStorage.init(mContext);
        ActivityController<SplashAdsActivity> plain = Robolectric.buildActivity(SplashAdsActivity.class, adIntent(SplashAdsActivity.class)).setup();
        assertEquals(View.GONE, plain.get().findViewById(R.id.img_launcher).getVisibility());
        assertEquals(View.GONE, plain.get().findViewById(R.id.txt_app_name).getVisibility());
        plain.pause().stop().destroy();

        // In the order the asserts read them, the arguments are: launcher image, app name, name
        // text colour (colorPrimary, #3F51B5), bottom bar background (gray, #9E9E9E), skip button
        // background (black) and count-down text colour (white).
        SplashAdInitConstants.initSplashConfig(R.mipmap.app_push_default, R.string.app_name, R.color.colorPrimary,
                R.color.gray, R.color.black, R.color.white);
        ActivityController<SplashAdsActivity> styled = Robolectric.buildActivity(SplashAdsActivity.class, adIntent(SplashAdsActivity.class)).setup();
        SplashAdsActivity activity = styled.get();
        assertNotNull(((ImageView) activity.findViewById(R.id.img_launcher)).getDrawable());
        TextView name = activity.findViewById(R.id.txt_app_name);
        assertEquals(activity.getString(R.string.app_name), name.getText().toString());
        assertEquals(Color.parseColor("#3F51B5"), name.getCurrentTextColor());
        assertEquals(Color.parseColor("#9E9E9E"), colorOf(activity.findViewById(R.id.rl_splash_bottom)));
        assertEquals(Color.BLACK, colorOf(activity.findViewById(R.id.spalsh_ads_skip_btn)));
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.splash_ads_count_down_str)).getCurrentTextColor());
        styled.pause().stop().destroy();
    }

    @Test
    public void fullAdButtonDrawableReachesTheAdScreen() throws Exception {
        TelsavioCacheStorage.init(mContext);
        // A colour resource works as the button drawable, so the action button's background comes
        // out as a black ColorDrawable.
        FullAdInitConstants.setBtnDrawableRes(R.color.black);
        TelsaVioAdActivity activity = Robolectric.buildActivity(TelsaVioAdActivity.class, adIntent(TelsaVioAdActivity.class)).setup().get();
        assertEquals(Color.BLACK, colorOf(activity.findViewById(R.id.app_push_action_btn)));
    }

    @Test
    public void nativeConstantsPickLayoutsAndColours() {
        AdmobUIProcessor processor = new AdmobUIProcessor();
        UnifiedNativeAd wideWebAd = new UnifiedNativeAd(mContext, "web_unit");
        UnifiedNativeAd tallAppAd = new UnifiedNativeAd(mContext, "app_vertical_unit");
        // Of these two ads, isImgVertical reports only the app_vertical_unit one as vertical.
        assertFalse(processor.isImgVertical(wideWebAd));
        assertTrue(processor.isImgVertical(tallAppAd));
        // The default web ad layout has no ad_store view, and the next lines use that absence to
        // tell which layout was inflated.
        assertNull(processor.initWebAdView(mContext, false).findViewById(R.id.ad_store));

        // Each kind and orientation takes the layout set for it: here the other kind's.
        NativeAdInitConstants.setAdmobWebFullView(R.layout.admob_app_ad_view);
        NativeAdInitConstants.setAdmobAppFullViewVertical(R.layout.admob_web_ad_view);
        assertNotNull(processor.initWebAdView(mContext, false).findViewById(R.id.ad_store));
        // initAppAdView with true takes the vertical app layout, which is now the web layout,
        // while false still inflates the default app layout that has ad_store.
        assertNull(processor.initAppAdView(mContext, true).findViewById(R.id.ad_store));
        assertNotNull(processor.initAppAdView(mContext, false).findViewById(R.id.ad_store));

        // In the order the asserts read them, the arguments are: ad background gray,
        // call-to-action background black and text colorPrimary, headline colorPrimaryDark
        // (#303F9F), body textColorPrimary (#212121) and store text text_gray (#757575). The
        // fourth and seventh stay unset and are not checked here.
        NativeAdInitConstants.init(R.color.gray, R.color.black, R.color.colorPrimary, UNSET,
                R.color.colorPrimaryDark, R.color.textColorPrimary, UNSET, R.color.text_gray);
        UnifiedNativeAdView adView = processor.initAppAdView(mContext, false);
        processor.populateAppAdView(tallAppAd, adView, true);
        assertEquals(Color.parseColor("#9E9E9E"), colorOf(adView));
        TextView action = adView.findViewById(R.id.ad_call_to_action);
        assertEquals(Color.BLACK, colorOf(action));
        assertEquals(Color.parseColor("#3F51B5"), action.getCurrentTextColor());
        assertEquals(Color.parseColor("#303F9F"), ((TextView) adView.findViewById(R.id.ad_headline)).getCurrentTextColor());
        assertEquals(Color.parseColor("#212121"), ((TextView) adView.findViewById(R.id.ad_body)).getCurrentTextColor());
        assertEquals(Color.parseColor("#757575"), ((TextView) adView.findViewById(R.id.ad_store)).getCurrentTextColor());
    }
}
