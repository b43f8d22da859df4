package com.telsavio.telsavio.ad.platform.telsavio;

/**
 * @des yoadx平台常量
 */
public class TelsaVioConstants {

    /**
     * 开屏时间间隔分钟数
     */
    public static final double HOT_SPLASH_TIME_INTERVAL_MINUTE = 2.0;
    /**
     * 最小允许显示时机
     */
    public static final double SHOW_DELAY_TIME_MIN_DEFAULT = 0.15;

    /**
     * 应用内拉新投放推广内容
     */
    public static final String APP_PUSH_UTM_INTERSTITIAL_IMG = "_interstitial_img";
    public static final String APP_PUSH_UTM_INTERSTITIAL_BTN = "_interstitial_btn";
    public static final String APP_PUSH_UTM_NATIVE = "_native";
    public static final String APP_PUSH_UTM_SPLASH = "_splash";

    /**
     * This key is not final, unlike its neighbours, so it can be reassigned at runtime.
     */
    public static String KEY_BUNDLE_BEAN_KEY = "key_push_bean";
    /**
     * Appended to a package name and hashed in TelsaVioHelper.generateObservePkgCacheKey. Changing it
     * makes existing cached entries unreachable.
     */
    public static final String KEY_OBSERVE_PACKAGE_INSTALL_SUBFIX = "observe_package_install_subfix";

    /**
     * TelsaVioHelper.openTelsaVioUnit switches on these values. Any other push type does nothing.
     */
    public static final int TELSAVIO_PUSH_TYPE_GP = 1;
    public static final int TELSAVIO_PUSH_TYPE_URL = 2;
    /**
     * 事件类型，需WebView打开
     */
    public static final int TELSAVIO_PUSH_TYPE_EVENT = 3;
    public static final int TELSAVIO_PUSH_TYPE_BROWSER = 4;

    public static final int TELSAVIO_EVENT_STATUS_UNKNOWN = 1;
    public static final int TELSAVIO_EVENT_STATUS_AVAILABLE = 2;
    public static final int TELSAVIO_EVENT_STATUS_ALREADY = 3;

    /**
     * TelsaVioPushBean相关缓存
     */
    public final static String KEY_PUSH_SHOW_COUNT = "_show_count";
    /**
     * Suffixes for per-bean cache keys, named like the show count above.
     */
    public final static String KEY_PUSH_LAST_SHOW_TIME = "_last_show_time";
    public final static String KEY_PUSH_CLICK_COUNT = "_click_count";

}
