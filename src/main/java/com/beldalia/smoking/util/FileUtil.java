package com.beldalia.smoking.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * The folder for compressed pictures, "compress" in the app's external cache (the internal
     * cache when there is no external storage). It is created if missing; the path ends with "/".
     */
    public static String getCompressPicDirectory(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }
}
