/*
 * Holds integer ids and string keys for ad placements as shared constants. CREDIT_ ids start at
 * 100001, CALL_ ids at 200001, and the video and reward ids at 300002. Each CREDIT_ id has a CALL_
 * id for the same network with the same last digits, e.g. ADMOB 100001 and 200001.
 */
package com.alrerex.ad;

public class AdLibConfig {

    public static final int CREDIT_ADMOB_I_ID = 100001;
    public static final int CREDIT_FB_I_ID = 100002;
    public static final int CALL_ADMOB_I_ID = 200001;
    public static final int CALL_FB_I_ID = 200002;
    public static final int CALL_TELSAVIO_I_ID = 200005;
    public static final int CREDIT_TELSAVIO_I_ID = 100005;
    public static final int CREDIT_ADX_I_ID = 100009;
    public static final int CALL_ADX_I_ID = 200009;
    public static final int CREDIT_ADMOB_N_ID = 100008;
    public static final int CREDIT_ADX_N_ID = 100010;
    public static final int CALL_ADMOB_N_ID = 200008;
    public static final int CALL_ADX_N_ID = 200010;
    public static final int VIDEO_UNITY_ID = 300002;
    public static final int VIDEO_IRON_ID = 300003;
    public static final int VIDEO_ADX_ID = 300004;
    public static final int CAT_REWARD_ADX_ID = 300005;
    public static final String CREDIT_BM_INTERSTITIAL = "credit_bm_i";
    /**
     * Package-private, unlike the other constants, so only code in com.alrerex.ad can see it.
     */
    static final String VIDEO_ADMOB_TYPE = "admob_reward_video";
    /**
     * These *_TYPE values are names, not numeric ids; AdCloudDefaultConfigBean writes the literal
     * iron_reward_video instead of VIDEO_IRON_TYPE, so changing a value here does not change that
     * list.
     */
    public static final String VIDEO_UNITY_TYPE = "unity_reward_video";
    public static final String VIDEO_IRON_TYPE = "iron_reward_video";
    public static final String VIDEO_ADX_TYPE = "adx_reward_video";

    public static final String BM_INTERSTITIAL_CREDIT_SITE_ID = "YOUR_BM_SITE_ID";
    public static final String FB_COMMON_SITE_ID = "YOUR_FB_PLACEMENT_ID";


}
