package com.beldalia.smoking.ui.ad.util;

import android.content.Context;

import com.beldalia.smoking.util.MainUtil;

/**
 * Stand-in for the remote ad switch of an ad service that is not rebuilt here. The switch answers
 * from the local setting "ad_switch" (MainUtil), which is off unless something sets it. The
 * answer is given at once, from the constructor.
 */
public class AdSwitchUtil {

    /**
     * @param context  caller
     * @param key      what the remote switch was asked about; kept for the callers' signature,
     *                 the local setting is one for all
     * @param flag     kept for the callers' signature; the local setting does not depend on it
     * @param listener gets the answer
     */
    public AdSwitchUtil(Context context, String key, boolean flag, Listener listener) {
        boolean isShow = MainUtil.getInstance().getBoolean("ad_switch", false);
        if (listener != null) {
            // There is no remote ad entity behind the local setting.
            listener.onResult(null, isShow);
        }
    }

    public interface Listener {
        /**
         * @param entity the remote ad entity; always null for the local setting
         * @param isShow whether the switch is on
         */
        void onResult(Object entity, boolean isShow);
    }
}
