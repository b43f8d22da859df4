/*
 * Builds default mediation lists of AdCloudMeta entries for interstitial, rewarded video and
 * banner ads. Each getter clears its own list field and refills it, so every call returns the same
 * list object with the same entries in the same order instead of a growing list. A caller that
 * keeps a list from an earlier call sees it cleared and rebuilt when the getter runs again.
 */
package com.alrerex.ad;

import com.telsavio.telsavio.ad.config.AdLoadConfig;
import com.telsavio.telsavio.cloud.bean.AdCloudMeta;

import java.util.ArrayList;

/**
 * Fallback mediation lists, one per ad format, in priority order. The second argument matches ids
 * in AdLibConfig, e.g. 100005 is CREDIT_TELSAVIO_I_ID, 100001 is CREDIT_ADMOB_I_ID and 300003 is
 * VIDEO_IRON_ID.
 */
public class AdCloudDefaultConfigBean {

    /**
     * Each list is reused across calls, so its contents hold only until the next call to its
     * getter.
     */
    private ArrayList<AdCloudMeta> AD_INTERSTITIAL_MEDIATION = new ArrayList<>();
    private ArrayList<AdCloudMeta> AD_REWARD_VIDEO = new ArrayList<>();
    private ArrayList<AdCloudMeta> AD_BANNER_MEDIATION = new ArrayList<>();

    public ArrayList<AdCloudMeta> getAdInterstitialMediation() {
        // Clearing first keeps the list at exactly three entries however often this is called.
        AD_INTERSTITIAL_MEDIATION.clear();
        AD_INTERSTITIAL_MEDIATION.add(new AdCloudMeta("cot_ydx_i", AdLibConfig.CREDIT_TELSAVIO_I_ID, 1, "10001", 0, 2.0));
        AD_INTERSTITIAL_MEDIATION.add(new AdCloudMeta("adb_first_i", AdLibConfig.CREDIT_ADMOB_I_ID, 2, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1"));
        AD_INTERSTITIAL_MEDIATION.add(new AdCloudMeta("adb_sec_i", AdLibConfig.CREDIT_ADMOB_I_ID, 4, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2", 5));
        return AD_INTERSTITIAL_MEDIATION;
    }

    public ArrayList<AdCloudMeta> getAdCatRewardMediation() {
        // Cleared for the same reason as the interstitial list, so the result always holds two
        // entries.
        AD_REWARD_VIDEO.clear();
        AD_REWARD_VIDEO.add(new AdCloudMeta("admob_video_type", AdLoadConfig.VIDEO_ADMOB_ID, 1, "YOUR_ADMOB_REWARD_UNIT_ID"));
        AD_REWARD_VIDEO.add(new AdCloudMeta("iron_reward_video", AdLibConfig.VIDEO_IRON_ID, 1, "credit_reward"));
        return AD_REWARD_VIDEO;
    }

    public ArrayList<AdCloudMeta> getAdBannerMediation() {
        AD_BANNER_MEDIATION.clear();
        AD_BANNER_MEDIATION.add(new AdCloudMeta("admob_video_type", AdLoadConfig.VIDEO_ADMOB_ID, 1, "YOUR_ADMOB_BANNER_UNIT_ID"));
        return AD_BANNER_MEDIATION;
    }


}
