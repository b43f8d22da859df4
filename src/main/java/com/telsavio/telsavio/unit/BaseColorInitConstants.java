/*
 * Holds five process-wide color resource ids for the logo label, each starting at an app resource
 * from R.color. The getters return whatever was last stored, so a value set by init reaches every
 * later reader in the process.
 */
package com.telsavio.telsavio.unit;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.telsavio.telsavio.R;

/**
 * description：logo 标签配色
 */
public class BaseColorInitConstants {

    @DrawableRes
    private static int COLOR_PRIMARY = R.color.colorPrimary;
    @ColorRes
    private static int COLOR_PRIMARY_DARK = R.color.colorPrimaryDark;
    @ColorRes
    private static int TEXT_COLOR_PRIMARY = R.color.textColorPrimary;
    @ColorRes
    private static int TEXT_COLOR_SECONDARY = R.color.textColorSecondary;
    @ColorRes
    private static int RIPPLE_COLOR = R.color.gray;

    /**
     * Overwrites all five values in one call, so callers must pass every id, including the ones
     * they want unchanged.
     */
    public static void init ( @DrawableRes int colorPrimary, @ColorRes int colorPrimaryDark, @ColorRes int textColorPrimary,
                              @ColorRes int textColorSecondary, @ColorRes int rippleColor) {
        COLOR_PRIMARY = colorPrimary;
        COLOR_PRIMARY_DARK = colorPrimaryDark;
        TEXT_COLOR_PRIMARY = textColorPrimary;
        TEXT_COLOR_SECONDARY = textColorSecondary;
        RIPPLE_COLOR = rippleColor;
    }

    @DrawableRes
    public static int getColorPrimary(){
       return COLOR_PRIMARY;
    }

    @ColorRes
    public static int getColorPrimaryDark(){
       return COLOR_PRIMARY_DARK;
    }

    @ColorRes
    public static int getTextColorPrimary (){
        return TEXT_COLOR_PRIMARY;
    }

    @ColorRes
    public static int getTextColorSecondary (){
        return TEXT_COLOR_SECONDARY;
    }

    @ColorRes
    public static int getRippleColor (){
        return RIPPLE_COLOR;
    }

}
