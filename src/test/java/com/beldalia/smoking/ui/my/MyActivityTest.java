/*
 * Drives the "my" page, which is the account header plus its entry rows, in both logged-out and
 * logged-in states, and checks which screen each tap starts. Shadow intents are read off a queue,
 * so each tap is checked right after it is made. Separate cases cover an account with no name,
 * where the header falls back to a prefix plus the uid. They also cover logging out from the
 * user-info screen, where the "my" page is stopped and then restarted to show that it re-reads the
 * login state.
 */
package com.beldalia.smoking.ui.my;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.R;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.ad.no_ad.ADCloseModeActivity;
import com.beldalia.smoking.ui.cigarette.CigaretteActivity;
import com.beldalia.smoking.ui.setting.AboutActivity;
import com.beldalia.smoking.ui.setting.FeedbackActivity;
import com.beldalia.smoking.ui.setting.PermissionActivity;
import com.beldalia.smoking.ui.user.LoginActivity;
import com.beldalia.smoking.ui.user.LoginEntity;
import com.beldalia.smoking.ui.user.UserInfoActivity;
import com.beldalia.smoking.util.GsonUtil;
import com.beldalia.smoking.util.MainUtil;
import com.beldalia.smoking.util.TokenUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyActivityTest extends AppTestBase {

    /** With READ_PHONE_STATE granted, so Dexter starts nothing. */
    private static ActivityController<MyActivity> start() {
        // The permission is granted before the activity is built, so the page's permission request
        // opens no extra screen that would sit ahead of the tapped entries' intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(MyActivity.class).setup();
    }

    /**
     * getNextStartedActivity removes the intent it returns. Each call therefore sees only what
     * this tap started, and it throws a NullPointerException if the tap started nothing.
     */
    private static String opens(Activity activity, View entry) {
        entry.performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutTapsLeadToLogin() {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        // No permission was granted, so the first intent queued is the permission screen's.
        // Reading it here takes it off the queue, so the opens() calls that follow see only their
        // own taps.
        assertEquals("com.karumi.dexter.DexterActivity", shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        assertEquals("立即登录", my.binding.tvName.getText().toString());
        assertEquals(View.GONE, my.binding.tvNoAd.getVisibility());
        assertEquals(LoginActivity.class.getName(), opens(my, my.binding.rlLogin));
        // The cigarette entry needs a login while feedback does not, so here they lead to
        // different screens.
        assertEquals(LoginActivity.class.getName(), opens(my, my.binding.tvCigarette));
        assertEquals(FeedbackActivity.class.getName(), opens(my, my.binding.tvFeedback));
    }

    @Test
    public void loggedInShowsTheAccountAndOpensTheEntries() throws Exception {
        MainUtil.getInstance().putBoolean("ad_switch", true);
        String uid = registerAndLogin("user1", "pw1");
        MyActivity my = start().get();
        // The account's name arrives from a request after setup, so the test polls for it instead
        // of reading it at once.
        waitFor(() -> "user1".equals(my.binding.tvName.getText().toString()));
        assertEquals("ID：" + uid, my.binding.tvId.getText().toString());
        assertEquals(UserInfoActivity.class.getName(), opens(my, my.binding.rlLogin));
        assertEquals(CigaretteActivity.class.getName(), opens(my, my.binding.tvCigarette));
        assertEquals(View.VISIBLE, my.binding.tvNoAd.getVisibility());
        assertEquals(ADCloseModeActivity.class.getName(), opens(my, my.binding.tvNoAd));
        assertEquals(PermissionActivity.class.getName(), opens(my, my.binding.tvPermission));
        assertEquals(AboutActivity.class.getName(), opens(my, my.binding.tvAboutUs));
    }

    @Test
    public void anAccountWithoutNameShowsUserAndUid() throws Exception {
        // This logs in through the third-party endpoint directly, with no name given, and then
        // stores the returned uid as the logged-in user.
        String json = RetrofitUtil.getUserRequest().loginByThird("openid", "com.beldalia.smoking", "wx-2", "", "device", "")
                .execute().body().string();
        String uid = GsonUtil.getInstance().fromJson(json, LoginEntity.class).getUid();
        TokenUtil.setUid(uid);
        MyActivity my = start().get();
        // When the account has no name, the header shows the fixed prefix followed by the uid.
        waitFor(() -> ("用户" + uid).equals(my.binding.tvName.getText().toString()));
        assertEquals("ID：" + uid, my.binding.tvId.getText().toString());
    }

    @Test
    public void userInfoShowsTheAccountAndLogOutReturnsMyPageToLogin() throws Exception {
        String uid = registerAndLogin("user1", "pw1");
        ActivityController<MyActivity> controller = start();
        MyActivity my = controller.get();
        waitFor(() -> "user1".equals(my.binding.tvName.getText().toString()));
        // The page is paused and stopped as it would be under another screen, so that restarting
        // it later exercises its refresh.
        controller.pause().stop();

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.tv_name);
        waitFor(() -> "user1".equals(name.getText().toString()));
        assertEquals(uid, ((TextView) info.findViewById(R.id.tv_id)).getText().toString());
        // The logout toast, the finish and the cleared uid are all asserted without waiting, so
        // logout happens synchronously inside the click.
        info.findViewById(R.id.tv_logout).performClick();
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        assertEquals("", TokenUtil.getUid());

        // After the restart the header shows the logged-out prompt, so the page re-reads the login
        // state while restarting or resuming.
        controller.restart().start().resume();
        assertEquals("登录后可体验更多功能", my.binding.tvId.getText().toString());
    }
}
