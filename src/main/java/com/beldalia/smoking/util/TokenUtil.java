package com.beldalia.smoking.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The logged-in uid, the uid the server keeps for this device, and the token that names a uid to
 * the server. The token is Base64 (standard alphabet, no line breaks) of "uid:" + uid, so the
 * server reads the uid back by decoding it and dropping the prefix.
 */
public class TokenUtil {
    private static final String KEY_UID = "uid";
    private static final String KEY_DEVICE_UID = "device_uid";
    private static final String TOKEN_PREFIX = "uid:";

    /**
     * The logged-in uid, "" when logged out.
     */
    public static String getUid() {
        return MainUtil.getInstance().getString(KEY_UID);
    }

    /**
     * Stores the logged-in uid; null or "" logs out.
     */
    public static void setUid(String uid) {
        MainUtil.getInstance().putString(KEY_UID, uid == null ? "" : uid);
    }

    public static String getDeviceUid() {
        return MainUtil.getInstance().getString(KEY_DEVICE_UID);
    }

    public static void setDeviceUid(String uid) {
        MainUtil.getInstance().putString(KEY_DEVICE_UID, uid == null ? "" : uid);
    }

    /**
     * The token for uid, for example "12" gives "dWlkOjEy". An empty uid gives "".
     */
    public static String getToken(String uid) {
        if (StringUtil.isEmpty(uid)) {
            return "";
        }
        byte[] bytes = (TOKEN_PREFIX + uid).getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
