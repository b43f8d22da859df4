/*
 * Covers the small utilities: date checks and conversions in DateJudgeUtil, bitmap decoding and
 * conversion, package lookup and launching, the named thread pools in ThreadManager, YoLog's
 * on/off switch, cache key building and the fallback ad configuration. The date checks use either
 * the current clock or a fixed calendar date. The package and log checks go through Robolectric's
 * shadows of the package manager and the log.
 */
package com.telsavio.telsavio.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.alrerex.App;
import com.alrerex.SdkTestBase;
import com.alrerex.ad.AdCloudDefaultConfigBean;
import com.lzh.easythread.AsyncCallback;
import com.telsavio.telsavio.R;
import com.telsavio.telsavio.cache.TelsavioCacheConstants;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class UtilsTest extends SdkTestBase {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private final Context mContext = App.getApp();

    @Test
    public void datesAreJudgedInLocalDays() {
        // Today falls inside the first range. A range not yet started, a range already over and an
        // unparseable date all give false.
        assertTrue(DateJudgeUtil.isAvailableDay("20-01-01", "40-12-31"));
        assertFalse(DateJudgeUtil.isAvailableDay("39-01-01", "40-12-31"));
        assertFalse(DateJudgeUtil.isAvailableDay("20-01-01", "21-01-01"));
        assertFalse(DateJudgeUtil.isAvailableDay("first of may", "40-12-31"));

        long now = System.currentTimeMillis();
        assertTrue(DateJudgeUtil.isTheSameDay(now, now));
        assertFalse(DateJudgeUtil.isTheSameDay(now, now - DAY));
        assertTrue(DateJudgeUtil.isYesterDay(now - DAY));
        assertFalse(DateJudgeUtil.isYesterDay(now));
        assertTrue(DateJudgeUtil.isSameMonth(now, now));
        // Going forty days back always lands in another month, because no month is longer than 31
        // days.
        assertFalse(DateJudgeUtil.isSameMonth(now, now - 40 * DAY));

        Calendar march5 = Calendar.getInstance();
        // clear() drops the current time fields, so the calendar holds local midnight of 5 March
        // 2024, which is the value the simple format should parse to.
        march5.clear();
        march5.set(2024, Calendar.MARCH, 5);
        assertEquals(march5.getTimeInMillis(), DateJudgeUtil.praseDateFromStr("2024-03-05", DateJudgeUtil.DATE_FORMAT_TYPE_STR_SIMPLE));
        // An empty or non-matching string parses to 0 instead of throwing.
        assertEquals(0, DateJudgeUtil.praseDateFromStr("", DateJudgeUtil.DATE_FORMAT_TYPE_STR_SIMPLE));
        assertEquals(0, DateJudgeUtil.praseDateFromStr("5 March", DateJudgeUtil.DATE_FORMAT_TYPE_STR_SIMPLE));
        // Formatting follows the given pattern; a null date or an empty pattern gives null.
        assertEquals("05/03", DateJudgeUtil.formatDateToStr(march5.getTime(), "dd/MM"));
        assertNull(DateJudgeUtil.formatDateToStr(null, "dd/MM"));
        assertNull(DateJudgeUtil.formatDateToStr(march5.getTime(), ""));
    }

    @Test
    public void bitmapsDecodeSampledAndConvert() {
        // With a 10x10 request this icon decodes at a quarter of its full width.
        Bitmap sampled = BitmapUtil.decodeBitmapFromResource(mContext.getResources(), R.mipmap.app_push_default, 10, 10);
        Bitmap full = BitmapUtil.decodeBitmapFromResource(mContext.getResources(), R.mipmap.app_push_default, 1);
        assertEquals(full.getWidth() / 4, sampled.getWidth());

        // A BitmapDrawable hands back its own bitmap object; a ColorDrawable has none, so the
        // result is null.
        assertSame(full, BitmapUtil.drawable2Bitmap(new BitmapDrawable(mContext.getResources(), full)));
        assertNull(BitmapUtil.drawable2Bitmap(new ColorDrawable()));
        byte[] png = BitmapUtil.Bitmap2Bytes(full);
        // Bytes 1 to 3 of a PNG file spell "PNG", so this shows the conversion writes PNG.
        assertEquals('P', png[1]);
        assertEquals('N', png[2]);
        assertEquals('G', png[3]);
    }

    @Test
    public void packagesAreFoundVersionedAndOpened() {
        assertTrue(PackageUtil.isPackageInstalled(mContext, mContext.getPackageName()));
        assertFalse(PackageUtil.isPackageInstalled(mContext, "com.example.absent"));
        // A null package name gives false rather than an exception.
        assertFalse(PackageUtil.isPackageInstalled(mContext, null));

        // Setting versionCode on the shadow's mutable package info sets the version the util
        // reads; a null context gives 0.
        shadowOf(mContext.getPackageManager()).getInternalMutablePackageInfo(mContext.getPackageName()).versionCode = 12009;
        assertEquals(12009, PackageUtil.getVersionCode(mContext));
        assertEquals(0, PackageUtil.getVersionCode(null));

        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        // A second installed package with a MAIN/LAUNCHER activity gives openAPPByPkgName a launch
        // intent to find. The absent package starts nothing.
        shadowOf(mContext.getPackageManager()).installPackage(other);
        ComponentName launcher = new ComponentName("com.example.other", "com.example.other.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(mContext.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(mContext.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        PackageUtil.openAPPByPkgName(mContext, "com.example.absent");
        assertNull(shadowOf(App.getApp()).getNextStartedActivity());
        PackageUtil.openAPPByPkgName(mContext, "com.example.other");
        assertEquals(launcher, shadowOf(App.getApp()).getNextStartedActivity().getComponent());
    }

    @Test
    public void poolsRunTasksOnTheirNamedThreads() throws Exception {
        // Results come back on pool threads, so a blocking queue hands them over. Polling with a
        // 5-second timeout keeps a lost callback from hanging the test.
        final BlockingQueue<Object> results = new ArrayBlockingQueue<>(2);
        AsyncCallback<String> callback = new AsyncCallback<String>() {
            @Override
            public void onSuccess(String threadName) {
                results.add(threadName);
            }

            @Override
            public void onFailed(Throwable t) {
                results.add(t);
            }
        };
        ThreadManager.getNormal().async(() -> Thread.currentThread().getName(), callback);
        assertTrue(((String) results.poll(5, TimeUnit.SECONDS)).startsWith("normal"));
        // A task that throws reaches the callback's onFailed with that same exception.
        ThreadManager.getAds().async(() -> {
            throw new IllegalStateException("no ad");
        }, callback);
        assertTrue(results.poll(5, TimeUnit.SECONDS) instanceof IllegalStateException);
    }

    @Test
    public void logPrintsOnlyWhenOpened() {
        // This is logged while the log is closed, so it must not appear.
        YoLog.d("TelsavioLog", "closed");
        YoLog.openLog(true);
        try {
            YoLog.d("TelsavioLog", "open");
            // Several message parts are joined without a separator, so "a" and "b" print as "ab".
            YoLog.d("TelsavioLog", "a", "b");
        } finally {
            // Closing the log in finally keeps it off for later tests even if a call throws.
            YoLog.openLog(false);
        }
        List<String> printed = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TelsavioLog")) {
            printed.add(item.msg);
        }
        assertEquals("[open, ab]", printed.toString());
    }

    @Test
    public void cacheKeysNeedBothParts() {
        assertEquals("sp_ad_config", TelsavioCacheConstants.optCacheKey(TelsavioCacheConstants.KEY_SPACE_SP_AD, "config"));
        // An empty key space or a null name is rejected with InvalidParameterException.
        assertThrows(InvalidParameterException.class, () -> TelsavioCacheConstants.optCacheKey("", "config"));
        assertThrows(InvalidParameterException.class, () -> TelsavioCacheConstants.optCacheKey(TelsavioCacheConstants.KEY_SPACE_SP_AD, null));
    }

    @Test
    public void defaultConfigListsEachFormatsFallbacks() {
        AdCloudDefaultConfigBean defaults = new AdCloudDefaultConfigBean();
        List<AdCloudMeta> interstitial = defaults.getAdInterstitialMediation();
        // The interstitial list has three fallbacks. The first has id 100005 and a 2-minute show
        // delay, and the third has a 5-second load delay and show type 100001.
        assertEquals(3, interstitial.size());
        assertEquals(100005, interstitial.get(0).getId());
        assertEquals(2.0, interstitial.get(0).getShowDelayMinute(), 0);
        assertEquals(5, interstitial.get(2).getLoadDelaySec());
        assertEquals(100001, interstitial.get(2).getAdShowType());
        List<AdCloudMeta> reward = defaults.getAdCatRewardMediation();
        // The reward list starts with ids 300001 and 300003, and the banner list has a single
        // entry.
        assertEquals(300001, reward.get(0).getId());
        assertEquals(300003, reward.get(1).getId());
        assertEquals(1, defaults.getAdBannerMediation().size());
    }
}
