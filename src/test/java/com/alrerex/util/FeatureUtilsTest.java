/*
 * Tests FeatureUtils and FilenameUtils: the store-version compare, the recommended-app jump driven
 * by cloud config, hiding the play buttons, the theme lookup, and file-name cleaning driven by
 * preferences. The recommended-app test serves a cloud config from a local server through serve
 * and waits with idleUntil for the preference the fetch writes.
 */
package com.alrerex.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.alrerex.App;
import com.alrerex.R;
import com.alrerex.SdkTestBase;
import com.alrerex.cloud.CloudCfgManager;
import com.alrerex.common.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;

public class FeatureUtilsTest extends SdkTestBase {

    @Test
    public void versionIsHigherOnlyAfterALowerStoreVersion() {
        // With no store version known yet, the app is not reported as higher.
        assertFalse(FeatureUtils.currentVersionHigherThanGp(App.getApp()));
        // onPostExecute is called directly with a store version string, with no network; 12009
        // does not make the app higher but 12008 does, so the app compares above 12008 but not
        // above 12009.
        new FeatureUtils.VersionCheckerTask().onPostExecute("12009");
        assertFalse(FeatureUtils.currentVersionHigherThanGp(App.getApp()));
        new FeatureUtils.VersionCheckerTask().onPostExecute("12008");
        assertTrue(FeatureUtils.currentVersionHigherThanGp(App.getApp()));
    }

    @Test
    public void unreachableStoreLeavesVersionUnknown() {
        // The AsyncTask executor is replaced by direct execution so the check runs on the test
        // thread; the reset in finally puts the usual executor back for other tests.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            FeatureUtils.checkAppVersionInGp();
            idle();
        } finally {
            ShadowPausedAsyncTask.reset();
        }
        // A store that cannot be reached stores no version, so the answer stays false.
        assertFalse(FeatureUtils.currentVersionHigherThanGp(App.getApp()));
    }

    @Test
    public void playButtonsHideAndDarkThemeIsCurrent() {
        FrameLayout root = new FrameLayout(App.getApp());
        // Each view gets one of the two ids so hidePlayBackgroundBtn can find it; both must end up
        // GONE.
        for (int id : new int[]{R.id.playlist_ctrl_play_bg_button, R.id.anchorLeft}) {
            View view = new View(App.getApp());
            view.setId(id);
            root.addView(view);
        }
        FeatureUtils.hidePlayBackgroundBtn(root);
        assertEquals(View.GONE, root.findViewById(R.id.playlist_ctrl_play_bg_button).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.anchorLeft).getVisibility());

        assertEquals(R.style.DarkTheme, FeatureUtils.currentTheme());
        assertEquals("dark_theme", App.getApp().getString(FeatureUtils.currentThemeStringKey()));
    }

    @Test
    public void cloudConfigsRecommendedAppOpensOnStoreOrInBrowser() throws Exception {
        // The bundled config, handed on at start, names a package.
        FeatureUtils.jumpRecommendApp(App.getApp());
        Intent store = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=com.example.companionapp", store.getDataString());

        // The served config sets link_type 1 with a web link, and updateCloudConfig fetches it
        // from AD_CLOUD_CFG_URL.
        CloudCfgManager.AD_CLOUD_CFG_URL = serve("/cloud_cfg.json", "application/json",
                "{\"ad_config\":{},\"link_type\":1,\"link_str\":\"https://partner.example/app\"}".getBytes(StandardCharsets.UTF_8), null);
        CloudCfgManager.getInstance().updateCloudConfig(App.getApp());
        // Waits until the stored recommend type reads 1, the served link_type, before jumping.
        idleUntil(() -> SharedPrefUtils.getSharedPref(App.getApp()).getInt(FeatureUtils.KEY_FOR_CURRENT_RECOMMEND_APP_TYPE, 0) == 1);
        FeatureUtils.jumpRecommendApp(App.getApp());
        Intent browser = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // With type 1 the jump is a plain ACTION_VIEW intent with no package, so it is not tied to
        // one app.
        assertNull(browser.getPackage());
        assertEquals("https://partner.example/app", browser.getDataString());
    }

    @Test
    public void fileNamesLoseWhatThePatternMatches() {
        // With the default pattern, each of / : * ? becomes an underscore while the dot is kept.
        assertEquals("a_b_c_d_.txt", FilenameUtils.createFilename(App.getApp(), "a/b:c*d?.txt"));

        // A charset of "[ ]" and a replacement of "-" turn the space into a hyphen, while the
        // letters and the dot stay.
        SharedPrefUtils.getSharedPref(App.getApp()).edit()
                .putString(App.getApp().getString(R.string.settings_file_charset_key), "[ ]")
                .putString(App.getApp().getString(R.string.settings_file_replacement_character_key), "-").commit();
        assertEquals("my-song.mp3", FilenameUtils.createFilename(App.getApp(), "my song.mp3"));
    }
}
