package com.telsavio.telsavio.init;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.telsavio.telsavio.R;

/**
 * Resource ids for bar colours. Defaults apply until init replaces them.
 */
public class BarColorInitConstants {

    @ColorRes
    private static int STATUS_BAR_COLOR = R.color.text_gray;
    @DrawableRes
    private static int TOOL_BAR_COLOR = R.color.white;
    @ColorRes
    private static int TOOL_BAR_TEXT_COLOR = R.color.black;

    /**
     * Replaces all three ids at once. The values are stored without checks.
     */
    public static void init(@ColorRes int status_bar_color, @DrawableRes int toolbar_color, @ColorRes int toolbar_color_text) {
        STATUS_BAR_COLOR = status_bar_color;
        TOOL_BAR_COLOR = toolbar_color;
        TOOL_BAR_TEXT_COLOR = toolbar_color_text;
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
