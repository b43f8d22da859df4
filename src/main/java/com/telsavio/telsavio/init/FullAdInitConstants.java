/*
 * Holds resource ids for laying out and styling a full-screen ad as static fields, each starting
 * at RESOURCE_VALUE_DEFAULT. init writes nine styling ids together. Two layout ids and one button
 * drawable id have their own setters. Getters return the stored int with no validation, so a
 * getter read before its value is set returns -1.
 */
package com.telsavio.telsavio.init;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

public class FullAdInitConstants {

    /**
     * This -1 is the starting value of every field below; it is public so callers can compare
     * getter results against it.
     */
    public static final int RESOURCE_VALUE_DEFAULT = -1;

    @LayoutRes
    private static int TELSAVIO_FULL_LAYOUT_RES = RESOURCE_VALUE_DEFAULT;
    @DrawableRes
    private static int FULL_BACK_DRAWABLE_RES = RESOURCE_VALUE_DEFAULT;
    @DrawableRes
    private static int FULL_BTN_DRAWABLE_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int FULL_BTN_TEXT_COLOR_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int FULL_ADVERTISER_TEXT_COLOR_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int FULL_HEADLINE_TEXT_COLOR_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int FULL_BODY_TEXT_COLOR_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int FULL_PRICE_TEXT_COLOR_RES = RESOURCE_VALUE_DEFAULT;
    @ColorRes
    private static int FULL_STORE_TEXT_COLOR_RES = RESOURCE_VALUE_DEFAULT;
    @DrawableRes
    private static int FULL_CONTENT_BACK_DRAWABLE_RES = RESOURCE_VALUE_DEFAULT;
    @LayoutRes
    private static int ADMOB_UNIFIED_FULL_VIEW = RESOURCE_VALUE_DEFAULT;
    /**
     * Kept apart from FULL_BTN_DRAWABLE_RES: init writes only that field, and setBtnDrawableRes
     * writes only this one.
     */
    @DrawableRes
    private static int BTN_DRAWABLE_RES = RESOURCE_VALUE_DEFAULT;

    /**
     * This setter and setBtnDrawableRes each write one field that init never touches, so they can
     * be called before or after init.
     */
    public static void setAdmobUnifiedFullView(@LayoutRes int admobUnifiedFullView) {
        ADMOB_UNIFIED_FULL_VIEW = admobUnifiedFullView;
    }

    @LayoutRes
    public static int getAdmobUnifiedFullView() {
        return ADMOB_UNIFIED_FULL_VIEW;
    }

    public static void setBtnDrawableRes(@DrawableRes int btnDrawableRes) {
        BTN_DRAWABLE_RES = btnDrawableRes;
    }

    @DrawableRes
    public static int getBtnDrawableRes() {
        return BTN_DRAWABLE_RES;
    }

    /**
     * The stored value is not checked. Without this call, getTelsavioFullLayoutRes returns
     * RESOURCE_VALUE_DEFAULT.
     */
    public static void initTelsavioFullLayout(@LayoutRes int layoutRes) {
        TELSAVIO_FULL_LAYOUT_RES = layoutRes;
    }

    public static int getTelsavioFullLayoutRes() {
        return TELSAVIO_FULL_LAYOUT_RES;
    }

    /**
     * Replaces all nine styling ids in one call, so none can be changed alone without passing the
     * other eight again. Passing RESOURCE_VALUE_DEFAULT for an argument puts that field back to
     * its unset value. The layout fields and BTN_DRAWABLE_RES stay as they were.
     */
    public static void init(@DrawableRes int fullBackDrawableRes,
                            @DrawableRes int fullBtnDrawableRes,
                            @ColorRes int fullBtnTextColorRes,
                            @ColorRes int fullAdvertiserTextColorRes,
                            @ColorRes int fullHeadLineTextColorRes,
                            @ColorRes int fullBodyTextColorRes,
                            @ColorRes int fullPriceTextColorRes,
                            @ColorRes int fullStoreTextColorRes,
                            @DrawableRes int fullContentBackDrawableRes) {
        FULL_BACK_DRAWABLE_RES = fullBackDrawableRes;
        FULL_BTN_DRAWABLE_RES = fullBtnDrawableRes;
        FULL_BTN_TEXT_COLOR_RES = fullBtnTextColorRes;
        FULL_ADVERTISER_TEXT_COLOR_RES = fullAdvertiserTextColorRes;
        FULL_HEADLINE_TEXT_COLOR_RES = fullHeadLineTextColorRes;
        FULL_BODY_TEXT_COLOR_RES = fullBodyTextColorRes;
        FULL_PRICE_TEXT_COLOR_RES = fullPriceTextColorRes;
        FULL_STORE_TEXT_COLOR_RES = fullStoreTextColorRes;
        FULL_CONTENT_BACK_DRAWABLE_RES = fullContentBackDrawableRes;
    }

    @DrawableRes
    public static int getFullBackDrawableRes() {
        return FULL_BACK_DRAWABLE_RES;
    }

    @DrawableRes
    public static int getFullBtnDrawableRes() {
        return FULL_BTN_DRAWABLE_RES;
    }

    @ColorRes
    public static int getFullBtnTextColorRes() {
        return FULL_BTN_TEXT_COLOR_RES;
    }

    @ColorRes
    public static int getFullAdvertiserTextColorRes() {
        return FULL_ADVERTISER_TEXT_COLOR_RES;
    }

    @ColorRes
    public static int getFullHeadLineTextColorRes() {
        return FULL_HEADLINE_TEXT_COLOR_RES;
    }

    @ColorRes
    public static int getFullBodyTextColorRes() {
        return FULL_BODY_TEXT_COLOR_RES;
    }

    @ColorRes
    public static int getFullPriceTextColorRes() {
        return FULL_PRICE_TEXT_COLOR_RES;
    }

    @ColorRes
    public static int getFullStoreTextColorRes() {
        return FULL_STORE_TEXT_COLOR_RES;
    }

    @DrawableRes
    public static int getFullContentBackDrawableRes() {
        return FULL_CONTENT_BACK_DRAWABLE_RES;
    }
}
