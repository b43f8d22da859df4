/*
 * Gathers feature switches, the theme choice, a store version check and a jump to a recommended
 * app, some of them backed by shared preferences. checkAppVersionInGp starts VersionCheckerTask,
 * which reads the store page off the main thread and may then store a true flag that
 * currentVersionHigherThanGp reads later. The theme and feature checks return fixed false results,
 * so currentTheme picks the dark style and hidePlayBackgroundBtn hides its views.
 */
package com.alrerex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.alrerex.App;
import com.alrerex.R;
import com.alrerex.common.SharedPrefUtils;
import com.telsavio.telsavio.util.AppStoreUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FeatureUtils {
    public static String KEY_FOR_DID_OPEN_APP = "key_for_did_open_app";
    public static String KEY_FOR_FIRST_OPEN_APP_TS = "key_for_first_open_app_ts";
    /**
     * One hour in milliseconds: 1 * 3600 * 1000 = 3,600,000, computed in int and then widened to
     * long.
     */
    public static long STAY_TIME_STAMP_LIMIT = 1 * 3600 * 1000;

    public static String KEY_FOR_CURRENT_APP_VERSION_HIGHER_THAN_GP = "key_for_current_app_version_higher_than_gp";
    public static String KEY_FOR_CURRENT_RECOMMEND_APP_TYPE = "key_for_current_recommend_app_type";
    public static String KEY_FOR_CURRENT_RECOMMEND_APP_URL = "key_for_current_recommend_app_url";

    public static int DID_PLAY_VIDEO_TIME_LIMIT = 0;
    public static int DID_OPEN_APP_TIME_LIMIT = 2;

    public static boolean currentVersionHigherThanGp(Context context) {
        // Stays false until a version check has stored true, and nothing in this class writes
        // false back.
        return SharedPrefUtils.getSharedPref(context).getBoolean(KEY_FOR_CURRENT_APP_VERSION_HIGHER_THAN_GP, false);
    }

    public static void hidePlayBackgroundBtn(View rootView) {

        View playBtn = rootView.findViewById(R.id.playlist_ctrl_play_bg_button);
        View anchorView = rootView.findViewById(R.id.anchorLeft);
        // Both ids must exist under rootView, or findViewById returns null and setVisibility
        // throws; because shouldShowFeature returns false, both views become GONE.
        playBtn.setVisibility(shouldShowFeature(rootView.getContext()) ? View.VISIBLE : View.GONE);
        anchorView.setVisibility(shouldShowFeature(rootView.getContext()) ? View.VISIBLE : View.GONE);

    }

    public static
    @StyleRes
    int currentTheme() {
        if (lightOrDarkTheme()) {
            return R.style.LightTheme;
        }
        return R.style.DarkTheme;
    }


    public static
    @StringRes
    int currentThemeStringKey() {
        if (lightOrDarkTheme()) {
            return R.string.light_theme_key;
        }
        return R.string.dark_theme_key;
    }

    public static boolean lightOrDarkTheme() {

        return false;
    }

    public static void checkAppVersionInGp() {
        // AsyncTask runs tasks one after another by default and is started from the main thread;
        // the result arrives later, so the flag is not yet set when this returns.
        new VersionCheckerTask().execute();
    }

    public static class VersionCheckerTask extends AsyncTask<String, String, String> {
        private String newVersion;

        @Override
        protected String doInBackground(String... params) {
            try {
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=com.example.mediaapp&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (doc != null) {
                    // For each element whose own text holds the label, each sibling's text with
                    // its dots stripped overwrites newVersion, so the last sibling of the last
                    // match wins, e.g. "1.20.10" becomes "12010".
                    Elements currentVersionLabels = doc.getElementsContainingOwnText("Current Version");
                    for (Element currentVersionLabel : currentVersionLabels) {
                        if (currentVersionLabel.siblingElements() != null) {
                            Elements sibElements = currentVersionLabel.siblingElements();
                            for (Element sibElem : sibElements) {
                                newVersion = sibElem.text().replace(".", "");
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // A network or parse failure returns newVersion as it stands, which is null if
                // nothing was assigned.
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            try {
                // Local version with the dots removed, compared against the store version in the same form
                double localVersion = 12009.0;
                // A null or non-numeric result throws here and is caught below, so the flag is
                // left untouched; "12008" sets the flag, while "12010" does not.
                if (localVersion > Double.parseDouble(onlineVersion)) {
                    // commit writes synchronously on the main thread, where onPostExecute runs;
                    // the flag is only ever set to true here.
                    SharedPrefUtils.getSharedPref(App.getApp().getApplicationContext()).edit().putBoolean(KEY_FOR_CURRENT_APP_VERSION_HIGHER_THAN_GP, true).commit();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean shouldShowFeature(Context context) {

        return false;
    }

    public static void jumpRecommendApp(Context context) {
        SharedPreferences sharedPref = SharedPrefUtils.getSharedPref(context);
        // With nothing stored, the type falls back to 0 and the target to the default package
        // name, and both go unchanged to AppStoreUtil.openUrl.
        int currentAppType = sharedPref.getInt(KEY_FOR_CURRENT_RECOMMEND_APP_TYPE,0);
        String currentAppUrl = sharedPref.getString(KEY_FOR_CURRENT_RECOMMEND_APP_URL,"com.example.partnerapp");
        AppStoreUtil.openUrl(context, currentAppType, currentAppUrl);
    }
}
