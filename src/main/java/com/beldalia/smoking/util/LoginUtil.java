package com.beldalia.smoking.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beldalia.smoking.ui.user.LoginActivity;

public class LoginUtil {

    /**
     * True when a uid is logged in. Otherwise opens LoginActivity and answers false.
     */
    public static boolean isLogin(Context context) {
        if (!StringUtil.isEmpty(TokenUtil.getUid())) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }
}
