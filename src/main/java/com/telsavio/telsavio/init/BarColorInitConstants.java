/*
 * Holds three resource ids in static fields, starting from app defaults: the status bar color, the
 * toolbar background and the toolbar text color.
 */
package com.telsavio.telsavio.init;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.telsavio.telsavio.R;

public class BarColorInitConstants {

    @ColorRes
    private static int STATUS_BAR_COLOR = R.color.text_gray;
    @DrawableRes
    private static int TOOL_BAR_COLOR = R.color.white;
    @ColorRes
    private static int TOOL_BAR_TEXT_COLOR = R.color.black;

    /**
     * Replaces all three ids at once with no check; each getter returns whatever was stored last.
     */
    public static void init(@ColorRes int statusBarColor, @DrawableRes int toolbarColor, @ColorRes int toolbarTextColor) {
        STATUS_BAR_COLOR = statusBarColor;
        TOOL_BAR_COLOR = toolbarColor;
        TOOL_BAR_TEXT_COLOR = toolbarTextColor;
    }

    @ColorRes
    public static int getStatusBarColor() {
        return STATUS_BAR_COLOR;
    }

    @DrawableRes
    public static int getToolBarColor() {
        return TOOL_BAR_COLOR;
    }

    @ColorRes
    public static int getToolBarTextColor() {
        return TOOL_BAR_TEXT_COLOR;
    }
}
