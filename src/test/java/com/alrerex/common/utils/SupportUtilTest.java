/*
 * Tests SupportUtil's feedback mail and rating dialog on a Robolectric FragmentActivity. setUp
 * sets the support address through AppInfoInitConstants, and restore sets an empty address after
 * each test. installMailApp registers an activity that answers mailto SENDTO intents; without it,
 * feedback shows a warning dialog instead of starting mail. rate opens the rating dialog and sets
 * the bar, and the dialog acts on that rating with no further step.
 */
package com.alrerex.common.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.alrerex.App;
import com.alrerex.SdkTestBase;
import com.alrerex.common.AppInfoInitConstants;
import com.alrerex.common.R;
import com.alrerex.common.RatingStarDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SupportUtilTest extends SdkTestBase {

    private FragmentActivity mActivity;

    @Before
    public void setUp() {
        AppInfoInitConstants.init("help@alrerex.example", R.string.app_name);
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void restore() {
        AppInfoInitConstants.init("", R.string.app_name);
    }

    /**
     * The filter matches ACTION_SENDTO with the default category and the mailto scheme, the shape
     * of the feedback intent, so it resolves to this activity.
     */
    private void installMailApp() {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(mActivity.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(mActivity.getPackageManager()).addIntentFilterForActivity(mail, filter);
    }

    /**
     * The mail targets the configured address as mailto data, with a subject of "Hi, " followed by
     * the app name.
     */
    private void assertFeedbackMailSent() {
        Intent mail = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@alrerex.example", mail.getDataString());
        assertEquals("Hi, " + mActivity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void feedbackMailsTheAppAddress() throws Exception {
        installMailApp();
        SupportUtil.feedback(mActivity);
        assertFeedbackMailSent();
        // A null activity must return without throwing; nothing else is asserted.
        SupportUtil.feedback(null);
    }

    @Test
    public void feedbackWithoutMailAppExplains() {
        SupportUtil.feedback(mActivity);

        // With no mail handler, nothing is started; an alert with the warning title and the
        // no-email text shows instead.
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(mActivity.getString(R.string.warning_tips_title), shadowOf(dialog).getTitle().toString());
        assertEquals(mActivity.getString(R.string.no_email_app_tips), shadowOf(dialog).getMessage().toString());
    }

    private RatingStarDialog rate(float stars) {
        SupportUtil.rate(mActivity);
        RatingStarDialog dialog = (RatingStarDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.rating_star_bar)).setRating(stars);
        return dialog;
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        RatingStarDialog dialog = rate(5);
        Intent store = shadowOf(mActivity).getNextStartedActivity();
        // Five stars start the Play Store app on this app's market details page and close the
        // dialog.
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=" + App.getApp().getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoStarsOpenTheFeedbackMail() {
        installMailApp();
        // Two stars lead to the feedback mail instead, and the dialog closes as well.
        RatingStarDialog dialog = rate(2);
        assertFeedbackMailSent();
        assertFalse(dialog.isShowing());
    }
}
