/*
 * FrameLayout whose three constructors only pass through, for code and XML inflation;
 * setRippleColor alone adds behaviour by installing a RippleDrawable as the foreground.
 */
package com.telsavio.telsavio.ad.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that draws a touch ripple over its content, in the colour setRippleColor gives.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context) {
        super(context);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRippleColor(int color) {
        // The opaque white ColorDrawable is only the mask that bounds the ripple to the layout,
        // with null content, and each call replaces the previous foreground.
        setForeground(new RippleDrawable(ColorStateList.valueOf(color), null, new ColorDrawable(Color.WHITE)));
    }
}
