/*
 * Acts on a push ad the user opened and keeps the record needed to follow up on installs.
 * openTelsaVioUnit dispatches on the bean's push type. Store links go through openGpType, plain
 * and event URLs open in the in-app browser through BrowserManager, and the browser type fires an
 * ACTION_VIEW intent. For store links the bean is serialized to JSON with Gson and stored under a
 * key derived from its package name by generateObservePkgCacheKey, and getPushBeanByStr turns such
 * a string back into a bean.
 */
package com.telsavio.telsavio.ad.platform.telsavio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;
import com.telsavio.telsavio.ad.ui.browser.BrowserManager;
import com.telsavio.telsavio.ad.ui.browser.JumpGPBrowserActivity;
import com.telsavio.telsavio.ad.ui.browser.bean.BrowserTabParamObj;
import com.telsavio.telsavio.cache.TelsavioCacheConstants;
import com.telsavio.telsavio.cache.TelsavioCacheStorage;
import com.telsavio.telsavio.security.MD5;
import com.telsavio.telsavio.util.AppStoreUtil;

/**
 * @des yoadx广告业务处理
 */
public class TelsaVioHelper {

    public static final String PLAY_GOOGLE_COM_HOST = "play.google.com";
    private static final String PLAY_GOOGLE_SCHEME = "market";

    public static void openTelsaVioUnit(Context context, TelsaVioPushBean pushBean, String extra) {
        switch (pushBean.getPushType()) {
            case TelsaVioConstants.TELSAVIO_PUSH_TYPE_GP: {
                openGpType(context, pushBean, extra);
                break;
            }

            case TelsaVioConstants.TELSAVIO_PUSH_TYPE_URL: {
                BrowserManager.getInstance(context).newBrowserTab(pushBean.getClickUrl());
                break;
            }

            // The event branch passes a tab parameter object with landing URL, task id, platform
            // type and ad id so the browser tab carries this push's identity, while the URL branch
            // passes the click URL alone.
            case TelsaVioConstants.TELSAVIO_PUSH_TYPE_EVENT: {
                BrowserTabParamObj tabParamObj = new BrowserTabParamObj();
                tabParamObj.setLandingTargetUrl(pushBean.getPushLandingTargetUrl());
                tabParamObj.setTaskId(pushBean.getPushId());
                tabParamObj.setPlatformType(pushBean.getPlatformType());
                tabParamObj.setAdId(pushBean.getAdId());

                BrowserManager
                        .getInstance(context)
                        .newBrowserTab(pushBean.getClickUrl(), tabParamObj, null);
                break;
            }

            case TelsaVioConstants.TELSAVIO_PUSH_TYPE_BROWSER: {
                Intent intent = new Intent();
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                Uri contentUrl = Uri.parse(pushBean.getClickUrl());
                intent.setData(contentUrl);
                context.startActivity(intent);
                break;
            }

            default:
                break;
        }
    }

    private static void openGpType(Context context, TelsaVioPushBean pushBean, String extra) {
        if (pushBean == null || TextUtils.isEmpty(pushBean.getClickUrl())) {
            return;
        }

        Uri uri = Uri.parse(pushBean.getClickUrl());
        // The scheme is tested first, so a market: URL never reaches getHost. A URL without a
        // scheme or host opens in the browser. extra is appended only on the store path. The bean
        // is cached for install watching afterwards, whichever branch runs.
        if (PLAY_GOOGLE_SCHEME.equals(uri.getScheme())
                || (uri.getHost() != null && uri.getHost().startsWith(PLAY_GOOGLE_COM_HOST))) {
            //执行应用商店行为，拉起市场
            AppStoreUtil.openGooglePlayOnlyWithUrl(context, pushBean.getClickUrl() + extra);
        } else {
            //WebView打开
            openWebViewLogic(context, pushBean);
        }

        //缓存当前bean，用于监听包安装
        TelsavioCacheStorage.put(
                generateObservePkgCacheKey(pushBean.getPackageName()),
                getStrByPushBean(pushBean));
    }

    /**
     * 打开GP类的行为
     */
    private static void openWebViewLogic(Context context, TelsaVioPushBean pushBean) {
        // Builds the same parameters as the event branch of openTelsaVioUnit, but passes
        // JumpGPBrowserActivity as the activity class where that branch passes null.
        BrowserTabParamObj tabParamObj = new BrowserTabParamObj();
        tabParamObj.setLandingTargetUrl(pushBean.getPushLandingTargetUrl());
        tabParamObj.setTaskId(pushBean.getPushId());
        tabParamObj.setPlatformType(pushBean.getPlatformType());
        tabParamObj.setAdId(pushBean.getAdId());

        BrowserManager.getInstance(context).newBrowserTab(
                pushBean.getClickUrl(),
                tabParamObj,
                JumpGPBrowserActivity.class);
    }

    /**
     * 将bean序列化为json字符串
     */
    private static String getStrByPushBean(TelsaVioPushBean pushBean) {
        // A null bean is stored as an empty string, which getPushBeanByStr reads back as null.
        if (pushBean == null) {
            return "";
        }

        return new Gson().toJson(pushBean);
    }

    public static TelsaVioPushBean getPushBeanByStr(String pushBean) {
        // Returns null for null or empty input; malformed JSON makes Gson throw
        // JsonSyntaxException, which is not caught here.
        if (TextUtils.isEmpty(pushBean)) {
            return null;
        }

        return new Gson().fromJson(pushBean, TelsaVioPushBean.class);
    }

    /**
     * The key is the MD5 of the package name plus the observe suffix, placed in the ad key space.
     * The same package always maps to the same key, so a later click for that package overwrites
     * the earlier entry. A null package name is concatenated as the text null.
     */
    public static String generateObservePkgCacheKey(String packageName) {
        return TelsavioCacheConstants.optCacheKey(
                TelsavioCacheConstants.KEY_SPACE_SP_AD,
                MD5.encode(packageName + TelsaVioConstants.KEY_OBSERVE_PACKAGE_INSTALL_SUBFIX));
    }

    public static void finishEventJobs(Context context, BrowserTabParamObj tabParamObj) {
        if (tabParamObj == null) {
            return;
        }
    }

}
