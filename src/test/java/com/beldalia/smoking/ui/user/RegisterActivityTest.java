/*
 * Checks RegisterActivity. It registers from LoginActivity after agreeing in the popup, which
 * returns RESULT_OK and closes login too. It refuses empty fields and a name already taken. With
 * ad_switch on, it registers without a password. loginUid and clickInPop are shared with the other
 * user tests. loginUid logs in directly and gives the uid from a parsed LoginEntity, which the
 * tests expect to be null when the login is refused.
 */
package com.beldalia.smoking.ui.user;

import android.app.Activity;
import android.view.View;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.R;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.util.GsonUtil;
import com.beldalia.smoking.util.MD5Util;
import com.beldalia.smoking.util.MainUtil;
import com.beldalia.smoking.util.TokenUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestBase {

    /**
     * Destroys the login activities opened through LoginActivityTest.startLogin, so they do not
     * stay registered on EventBus in later tests.
     */
    @After
    public void destroyLogins() {
        LoginActivityTest.stopLogins();
    }

    /**
     * Sends a direct login request and parses the reply into a LoginEntity. The tests use a null
     * uid to mean the name and password were refused.
     */
    static String loginUid(String name, String pwd) throws Exception {
        String json = RetrofitUtil.getUserRequest().login("login", "com.beldalia.smoking", name, pwd)
                .execute().body().string();
        return GsonUtil.getInstance().fromJson(json, LoginEntity.class).getUid();
    }

    /**
     * Waits only for some popup to exist, then clicks the view with the id in the latest popup's
     * content.
     */
    static void clickInPop(int id) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    @Test
    public void registersFromLoginAfterAgreeingInPopAndLoginCloses() throws Exception {
        LoginActivity login = LoginActivityTest.startLogin();
        login.binding.tvRegister.performClick();
        // Registration is started for a result, which lets login finish itself once registration
        // returns RESULT_OK.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();

        // The register button is enabled only from four characters: "abc" leaves it disabled and
        // "abcd" enables it.
        register.binding.etName.setText("abc");
        assertFalse(register.binding.tvRegister.isEnabled());
        register.binding.etName.setText("abcd");
        assertTrue(register.binding.tvRegister.isEnabled());
        register.binding.etPwd.setText("secret");
        register.binding.tvRegister.performClick();
        clickInPop(R.id.tv_login);
        waitFor(register::isFinishing);

        // The uid stored after registering is the one the backend returns for the new account.
        assertEquals(loginUid("abcd", "secret"), TokenUtil.getUid());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Passes the register result back to login, which finishes on RESULT_OK.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusesEmptyFieldsAndATakenName() throws Exception {
        registerAndLogin("taken", "pw");
        TokenUtil.setUid("");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Without ad_switch, the hide-password toggle is hidden.
        assertEquals(View.GONE, register.binding.tvHideShowPwd.getVisibility());

        register.binding.tvRegister.performClick();
        assertEquals("请输入账号~", ShadowToast.getTextOfLatestToast());
        register.binding.etName.setText("taken");
        register.binding.tvRegister.performClick();
        assertEquals("请输入密码~", ShadowToast.getTextOfLatestToast());

        // Ticks imgPrivate so the request is sent without the popup. The taken name is refused,
        // the activity stays open and no uid is stored.
        register.binding.imgPrivate.performClick();
        register.binding.etPwd.setText("other");
        register.binding.tvRegister.performClick();
        waitFor(() -> "该账号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertEquals("", TokenUtil.getUid());
    }

    @Test
    public void registersWithoutPasswordWhenTheSwitchIsOn() throws Exception {
        MainUtil.getInstance().putBoolean("ad_switch", true);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals(View.VISIBLE, register.binding.tvHideShowPwd.getVisibility());
        // With ad_switch on, the toggle hides the password field and registration goes ahead
        // without a password. The account can then log in with its name MD5-encoded twice.
        register.binding.tvHideShowPwd.performClick();
        assertEquals(View.GONE, register.binding.etPwd.getVisibility());

        register.binding.imgPrivate.performClick();
        register.binding.etName.setText("13800001111");
        register.binding.tvRegister.performClick();
        waitFor(register::isFinishing);

        assertEquals(loginUid("13800001111", MD5Util.encode(MD5Util.encode("13800001111"))), TokenUtil.getUid());
    }
}
