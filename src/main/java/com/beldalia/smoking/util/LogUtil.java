package com.beldalia.smoking.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "smoking";

    /**
     * Logs at error level under one tag. A null message is logged as "null".
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
