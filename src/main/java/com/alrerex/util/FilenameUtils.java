/*
 * Builds a file name by replacing every match of a user-set regex with a user-set replacement
 * text, both read from shared preferences.
 */
package com.alrerex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrerex.R;
import com.alrerex.common.SharedPrefUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilenameUtils {

    public static String createFilename(Context context, String name) {
        final SharedPreferences sharedPref = SharedPrefUtils.getSharedPref(context);

        // The pattern's default comes from a string resource and the replacement's default is "_";
        // a stored pattern that is not valid regex makes Pattern.compile throw before any
        // replacement, and a null name throws in replaceAll.
        return createFilename(
                name,
                Pattern.compile(sharedPref.getString(context.getString(R.string.settings_file_charset_key),
                        context.getString(R.string.default_file_charset_value))),
                sharedPref.getString(context.getString(R.string.settings_file_replacement_character_key), "_")
        );
    }

    private static String createFilename(String originalName, Pattern pattern, String replacementCharacter) {
        // Every match is replaced, e.g. "[^\\w]" with "_" turns "a b.c" into "a_b_c". "$" and "\"
        // in the replacement are taken as they are.
        return originalName.replaceAll(pattern.pattern(), Matcher.quoteReplacement(replacementCharacter));
    }
}
