/*
 * Collects the string keys and integer codes used in ad event parameters, grouped into nested
 * static classes: a common click-zone group, a telsavio event group and a splash event group.
 * Several key strings match across the two event groups, but their action codes do not line up, so
 * a code can only be read together with the event name it was sent under.
 */
package com.telsavio.telsavio.constants;

public class AdEventParamConstants {

    public static class COMMON_AD{
        /**
         * The value stored under this key is one of the three codes declared below, with 0 meaning
         * the default click zone.
         */
        public static final String KEY_AD_CLICK_ZONE = "key_ad_click_zone";

        public static final int AD_CLICK_DEFAULT = 0;

        public static final int AD_CUSTOM_CLICK_IMG = 1;

        public static final int AD_CUSTOM_CLICK_BTN = 2;

    }

    public static class EVENT_AD_TELSAVIO{
        public static final String EVENT_AD_TELSAVIO_UNIT = "event_ad_telsavio_unit";

        /**
         * Has the same string value as EVENT_AD_SPLASH.KEY_UNIT_ID, so the two groups write the
         * unit id under one parameter name.
         */
        public static final String KEY_UNIT_ID = "key_platform_id";

        public static final String KEY_PLATFORM_TYPE = "key_platform_type";

        public static final String KEY_AD_ACTION = "key_ad_action";

        public static final String KEY_AD_ID = "key_ad_id";

        public static final String KEY_AD_REWARD="key_ad_reward";

        public static final String KEY_AD_SKIP_TIME="key_ad_skip_time";

        public static final String KEY_AD_SHOW_TIME="key_ad_show_time";

        /**
         * Codes 1 to 7 are distinct within this group; a new action needs a number not already
         * used here.
         */
        public static final int SHOW_AD_ACTION = 1;

        public static final int CLICK_AD_ACTION = 2;

        public static final int REWARD_AD_ACTION = 3;

        public static final int SKIP_AD_ACTION = 4;

        public static final int COMPLETE_AD_ACTION = 5;

        public static final int ERROR_SHOW_AD_ACTION = 6;

        public static final int DISMISS_AD_ACTION = 7;

    }



    /**
     * This group has no ad id or show time keys and no complete, error or dismiss codes, unlike
     * the telsavio group.
     */
    public static class EVENT_AD_SPLASH{
        public static final String EVENT_AD_SPLASH_UNIT = "event_ad_splash_unit";

        public static final String KEY_UNIT_ID = "key_platform_id";

        public static final String KEY_PLATFORM_TYPE = "key_platform_type";

        public static final String KEY_AD_ACTION = "key_ad_action";

        public static final String KEY_AD_REWARD="key_ad_reward";

        public static final String KEY_AD_SKIP_TIME="key_ad_skip_time";

        /**
         * Codes start at 1 with a request action, which shifts every later action one step from
         * the telsavio group.
         */
        public static final int REQUEST_AD_ACTION=1;

        /**
         * For example, code 2 means show here but click in EVENT_AD_TELSAVIO, and code 5 means
         * skip here but complete there.
         */
        public static final int SHOW_AD_ACTION = 2;

        public static final int CLICK_AD_ACTION = 3;

        public static final int REWARD_AD_ACTION = 4;

        public static final int SKIP_AD_ACTION = 5;

    }
}
