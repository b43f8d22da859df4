/*
 * Tests for the push ad rules of the platform's own ads. They cover how TelsaVioPushManager reads
 * scene configs per platform, and when it refuses a show by delay, show count or click count. They
 * also cover which ads a TelsaVioPushAdInterstitial load drops and where
 * TelsaVioHelper.openTelsaVioUnit sends each push type. Configs are built as JSON strings by the
 * ad and scene helpers and applied with useConfig. Counts are kept per platform and ad under keys
 * from keyCreator, so updatePushShowInfo and updatePushClickCount change what later checks and
 * loads decide.
 */
package com.telsavio.telsavio.ad.platform.telsavio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alrerex.App;
import com.alrerex.SdkTestBase;
import com.telsavio.telsavio.ad.manager.TelsaVioPushManager;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;
import com.telsavio.telsavio.ad.ui.browser.BrowserManager;
import com.telsavio.telsavio.ad.ui.browser.CommonBrowserActivity;
import com.telsavio.telsavio.ad.ui.browser.JumpGPBrowserActivity;
import com.telsavio.telsavio.ad.ui.browser.bean.BrowserTab;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;
import com.telsavio.telsavio.listener.TelsaVioLoadListener;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class TelsaVioPushRulesTest extends SdkTestBase {

    private final Context mContext = App.getApp();

    @Before
    public void initStorage() {
        TelsavioCacheStorage.init(mContext);
    }

    /**
     * Builds one app_push_config entry with pushId 1 and pushType 2 fixed; the landing URL ends in
     * the adId, so each ad's landing differs.
     */
    private static String ad(String adId, String pkg, String image) {
        return "{\"pushId\":1,\"adId\":\"" + adId + "\",\"pushType\":2,\"pushPackageName\":\"" + pkg + "\","
                + "\"pushImageUrl\":\"" + image + "\",\"landingUrl\":\"https://landing.example/" + adId + "\"}";
    }

    /**
     * Builds one scene entry. Every scene ends on the same end day, waits 0.5 minutes between
     * shows and allows 3 clicks; only the adId, weight, start day and show limit vary.
     */
    private static String scene(String adId, int weight, String startDay, int showCountMax) {
        return "{\"adId\":\"" + adId + "\",\"weight\":" + weight + ",\"startDay\":\"" + startDay
                + "\",\"endDay\":\"40-12-31\",\"showDelayMin\":0.5,\"showCountMax\":" + showCountMax + ",\"clickCountMax\":3}";
    }

    @Test
    public void showDataHoldsThePlatformsScenes() {
        useConfig("{\"app_push_config\":[" + ad("a1", "p1", "") + "," + ad("a2", "p2", "") + "],"
                + "\"telsavio_show_config\":[{\"platformId\":1,\"platformConfigs\":[" + scene("a2", 4, "21-03-01", 6) + "]}]}");

        // Platform 1 lists a scene only for a2, so the ad a1 from app_push_config does not come
        // back.
        List<TelsaVioPushBean> beans = TelsaVioPushManager.getInstance(mContext).getShowData(1);

        assertEquals(1, beans.size());
        assertEquals("a2", beans.get(0).getAdId());
        assertEquals(4, beans.get(0).getWeight());
        assertEquals("21-03-01", beans.get(0).getStartDay());
        assertEquals("40-12-31", beans.get(0).getEndDay());
        assertEquals(0.5, beans.get(0).getShowDelayMinute(), 0);
        assertEquals(6, beans.get(0).getShowCountMax());
        assertEquals(3, beans.get(0).getClickCountMax());
        // A platform missing from telsavio_show_config gives null, not an empty list.
        assertNull(TelsaVioPushManager.getInstance(mContext).getShowData(2));
    }

    @Test
    public void showIsRefusedInsideDelayAndAtEachLimit() throws Exception {
        TelsaVioPushManager manager = TelsaVioPushManager.getInstance(mContext);
        // The key joins the platform id and the ad id with an underscore.
        String key = manager.keyCreator(1, "a1");
        assertEquals("1_a1", key);
        // The arguments after the ad id are the delay, the show limit and the click limit; with
        // nothing counted yet, limits of 1 pass.
        assertTrue(manager.isAvailableShow(1, "a1", 1, 1, 1));

        // Records one show for 1_a1: its show count becomes 1 and its last show time becomes now.
        manager.updatePushShowInfo(key);
        Thread.sleep(5);
        // Shown 5 ms ago, so a delay of 1 refuses the show even though both counts are under their
        // limits of 5.
        assertFalse(manager.isAvailableShow(1, "a1", 1, 5, 5));
        // With no delay, one show is under a limit of 2.
        assertTrue(manager.isAvailableShow(1, "a1", 0, 2, 5));
        // One show reaches a limit of 1, so the show is refused.
        assertFalse(manager.isAvailableShow(1, "a1", 0, 1, 5));

        manager.updatePushClickCount(key);
        // One click reaches a click limit of 1, which refuses the show even with no delay and room
        // in the show count.
        assertFalse(manager.isAvailableShow(1, "a1", 0, 5, 1));
    }

    @Test
    public void loadDropsInstalledOutdatedAndSpentAds() throws Exception {
        // a1 names this installed package, so the load drops it.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(mContext.getPackageManager()).installPackage(installed);
        String image = serveImage();
        // a2's start day lies after the run, and a3 allows one show while a4 allows one, so after
        // a3's show below only a4 is left.
        useConfig("{\"app_push_config\":[" + ad("a1", "com.example.installed", image) + "," + ad("a2", "p2", image) + ","
                + ad("a3", "p3", image) + "," + ad("a4", "p4", image) + "],\"telsavio_show_config\":[{\"platformId\":1,"
                + "\"platformConfigs\":[" + scene("a1", 1, "21-01-01", 5) + "," + scene("a2", 1, "39-01-01", 5) + ","
                + scene("a3", 1, "21-01-01", 1) + "," + scene("a4", 1, "21-01-01", 1) + "]}]}");
        // Spends a3's single allowed show before the load.
        TelsaVioPushManager.getInstance(mContext).updatePushShowInfo("1_a3");
        final StringBuilder heard = new StringBuilder();
        TelsaVioPushAdInterstitial interstitial = new TelsaVioPushAdInterstitial();
        interstitial.setLoadAdListener(new TelsaVioLoadListener() {
            @Override
            public void onLoad() {
                heard.append("load ");
            }

            @Override
            public void onLoadFailed() {
                heard.append("failed ");
            }
        });

        // The load reports success once and picks a4 as the bean to show.
        interstitial.loadAd(mContext, 1);
        assertEquals("load ", heard.toString());
        assertEquals("a4", interstitial.getCurrentShowBean(mContext).getAdId());

        // Spending a4's only show leaves no candidate, so the next load reports a failure and
        // there is no current bean.
        TelsaVioPushManager.getInstance(mContext).updatePushShowInfo("1_a4");
        interstitial.loadAd(mContext, 1);
        assertTrue(heard.toString().endsWith("failed "));
        assertNull(interstitial.getCurrentShowBean(mContext));

        // A platform with no show config fails once.
        heard.setLength(0);
        interstitial.loadAd(mContext, 2);
        assertEquals("failed ", heard.toString());
    }

    /**
     * A minimal bean for openTelsaVioUnit where only the push type and click URL vary; the fixed
     * package and landing target let tests check what is cached and passed on.
     */
    private static TelsaVioPushBean bean(int pushType, String clickUrl) {
        TelsaVioPushBean bean = new TelsaVioPushBean();
        bean.setPushType(pushType);
        bean.setClickUrl(clickUrl);
        bean.setAdId("a1");
        bean.setPackageName("com.example.pushed");
        bean.setPushLandingTargetUrl("https://landing.example/done");
        return bean;
    }

    /**
     * Pops the next activity start that Robolectric recorded on the app.
     */
    private Intent nextStarted() {
        return shadowOf(App.getApp()).getNextStartedActivity();
    }

    private BrowserTab tabOf(Intent intent) {
        // The browser intent carries only a tab tag; the tab itself, with its URLs, is looked up
        // in BrowserManager.
        return BrowserManager.getInstance(mContext).getBrowserTab(intent.getStringExtra(CommonBrowserActivity.EXTRA_KEY_BROWSER_TAB_TAG));
    }

    @Test
    public void gpAdGoesToStoreAppOrJumpBrowserAndIsKeptForInstall() {
        // Type 1 with a market link goes to the com.android.vending package, with the suffix
        // appended to the link as given.
        TelsaVioHelper.openTelsaVioUnit(mContext, bean(1, "market://details?id=com.example.pushed"), "&utm=_img");
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=com.example.pushed&utm=_img", store.getDataString());

        // A play.google.com link also goes to the store package.
        TelsaVioHelper.openTelsaVioUnit(mContext, bean(1, "https://play.google.com/store/apps/details?id=x"), "");
        assertEquals("com.android.vending", nextStarted().getPackage());

        // Any other web link goes to JumpGPBrowserActivity, with the link as the tab's launch URL.
        TelsaVioHelper.openTelsaVioUnit(mContext, bean(1, "https://landing.example/app"), "");
        Intent jump = nextStarted();
        assertEquals(JumpGPBrowserActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals("https://landing.example/app", tabOf(jump).getLaunchUrl());

        // A link without a scheme, or with a scheme and no host, opens in the jump browser too.
        TelsaVioHelper.openTelsaVioUnit(mContext, bean(1, "landing.example/app"), "");
        assertEquals("landing.example/app", tabOf(nextStarted()).getLaunchUrl());
        TelsaVioHelper.openTelsaVioUnit(mContext, bean(1, "intent:#Intent;end"), "");
        assertEquals(JumpGPBrowserActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A type 1 open also keeps the bean as a string under a key made from its package, and
        // getPushBeanByStr reads it back.
        String cached = TelsavioCacheStorage.getString(TelsaVioHelper.generateObservePkgCacheKey("com.example.pushed"), "");
        assertEquals("a1", TelsaVioHelper.getPushBeanByStr(cached).getAdId());
    }

    @Test
    public void urlEventAndBrowserAdsOpenTheirTargets() {
        // Type 2 opens the link in CommonBrowserActivity.
        TelsaVioHelper.openTelsaVioUnit(mContext, bean(2, "https://landing.example/url"), "");
        Intent url = nextStarted();
        assertEquals(CommonBrowserActivity.class.getName(), url.getComponent().getClassName());
        assertEquals("https://landing.example/url", tabOf(url).getLaunchUrl());

        // Type 3 also passes the landing target and the ad id on the tab's parameter object.
        TelsaVioHelper.openTelsaVioUnit(mContext, bean(3, "https://landing.example/event"), "");
        BrowserTab event = tabOf(nextStarted());
        assertEquals("https://landing.example/event", event.getLaunchUrl());
        assertEquals("https://landing.example/done", event.getParamObj().getLandingTargetUrl());
        assertEquals("a1", event.getParamObj().getAdId());

        // Type 4 sends a plain ACTION_VIEW with no component, so the system picks the app that
        // opens the link.
        TelsaVioHelper.openTelsaVioUnit(mContext, bean(4, "https://landing.example/browser"), "");
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertNull(browser.getComponent());
        assertEquals("https://landing.example/browser", browser.getDataString());
    }
}
