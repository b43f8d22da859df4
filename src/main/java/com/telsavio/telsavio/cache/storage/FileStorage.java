package com.telsavio.telsavio.cache.storage;

import android.content.Context;

import java.io.File;

/**
 * File side of the SDK cache: init picks and creates the folder it stores in.
 */
public class FileStorage {

    private static File sCacheDir;

    public static void init(Context context) {
        sCacheDir = new File(context.getFilesDir(), "telsavio_file_cache");
        sCacheDir.mkdirs();
    }
}
