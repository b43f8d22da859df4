/*
 * Gives every screen the same base: it colours the status bar on API 21 and up, passes resume and
 * pause events to an optional shared hook, and manages at most one progress dialog at a time.
 * showLoading, cancelLoading and isShowLoading all work through the single mProgressDialog field.
 */
package com.telsavio.telsavio.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telsavio.telsavio.init.BarColorInitConstants;
import com.telsavio.telsavio.init.BaseActivityInitConstants;

public class BaseActivity extends AppCompatActivity {

    /**
     * Read once when the class loads and shared by every instance. It may be null, so both
     * lifecycle callbacks check it first.
     */
    private static HotSplashInjector sHotSplashInjector = BaseActivityInitConstants.getHotSplashInjector();

    private ProgressDialog mProgressDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(BarColorInitConstants.getStatusBarColor()));
        }
    }

    @Override
    protected void onResume() {
        // The hook runs before super.onResume, while in onPause it runs after super.onPause.
        if (sHotSplashInjector != null) {
            sHotSplashInjector.onResume();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (sHotSplashInjector != null) {
            sHotSplashInjector.onPause();
        }
    }

    /**
     * Returns null when the activity is finishing. Otherwise it cancels any earlier dialog so only
     * one is tracked, then shows a new indeterminate dialog with no title.
     */
    public ProgressDialog showLoading(String message, boolean canCancelable) {
        if (isFinishing()) {
            return null;
        }

        if (mProgressDialog != null) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }

        mProgressDialog = ProgressDialog.show(this, null, message, true,
                canCancelable);

        return mProgressDialog;
    }

    public void cancelLoading() {
        if (mProgressDialog == null) {
            return;
        }

        // Errors from cancel are swallowed, and the field is cleared either way so a later
        // showLoading starts fresh.
        if (mProgressDialog.isShowing()) {
            try {
                mProgressDialog.cancel();
            } catch (Exception e) {
                // can't do anything else.
            }
        }

        mProgressDialog = null;
    }

    public boolean isShowLoading() {
        // Reports false when no dialog has been shown or the last one was cleared.
        return mProgressDialog == null ? false : mProgressDialog.isShowing();
    }


    public static interface HotSplashInjector {

        void onResume();

        void onPause();

    }
}
