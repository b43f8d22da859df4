/*
 * Holds the built-in JSON config that CloudCfgManager parses when preferences have no stored body;
 * it lists two credit ad entries, two video ad entries including one named iron_reward_video, and
 * link fields.
 */
package com.alrerex.cloud;

public class CloudConfigDefault {

    /**
     * The link_type key is split across two pieces; concatenation rejoins it.
     */
    public static final String CLOUD_CONFIG_DEFAULT_VALUE =
            "{\"ad_config\":{\"credit_ad_cloud\":[{\"show_type\":100001,\"id\":100001,"
                    + "\"name\":\"adb_first_i\",\"unit\":\"YOUR_ADMOB_UNIT_ID_1\""
                    + ",\"weight\":1},{\"show_type\":100001,\"id\":100001,"
                    + "\"name\":\"adb_sec_i\","
                    + "\"unit\":\"YOUR_ADMOB_UNIT_ID_2\",\"weight\":2}]"
                    + ",\"video_ad_cloud\":[{\"show_type\":100001,\"id\":300001,"
                    + "\"name\":\"admob_reward_video\",\"unit\":\"YOUR_ADMOB_UNIT_ID_3\""
                    + ",\"weight\":1},{\"show_type\":100001,\"id\":300003,\"name\":"
                    + "\"iron_reward_video\",\"unit\":\"credit_reward\",\"weight\":2}]},\"link_t"
                    + "ype\":0,\"link_str\":\"com.example.companionapp\"}";
}
