package com.telsavio.telsavio.util;

import android.content.Context;

public class ViewUtils {

    /**
     * dp to whole pixels, rounded: 36 dp at density 2 gives 72.
     */
    public static int dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
