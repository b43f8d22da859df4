/*
 * Builds cache keys by putting a key-space prefix, such as sp_ad_ or file_cloud_, in front of a
 * caller's key.
 */
package com.telsavio.telsavio.cache;

import android.text.TextUtils;

import java.security.InvalidParameterException;

public class TelsavioCacheConstants {
	public static String KEY_SPACE_SP_AD = "sp_ad_";

	private static String KEY_SPACE_TYPE_SP = "sp_";
	public static String KEY_SPACE_FILE_CLOUD = "file_cloud_";
	private static String KEY_SPACE_TYPE_FILE = "file_";

	/**
	 * 生成cacheKey，拼接KeySpace
	 */
	public static String optCacheKey(String keySpace, String cacheKey) {
		// Both parts must be non-empty; null or empty input throws InvalidParameterException. For
		// example, ("sp_ad_", "x") yields "sp_ad_x".
		if (TextUtils.isEmpty(keySpace) || TextUtils.isEmpty(cacheKey))
			throw new InvalidParameterException();
		return keySpace + cacheKey;
	}
}
