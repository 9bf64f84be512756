/*
 * Checks LoginActivity in five cases: password login confirmed through the agreement popup; local
 * refusals of empty fields and the backend's refusal of a wrong password; login without a password
 * when the ad_switch preference is on; login triggered by a ThirdLoginEntity posted on EventBus;
 * and the links to the feedback, agreement and privacy screens. startLogin records each controller
 * in a static list, and stopLogins destroys them after every test, both here and in
 * RegisterActivityTest. A later EventBus post therefore cannot reach an activity from an earlier
 * test.
 */
package com.beldalia.smoking.ui.user;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.R;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.setting.FeedbackActivity;
import com.beldalia.smoking.ui.setting.PrivateActivity;
import com.beldalia.smoking.ui.setting.UserActivity;
import com.beldalia.smoking.util.GsonUtil;
import com.beldalia.smoking.util.MainUtil;
import com.beldalia.smoking.util.TokenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.beldalia.smoking.ui.user.RegisterActivityTest.clickInPop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {
    /**
     * Static so RegisterActivityTest can share it through startLogin and stopLogins. It is emptied
     * after every test.
     */
    private static final List<ActivityController<LoginActivity>> LOGINS = new ArrayList<>();

    /** Starts a LoginActivity that stopLogins takes off EventBus after the test. */
    static LoginActivity startLogin() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LOGINS.add(controller);
        return controller.get();
    }

    @After
    public void destroyLogins() {
        stopLogins();
    }

    static void stopLogins() {
        // Destroys every controller and then clears the list, so no controller is destroyed twice
        // across tests.
        for (ActivityController<LoginActivity> controller : LOGINS) controller.destroy();
        LOGINS.clear();
    }

    /**
     * Robolectric removes each started intent as it is read, so successive calls give the started
     * activities in order.
     */
    private static String next(LoginActivity login) {
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logsInWithPassword() throws Exception {
        String uid = registerAndLogin("user1", "pw1");
        // Clears the uid that registerAndLogin left, so the uid checked afterwards can come only
        // from this login.
        TokenUtil.setUid("");
        LoginActivity login = startLogin();
        login.binding.etName.setText("user1");
        login.binding.etPwd.setText("pw1");
        login.binding.tvLogin.performClick();
        // The first tap only opens the agreement popup. Its tv_login sends the login request.
        clickInPop(R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals(uid, TokenUtil.getUid());
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPassword() throws Exception {
        registerAndLogin("user1", "pw1");
        TokenUtil.setUid("");
        LoginActivity login = startLogin();
        // Without ad_switch, the hint asks for a password.
        assertEquals("请输入密码", login.binding.etPwd.getHint().toString());
        // An empty account and then an empty password are each refused with a toast, before any
        // request is made.
        login.binding.tvLogin.performClick();
        assertEquals("请输入账号~", ShadowToast.getTextOfLatestToast());
        login.binding.etName.setText("user1");
        login.binding.tvLogin.performClick();
        assertEquals("请输入密码~", ShadowToast.getTextOfLatestToast());

        // Ticking imgPrivate skips the agreement popup, so the tap goes straight to the backend,
        // which rejects the wrong password.
        login.binding.imgPrivate.performClick();
        login.binding.etPwd.setText("wrong");
        login.binding.tvLogin.performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the activity open and the uid empty.
        assertFalse(login.isFinishing());
        assertEquals("", TokenUtil.getUid());
    }

    @Test
    public void logsInWithoutPasswordWhenTheSwitchIsOn() {
        // With ad_switch on, the hint says the password may be skipped. An unregistered number
        // with no password then logs in and gets a uid.
        MainUtil.getInstance().putBoolean("ad_switch", true);
        LoginActivity login = startLogin();
        assertEquals("请输入密码，无密码可跳过", login.binding.etPwd.getHint().toString());
        login.binding.imgPrivate.performClick();
        login.binding.etName.setText("13900002222");
        login.binding.tvLogin.performClick();
        waitFor(login::isFinishing);
        assertFalse(TokenUtil.getUid().isEmpty());
    }

    @Test
    public void logsInThroughTheThirdPartyEvent() throws Exception {
        LoginActivity login = startLogin();
        // The posted entity carries a type, an open id and a name. The user info fetched for the
        // new uid shows that name.
        EventBus.getDefault().post(new ThirdLoginEntity(1, "wx-open-1", "微信用户"));
        waitFor(login::isFinishing);
        String json = RetrofitUtil.getUserRequest().getUserInfo("info", "com.beldalia.smoking").execute().body().string();
        UserInfoEntity info = GsonUtil.getInstance().fromJson(json, UserInfoEntity.class);
        assertEquals(TokenUtil.getUid(), info.getUid());
        assertEquals("微信用户", info.getName());
    }

    @Test
    public void linksOpenFeedbackAgreementAndPrivacy() {
        LoginActivity login = startLogin();
        // Each link opens its screen. next() reads the started intents in the order of the clicks.
        login.binding.tvForget.performClick();
        assertEquals(FeedbackActivity.class.getName(), next(login));
        login.binding.tvUser.performClick();
        assertEquals(UserActivity.class.getName(), next(login));
        login.binding.tvPrivate.performClick();
        assertEquals(PrivateActivity.class.getName(), next(login));

        login.binding.etName.setText("user1");
        login.binding.etPwd.setText("pw1");
        login.binding.tvLogin.performClick();
        // The agreement popup's links open the privacy and agreement screens. tv_cancel then
        // closes it with no request sent, so the activity stays open and logged out.
        clickInPop(R.id.tv_private);
        assertEquals(PrivateActivity.class.getName(), next(login));
        clickInPop(R.id.tv_user);
        assertEquals(UserActivity.class.getName(), next(login));
        clickInPop(R.id.tv_cancel);
        settle();
        assertFalse(login.isFinishing());
        assertTrue(TokenUtil.getUid().isEmpty());
    }
}
