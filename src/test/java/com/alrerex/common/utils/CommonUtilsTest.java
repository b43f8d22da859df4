/*
 * Covers small common helpers: ToastUtils' handling of null and empty input, CalendarUtils' day
 * tracking in shared preferences, ThreadUtil's main-thread dispatch and delay, and the safe dialog
 * bases once their activity is finishing. Each test stands alone on App.getApp() or a fresh
 * Robolectric activity.
 */
package com.alrerex.common.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alrerex.App;
import com.alrerex.R;
import com.alrerex.SdkTestBase;
import com.alrerex.common.SharedPrefUtils;
import com.alrerex.common.base.CommonBaseSafeAlertDialog;
import com.alrerex.common.base.CommonBaseSafeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

public class CommonUtilsTest extends SdkTestBase {

    @Test
    public void toastsCarryTheirTextOrAreNull() {
        ToastUtils.makeText(App.getApp(), R.string.app_name, Toast.LENGTH_SHORT).show();
        assertEquals(App.getApp().getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        ToastUtils.makeText(App.getApp(), "Saved", Toast.LENGTH_LONG).show();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // A null context or an empty text gives no toast at all, so a caller has to check for null
        // before calling show.
        assertNull(ToastUtils.makeText(null, R.string.app_name, Toast.LENGTH_SHORT));
        assertNull(ToastUtils.makeText(null, "Saved", Toast.LENGTH_SHORT));
        assertNull(ToastUtils.makeText(App.getApp(), "", Toast.LENGTH_SHORT));
    }

    @Test
    public void dayChangesOncePerCalendarDay() {
        // The first call reports a change and records today; the second call on the same day does
        // not.
        assertTrue(CalendarUtils.dayDidChange(App.getApp()));
        assertFalse(CalendarUtils.dayDidChange(App.getApp()));

        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Storing yesterday's day of year makes the next call see a change; on day 1 it stores 2
        // instead, since there is no day 0, and 2 still differs from 1.
        SharedPrefUtils.getSharedPref(App.getApp()).edit().putInt(CalendarUtils.KEY_FOR_LAST_CALENDAR_DAY, today == 1 ? 2 : today - 1).commit();
        assertTrue(CalendarUtils.dayDidChange(App.getApp()));
    }

    @Test
    public void mainThreadRunnerRunsNowOrPosts() throws Exception {
        final int[] runs = {0};
        ThreadUtil.runOnMainThread(() -> runs[0]++);
        assertEquals(1, runs[0]);

        // From a worker thread the runnable is posted rather than run: after join the count is
        // still 1 until the main looper idles.
        Thread worker = new Thread(() -> ThreadUtil.runOnMainThread(() -> runs[0]++));
        worker.start();
        worker.join();
        assertEquals(1, runs[0]);
        idle();
        assertEquals(2, runs[0]);

        // The 1000 ms delay is kept exactly: 999 ms of looper time leaves it pending, and 1 ms
        // more runs it.
        ThreadUtil.delayRunOnMainThread(() -> runs[0]++, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(2, runs[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(3, runs[0]);
    }

    @Test
    public void safeDialogsFollowTheirActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonBaseSafeAlertDialog alert = new CommonBaseSafeAlertDialog(activity);
        CommonBaseSafeDialog dialog = new CommonBaseSafeDialog(activity);
        alert.show();
        dialog.show();
        assertTrue(alert.isShowing());
        assertTrue(dialog.isShowing());
        alert.dismiss();
        assertFalse(alert.isShowing());

        // Once the activity is finishing, dismiss on the shown dialog is ignored and it stays
        // showing, and new dialogs on that activity do not show.
        activity.finish();
        dialog.dismiss();
        assertTrue(dialog.isShowing());
        CommonBaseSafeAlertDialog late = new CommonBaseSafeAlertDialog(activity);
        CommonBaseSafeDialog lateDialog = new CommonBaseSafeDialog(activity);
        late.show();
        lateDialog.show();
        assertFalse(late.isShowing());
        assertFalse(lateDialog.isShowing());
    }
}
