/*
 * Wraps a subclass's layout in a shared frame that holds a toolbar. onCreate installs that frame,
 * finds its views and sets the toolbar up as the action bar with a back arrow that finishes the
 * activity. After that, the overridden setContentView inflates the subclass layout into the
 * content wrapper. The overridden findViewById searches only that content. Every
 * right-action-image overload ends in the Bitmap, tint and size version.
 */
package com.telsavio.telsavio.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telsavio.telsavio.R;
import com.telsavio.telsavio.ad.ui.MaterialRippleLayout;
import com.telsavio.telsavio.init.BarColorInitConstants;
import com.telsavio.telsavio.unit.BaseColorInitConstants;
import com.telsavio.telsavio.util.ViewUtils;

/**
 * Base activity with a toolbar, setup:
 * <p/>
 * Toolbar.<br/>
 * RightActionImage.<br/>
 * OnClickListener for RightActionImage.<br/>
 * Background of rootView.<br/>
 * Background of toolbar.<br/>
 */
public class ToolbarActivity extends BaseActivity {

    /**
     * Needs super.onCreate to have run so the wrapper has been found. The wrapper is a non-null
     * root and attachToRoot is true, so inflate returns the wrapper itself, and mContentView ends
     * up pointing at the wrapper.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        mContentView = LayoutInflater.from(this).inflate(layoutResID,
                mContentWrapperView, true);
    }

    /**
     * mContentView is null until setContentView has been called, so subclasses must set their
     * layout before looking up any views.
     */
    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        // Looks up views inside the inflated content, not the toolbar frame.
        return mContentView.findViewById(id);
    }

    private ViewGroup mContentWrapperView = null;
    private View mContentView = null;

    private View mRootView;
    private Toolbar mToolbar;

    private ImageView mToolBarRightAction;
    private MaterialRippleLayout mToolBarRightActionContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the super version on purpose, because this class's override would inflate into a
        // wrapper that has not been found yet.
        super.setContentView(R.layout.toolbar_activity);
        initView();
        initToolbar();
    }

    public void setToolBarRightActionImage(@DrawableRes int resId) {
        setToolBarRightActionImage(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setToolBarRightActionImage(@DrawableRes int resId, float dp) {
        setToolBarRightActionImage(BitmapFactory.decodeResource(getResources(), resId), dp);
    }

    public void setToolBarRightActionImage(@DrawableRes int resId, @ColorInt int tintColor) {
        setToolBarRightActionImage(BitmapFactory.decodeResource(getResources(), resId), tintColor);
    }

    public void setToolBarRightActionImage(@DrawableRes int resId, @ColorInt int tintColor, float dp) {
        setToolBarRightActionImage(BitmapFactory.decodeResource(getResources(), resId),
                tintColor, dp);
    }

    /**
     * Without a size, the image defaults to 36 dp square.
     */
    public void setToolBarRightActionImage(final Bitmap bitmap) {
        setToolBarRightActionImage(bitmap, 36.0F);
    }

    public void setToolBarRightActionImage(final Bitmap bitmap, float dp) {
        setToolBarRightActionImage(bitmap, 0, dp);
    }

    public void setToolBarRightActionImage(final Bitmap bitmap, @ColorInt int tintColor) {
        setToolBarRightActionImage(bitmap, tintColor, 36);
    }

    /**
     * Every overload ends here. The image is made visible and its layout params are replaced with
     * a square whose side is dp converted to pixels by ViewUtils.dp2Px.
     */
    public void setToolBarRightActionImage(final Bitmap bitmap, @ColorInt int tintColor, float dp) {
        mToolBarRightAction.setImageBitmap(bitmap);
        mToolBarRightAction.setColorFilter(tintColor);
        mToolBarRightAction.setVisibility(View.VISIBLE);
        int size = ViewUtils.dp2Px(this, dp);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        mToolBarRightAction.setLayoutParams(params);
    }

    public void setOnClickRightActionListener(View.OnClickListener listener) {
        // The listener goes on the ripple container, not the image, so the whole container reacts
        // to taps.
        mToolBarRightActionContainer.setOnClickListener(listener);
    }

    /**
     * Despite its name, this takes a resource id that is passed to setBackgroundResource.
     */
    public void setRootViewBackgroundColor(@DrawableRes int resId) {
        mRootView.setBackgroundResource(resId);
    }

    public void setToolbarBackgroundColor(@DrawableRes int resId) {
        mToolbar.setBackgroundResource(resId);
    }

    public void setToolBarTitleColor(@ColorRes int resId) {
        mToolbar.setTitleTextColor(getResources().getColor(resId));
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public ViewGroup getRootContentView() {
        // Uses super to reach the platform content frame, because this class's findViewById only
        // searches the inflated content.
        return super.findViewById(android.R.id.content);
    }

    /**
     * Returns null for id 0. Otherwise the bounds are set to the drawable's minimum size so it can
     * be drawn without further sizing.
     */
    private Drawable getDrawableByRes(int iconRes) {
        if (iconRes == 0) {
            return null;
        }

        Drawable icon = ContextCompat.getDrawable(this, iconRes);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        }

        return icon;
    }

    private void initView() {
        // Uses super.findViewById because the override would read mContentView, which is still
        // null during onCreate.
        mContentWrapperView = super.findViewById(R.id.content_wrapper_view);
        mRootView = super.findViewById(R.id.toolbar_base_root_view);
    }

    private void initToolbar() {
        mToolbar = super.findViewById(R.id.toolbar_view);

        //Toolbar will now take on default actionbar characteristics.
        setSupportActionBar(mToolbar);
        // After setSupportActionBar, the support action bar is the toolbar, and enabling
        // home-as-up shows the navigation arrow handled below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolBarRightAction = super.findViewById(R.id.toolbar_right_action_iv);
        mToolBarRightActionContainer = super.findViewById(R.id.toolbar_right_action_container);
        mToolBarRightActionContainer.setRippleColor(getResources().getColor(BaseColorInitConstants.getRippleColor()));

        // These defaults come from the init constants, and subclasses can change them later
        // through the public setters.
        setRootViewBackgroundColor(BaseColorInitConstants.getColorPrimary());
        setToolbarBackgroundColor(BarColorInitConstants.getToolBarColor());
        setToolBarTitleColor(BarColorInitConstants.getToolBarTextColor());
    }

}
