/*
 * Applies the same activity guard to an AppCompat dialog owned by a FragmentActivity. Cancel,
 * dismiss and show run only while the activity is non-null and not finishing. Anything thrown,
 * including Errors since Throwable is caught, is printed and swallowed.
 */
package com.alrerex.common.base;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

public class CommonBaseSafeDialog extends AppCompatDialog {
    protected FragmentActivity mActivity;

    public CommonBaseSafeDialog(FragmentActivity activity, int theme) {
        super(activity, theme);
        mActivity = activity;
    }

    public CommonBaseSafeDialog(FragmentActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void cancel() {
        try {
            // A call made after the activity starts finishing is silently ignored, so callers get
            // no signal that the dialog did not change.
            if (null != mActivity && !mActivity.isFinishing()) {
                super.cancel();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            if (null != mActivity && !mActivity.isFinishing()) {
                super.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            if (null != mActivity && !mActivity.isFinishing()) {
                super.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
