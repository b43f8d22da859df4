/*
 * Keeps one static string, written by initCloudInfoDefault and read back by getCloudInfoDefault,
 * with no check on the value passed.
 */
package com.telsavio.telsavio.init;

public class CloudInfoInitConstants {

    private static String CLOUD_INFO_DECODED_STR_DEFAULT = "";

    public static void initCloudInfoDefault(String cloudInfoDecodedStrDefault) {
        CLOUD_INFO_DECODED_STR_DEFAULT = cloudInfoDecodedStrDefault;
    }

    public static String getCloudInfoDefault() {
        return CLOUD_INFO_DECODED_STR_DEFAULT;
    }
}
