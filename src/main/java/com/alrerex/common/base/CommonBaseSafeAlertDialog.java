/*
 * Wraps the platform AlertDialog so that show, dismiss and cancel reach the dialog only while the
 * owning activity is non-null and not finishing. Any exception these calls throw is printed, not
 * propagated. The theme comes from the caller or from the activity theme's alertDialogTheme
 * attribute.
 */
package com.alrerex.common.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;

import com.alrerex.common.R;

public class CommonBaseSafeAlertDialog extends AlertDialog {
    protected Activity mActivity;

    public CommonBaseSafeAlertDialog(Activity activity, int theme) {
        super(activity, theme);
        mActivity = activity;
    }

    public CommonBaseSafeAlertDialog(Activity activity) {
        super(activity, resolveDialogTheme(activity));
        mActivity = activity;
    }

    /**
     * Resolves alertDialogTheme through the context's theme, following references. If the
     * attribute is absent, the fresh TypedValue keeps resourceId 0.
     */
    static int resolveDialogTheme(Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }
    @Override
    public void cancel() {
        try {
            // Once the activity is finishing, the call is dropped and the dialog keeps its current
            // state; show and dismiss use the same guard.
            if (null != mActivity && !mActivity.isFinishing()) {
                super.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            if (null != mActivity && !mActivity.isFinishing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            if (null != mActivity && !mActivity.isFinishing()) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
