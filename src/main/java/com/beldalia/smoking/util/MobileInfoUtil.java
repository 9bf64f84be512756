package com.beldalia.smoking.util;

import java.util.UUID;

/**
 * The device id sent to the server as "shebei". It is made once, a random UUID without dashes,
 * and kept in the app's settings, so it stays the same for this installation.
 */
public class MobileInfoUtil {
    private static final String KEY_DEVICE_ID = "device_id";

    public static synchronized String getDeviceId() {
        String deviceId = MainUtil.getInstance().getString(KEY_DEVICE_ID);
        if (StringUtil.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            MainUtil.getInstance().putString(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
