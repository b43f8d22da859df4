/*
 * Holds the constant keys and numeric ids that the ad managers switch on. Scene types are
 * multiples of 10000 (COMMON 100000, EXTRA 200000, SPIN 120000, SHORT 800000 and so on), and each
 * platform id in a group is its scene base plus a small offset, for example COMMON_ADMOB_I_ID
 * 100001 = 100000 + 1. AdBaseManager.getCloudListByType maps a scene type to its cloud list, and
 * each manager's platformCreator maps a platform id from that list to a platform class. Some
 * values repeat across groups (100001 is COMMON_ADMOB_I_ID, AD_SHOW_TYPE_NORMAL and
 * MEDIATION_TYPE_NORMAL), so ids from different groups must not share one switch.
 */
package com.telsavio.telsavio.ad.config;

/**
 * @描述 ADC sdk 广告配置文件
 */
public class AdLoadConfig {
    //    admob
    public final static String VIDEO_ADMOB_TYPE = "admob_video_type";
    public final static String ADMOB_NATIVE = "admob_native";
    public final static String ADMOB_VIDEO_SITE_ID = "YOUR_ADMOB_VIDEO_UNIT_ID";

    public final static String COMMON_ADMOB_INTERSTITIAL = "common_admob_i";
    /**
     * Common platform ids are matched against AdCloudMeta.getId() in
     * CommonDiscourageManager.platformCreator; the FB and ADX native ids of this group have no
     * case there, so cloud entries carrying them give no platform.
     */
    public final static int COMMON_ADMOB_I_ID = 100001;
    public final static String COMMON_ADMOB_INTERSTITIAL_SITE_ID = "YOUR_COMMON_ADMOB_INTERSTITIAL_UNIT_ID";
    public final static String COMMON_FB_INTERSTITIAL = "common_fb_i";
    public final static int COMMON_FB_I_ID = 100002;
    public final static String FB_COMMON_SITE_ID = "";
    public final static int COMMON_TELSAVIO_I_ID = 100005;
    public final static String COMMON_CUSTOM_INTERSTITIAL = "common_custom_i" ;
    public final static String COMMON_CUSTOM_SITE_ID = "100001";
    public final static String COMMON_ADMOB_NATIVE = "common_admob_native";
    public final static String COMMON_ADMOB_NATIVE_SITE_ID = "YOUR_COMMON_ADMOB_NATIVE_UNIT_ID";
    public final static int COMMON_ADMOB_N_ID = 100008;
    public final static String COMMON_ADX_INTERSTITIAL= "common_adx_i";
    public final static int COMMON_ADX_I_ID = 100009;
    public final static String COMMON_ADX_INTERSTITIAL_SITE_ID = "";
    public final static String COMMON_ADX_NATIVE = "common_adx_native";
    public final static int COMMON_ADX_N_ID = 100010;




    public final static String EXTRA_ADMOB_INTERSTITIAL = "extra_admob_i";
    /**
     * Extra platform ids are matched in ExtraDiscourageManager.platformCreator in the same way;
     * EXTRA_FB_I_ID and EXTRA_ADX_N_ID have no case there.
     */
    public final static int EXTRA_ADMOB_I_ID = 200001;
    public final static String EXTRA_ADMOB_INTERSTITIAL_SITE_ID = "YOUR_EXTRA_ADMOB_INTERSTITIAL_UNIT_ID";
    public final static String EXTRA_FB_INTERSTITIAL = "extra_fb_i";
    public final static int EXTRA_FB_I_ID = 200002;
    public final static String EXTRA_FB_SITE_ID = "";
    public final static int EXTRA_TELSAVIO_I_ID = 200005;
    public final static String EXTRA_CUSTOM_INTERSTITIAL = "extra_custom_i" ;
    public final static String EXTRA_CUSTOM_SITE_ID = "100002";
    public final static String EXTRA_ADMOB_NATIVE = "extra_admob_native";
    public final static String EXTRA_ADMOB_NATIVE_SITE_ID = "YOUR_EXTRA_ADMOB_NATIVE_UNIT_ID";
    public final static int EXTRA_ADMOB_N_ID = 200008;
    public final static String EXTRA_ADX_INTERSTITIAL= "extra_adx_i";
    public final static int EXTRA_ADX_I_ID = 200009;
    public final static String EXTRA_ADX_INTERSTITIAL_SITE_ID = "";
    public final static String EXTRA_ADX_NATIVE = "extra_adx_native";
    public final static int EXTRA_ADX_N_ID = 200010;


