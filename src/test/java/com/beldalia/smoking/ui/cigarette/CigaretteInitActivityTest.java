/*
 * Checks the first-run cigarette screen from start to finish: each case opens it, taps Skip or
 * Finish, and then reads back what the device account has stored. open() waits for the background
 * device-uid lookup to finish. assertOpensMain() checks both that the screen moved on and that the
 * first_run flag was cleared. deviceCigarettes() queries the server as the device account and then
 * logs out again, so the checks leave the test state logged out.
 */
package com.beldalia.smoking.ui.cigarette;

import android.content.Intent;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.MainActivity;
import com.beldalia.smoking.ui.entity.CigaretteEntity;
import com.beldalia.smoking.util.MainUtil;
import com.beldalia.smoking.util.TokenUtil;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first-run screen. Skip and an all-blank finish go to the main screen; a filled
 * finish adds the cigarette as the default of the device's account first.
 */
public class CigaretteInitActivityTest extends AppTestBase {

    /**
     * setup() runs create, start and resume. The screen gets the device uid in the background, so
     * this blocks until it is non-empty, because later steps read it.
     */
    private CigaretteInitActivity open() {
        CigaretteInitActivity activity = Robolectric.buildActivity(CigaretteInitActivity.class).setup().get();
        waitFor(() -> !TokenUtil.getDeviceUid().isEmpty());
        return activity;
    }

    /**
     * Waiting for finish first matters, because the next intent is only queued once the screen
     * leaves. The flag's default of true means a missing key would also fail the check.
     */
    private static void assertOpensMain(CigaretteInitActivity activity) {
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(MainUtil.getInstance().getBoolean("first_run", true));
    }

    /** The device account's cigarettes, newest first. */
    private static List<CigaretteEntity> deviceCigarettes() throws Exception {
        TokenUtil.setUid(TokenUtil.getDeviceUid());
        String json = RetrofitUtil.getRequest().getCigaretteAll().execute().body().string();
        TokenUtil.setUid("");
        return ResultEntity.parseData(json, new TypeToken<List<CigaretteEntity>>() {
        }.getType());
    }

    @Test
    public void skipAndBlankFinishOpenMain() throws Exception {
        CigaretteInitActivity activity = open();
        activity.binding.tvSkip.performClick();
        assertOpensMain(activity);

        // Finishing set first_run to false, so it is set back to true here so that the second open
        // acts as a first run again.
        MainUtil.getInstance().putBoolean("first_run", true);
        activity = open();
        activity.binding.tvFinish.performClick();
        assertOpensMain(activity);
        // A Finish with every field blank stores nothing for the device account.
        assertEquals(0, deviceCigarettes().size());
    }

    @Test
    public void filledFinishAddsTheDefaultCigarette() throws Exception {
        CigaretteInitActivity activity = open();
        String deviceUid = TokenUtil.getDeviceUid();
        activity.binding.etName.setText("中华");
        activity.binding.etPrice.setText("45");
        activity.binding.etNum.setText("20");
        activity.binding.etTar.setText("10");
        activity.binding.tvFinish.performClick();
        assertOpensMain(activity);
        List<CigaretteEntity> list = deviceCigarettes();
        assertEquals(1, list.size());
        CigaretteEntity entity = list.get(0);
        assertEquals("中华", entity.getName());
        assertEquals("45", entity.getJiage());
        assertEquals("20", entity.getNum());
        assertEquals("10", entity.getJiaoyou());
        // A moren value of 1 marks this cigarette as the default.
        assertEquals(1, entity.getMoren());

        // The device uid not known yet: Finish looks it up, then adds.
        MainUtil.getInstance().putBoolean("first_run", true);
        activity = open();
        TokenUtil.setDeviceUid("");
        activity.binding.etPrice.setText("18");
        activity.binding.tvFinish.performClick();
        assertOpensMain(activity);
        assertEquals(deviceUid, TokenUtil.getDeviceUid());
        list = deviceCigarettes();
        // The list is newest first, so index 0 is the "18" entry, which is now the default, and
        // the earlier entry has dropped to moren 0.
        assertEquals(2, list.size());
        assertEquals("18", list.get(0).getJiage());
        assertEquals(1, list.get(0).getMoren());
        assertEquals(0, list.get(1).getMoren());
    }
}
