/*
 * Static helpers that start support actions from an activity. feedback launches an email composer
 * addressed and titled from AppInfoInitConstants, and falls back to a warning dialog. rate shows a
 * RatingStarDialog.
 */
package com.alrerex.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.alrerex.common.AppInfoInitConstants;
import com.alrerex.common.R;
import com.alrerex.common.RatingStarDialog;

public class SupportUtil {

    public static void faq(Activity activity) {
    }

    public static void openPrivacyPolicy(Context context) {
    }

    public static void openWebViewActivity(Context context, String title, String url) {
    }

    /**
     * 发送反馈邮件。邮箱地址去AppInfo里面拿
     *
     * @param activity
     */
    public static void feedback(Activity activity) {
        if (activity == null) {
            return;
        }

        // ACTION_SENDTO with a mailto URI targets email handlers. The subject is "Hi, " followed
        // by the app name string resource.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + AppInfoInitConstants.getEmailAddr()));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Hi, " + activity.getString(AppInfoInitConstants.getAppName()));
        // If the start helper reports false, a cancelable dialog with a single OK button shows the
        // no_email_app_tips message instead.
        if (!ActivityUtil.safeStartActivityWithIntent(activity, intent)) {
            new AlertDialog.Builder(activity)
                    .setCancelable(true)
                    .setTitle(R.string.warning_tips_title)
                    .setMessage(R.string.no_email_app_tips)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    /**
     * 显示评分对话框
     *
     * @param activity
     */
    public static void rate(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        // A null activity already returned early, so the dialog always gets a live
        // FragmentActivity.
        RatingStarDialog ratingStarDialog = new RatingStarDialog(activity);
        ratingStarDialog.show();
    }
}