    // short 广告
    public final static String SHORT_ADMOB_INTERSTITIAL = "short_admob_i";
    public final static int SHORT_ADMOB_I_ID = 800001;
    public final static String SHORT_ADX_INTERSTITIAL = "short_adx_i";
    public final static int SHORT_ADX_I_ID = 800002;
    public final static String SHORT_ADMOB_NATIVE = "short_admob_native";
    public final static int SHORT_ADMOB_N_ID = 800003;


    // game 广告
    public final static int GMAE_ADMOB_I_ID = 900001;
    public final static int GMAE_ADMOB_N_ID = 900002;
    public final static int GMAE_ADX_I_ID = 900003;

    // spin 广告
    public final static int SPIN_ADMOB_I_ID = 120001;
    public final static int SPIN_ADMOB_N_ID = 120002;
    public final static int SPIN_ADX_I_ID = 120003;


    /**
     * Minimum gap in milliseconds between two load rounds, checked in
     * AdBaseManager.loadAdAvailable against System.currentTimeMillis(); a call 300 ms after the
     * last round is refused.
     */
    public final static int AD_LOAD_DURATION_TIME = 500 ;
    public final static int AD_MAX_CACHE_COUNT = 2 ;



    /**
     * Passed to an AdBaseManager constructor and switched on in getCloudListByType; a value with
     * no case there gives no cloud list, so that manager gets no platforms.
     */
    public final static int AD_SCENE_TYPE_COMMON = 100000 ;
    public final static int AD_SCENE_TYPE_EXTRA = 200000 ;
    public final static int AD_SCENE_TYPE_VIDEO = 300000 ;
    public final static int AD_SCENE_TYPE_NATIVE = 400000 ;
    public final static int AD_SCENE_TYPE_SPLASH = 500000 ;
    public final static int AD_SCENE_TYPE_ENCOURAGE = 600000 ;
    public final static int AD_SCENE_TYPE_FULL_NATIVE = 700000 ;
    public final static int AD_SCENE_TYPE_SHORT = 800000 ;
    public final static int AD_SCENE_TYPE_GAME = 900000 ;
    // spin
    public final static int AD_SCENE_TYPE_SPIN = 120000 ;
    /**
     * Spin reward platform ids sit under AD_SCENE_TYPE_REWARD_SPIN 130000 with offsets 1 to 4.
     */
    public final static int SPIN_REWARD_ADMOB = 130001 ;
    public final static int SPIN_REWARD_ADX = 130002 ;
    public final static int SPIN_REWARD_UNITY = 130003 ;
    public final static int SPIN_REWARD_IRON = 130004 ;

    public final static int AD_SCENE_TYPE_REWARD_SPIN = 130000 ;

    /**
     * Game reward ids below use this 110000 base with offsets 1 to 4.
     */
    public final static int AD_SCENE_TYPE_REWARD_GAME = 110000 ;
    public final static int GAME_REWARD_ADMOB = 110001 ;
    public final static int GAME_REWARD_ADX = 110002 ;
    public final static int GAME_REWARD_UNITY = 110003 ;
    public final static int GAME_REWARD_IRON = 110004 ;



    public final static int ENCOURAGE_TELSAVIO_I_ID = 600001 ;
    public final static int SPLASH_TELSAVIO_N_ID = 500001 ;
    public final static int VIDEO_ADMOB_ID = 300001 ;
    public final static int NATIVE_TELSAVIO_N_ID = 400001 ;
    public final static int NATIVE_ADMOB_N_ID = 400002 ;
    public final static int FULL_NATIVE_ADMOB_N_D = 700001 ;


    /**
     * Computed in int arithmetic as 60000 and then widened to long.
     */
    public final static long MS_OF_MIN = 1000 * 60;
    public final static int MS_OF_SECOND = 1000;

    /**
     * Compared with IAdObject.getAdShowType in DiscourageManager: NORMAL entries are served by
     * getAdBean, and BOTTOM entries only by getCustomAdBean.
     */
    public final static int AD_SHOW_TYPE_NORMAL = 100001;
    public final static int AD_SHOW_TYPE_BOTTOM = 100002;

    public final static int MEDIATION_TYPE_NORMAL = 100001 ;
}
