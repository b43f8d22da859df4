/*
 * Keeps static resource ids for styling a native ad and for five ad layouts, each starting at
 * RESOURCE_VALUE_DEFAULT. init writes the eight styling ids together. Each layout id has its own
 * setter and getter: the unified native view, and the web and app full views in both default and
 * vertical forms. Nothing is checked, and a getter read before its value is set returns -1.
 */
package com.telsavio.telsavio.init;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

public class NativeAdInitConstants {

    /**
     * This constant is declared apart from the one in FullAdInitConstants, though both hold -1.
     */
    public static final int RESOURCE_VALUE_DEFAULT = -1;

    @DrawableRes
    private static int NATIVE_BACK_DRAWABLE_RES = RESOURCE_VALUE_DEFAULT;
    @DrawableRes
    private static int NATIVE_BTN_DRAWABLE_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int NATIVE_BTN_TEXT_COLOR_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int NATIVE_ADVERTISER_TEXT_COLOR_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int NATIVE_HEADLINE_TEXT_COLOR_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int NATIVE_BODY_TEXT_COLOR_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int NATIVE_PRICE_TEXT_COLOR_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int NATIVE_STORE_TEXT_COLOR_RES = RESOURCE_VALUE_DEFAULT;

    /**
     * init does not write the five layout fields, so each keeps -1 or the value its setter last
     * stored.
     */
    @LayoutRes
    private static int ADMOB_UNIFIED_NATIVE_VIEW = RESOURCE_VALUE_DEFAULT;
    @LayoutRes
    private static int ADMOB_WEB_FULL_VIEW = RESOURCE_VALUE_DEFAULT;
    @LayoutRes
    private static int ADMOB_WEB_FULL_VIEW_VERTICAL = RESOURCE_VALUE_DEFAULT;
    @LayoutRes
    private static int ADMOB_APP_FULL_VIEW = RESOURCE_VALUE_DEFAULT;
    @LayoutRes
    private static int ADMOB_APP_FULL_VIEW_VERTICAL = RESOURCE_VALUE_DEFAULT;

    /**
     * Replaces all eight styling ids at once; unlike FullAdInitConstants.init, it takes no content
     * background argument. A RESOURCE_VALUE_DEFAULT argument puts that field back to -1.
     */
    public static void init(@DrawableRes int nativeBackDrawableRes,
                            @DrawableRes int nativeBtnDrawableRes,
                            @ColorRes int nativeBtnTextColorRes,
                            @ColorRes int nativeAdvertiserTextColorRes,
                            @ColorRes int nativeHeadLineTextColorRes,
                            @ColorRes int nativeBodyTextColorRes,
                            @ColorRes int nativePriceTextColorRes,
                            @ColorRes int nativeStoreTextColorRes) {
        NATIVE_BACK_DRAWABLE_RES = nativeBackDrawableRes;
        NATIVE_BTN_DRAWABLE_RES = nativeBtnDrawableRes;
        NATIVE_BTN_TEXT_COLOR_RES = nativeBtnTextColorRes;
        NATIVE_ADVERTISER_TEXT_COLOR_RES = nativeAdvertiserTextColorRes;
        NATIVE_HEADLINE_TEXT_COLOR_RES = nativeHeadLineTextColorRes;
        NATIVE_BODY_TEXT_COLOR_RES = nativeBodyTextColorRes;
        NATIVE_PRICE_TEXT_COLOR_RES = nativePriceTextColorRes;
        NATIVE_STORE_TEXT_COLOR_RES = nativeStoreTextColorRes;
    }

    public static void setAdmobUnifiedNativeView(@LayoutRes int admobUnifiedNativeView) {
        ADMOB_UNIFIED_NATIVE_VIEW = admobUnifiedNativeView;
    }

    @LayoutRes
    public static int getAdmobUnifiedNativeView() {
        return ADMOB_UNIFIED_NATIVE_VIEW;
    }

    public static void setAdmobWebFullView(@LayoutRes int admobWebFullView) {
        ADMOB_WEB_FULL_VIEW = admobWebFullView;
    }

    @LayoutRes
    public static int getAdmobWebFullView() {
        return ADMOB_WEB_FULL_VIEW;
    }

    public static int getAdmobWebFullViewVertical() {
        return ADMOB_WEB_FULL_VIEW_VERTICAL;
    }

    public static void setAdmobWebFullViewVertical(int admobWebFullViewVertical) {
        ADMOB_WEB_FULL_VIEW_VERTICAL = admobWebFullViewVertical;
    }

    public static int getAdmobAppFullView() {
        return ADMOB_APP_FULL_VIEW;
    }

    public static void setAdmobAppFullView(int admobAppFullView) {
        ADMOB_APP_FULL_VIEW = admobAppFullView;
    }

    public static int getAdmobAppFullViewVertical() {
        return ADMOB_APP_FULL_VIEW_VERTICAL;
    }

    public static void setAdmobAppFullViewVertical(int admobAppFullViewVertical) {
        ADMOB_APP_FULL_VIEW_VERTICAL = admobAppFullViewVertical;
    }

    @DrawableRes
    public static int getNativeBackDrawableRes() {
        return NATIVE_BACK_DRAWABLE_RES;
    }

    @DrawableRes
    public static int getNativeBtnDrawableRes() {
        return NATIVE_BTN_DRAWABLE_RES;
    }

    @ColorRes
    public static int getNativeBtnTextColorRes() {
        return NATIVE_BTN_TEXT_COLOR_RES;
    }

    @ColorRes
    public static int getNativeAdvertiserTextColorRes() {
        return NATIVE_ADVERTISER_TEXT_COLOR_RES;
    }

    @ColorRes
    public static int getNativeHeadLineTextColorRes() {
        return NATIVE_HEADLINE_TEXT_COLOR_RES;
    }

    @ColorRes
    public static int getNativeBodyTextColorRes() {
        return NATIVE_BODY_TEXT_COLOR_RES;
    }

    @ColorRes
    public static int getNativePriceTextColorRes() {
        return NATIVE_PRICE_TEXT_COLOR_RES;
    }

    @ColorRes
    public static int getNativeStoreTextColorRes() {
        return NATIVE_STORE_TEXT_COLOR_RES;
    }

}
