/*
 * Checks PwdActivity, opened with the intent UserInfoActivity starts for it. The cases are a
 * successful change, local refusals of empty or mismatched new passwords, a wrong old password
 * refused by the backend, and a change with a blank old password for an account whose password was
 * derived from its name. loginUid sends a direct login request, and through it each test checks
 * which password the backend now accepts.
 */
package com.beldalia.smoking.ui.user;

import android.content.Intent;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.util.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.beldalia.smoking.ui.user.RegisterActivityTest.loginUid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PwdActivityTest extends AppTestBase {

    /** Opens PwdActivity the way UserInfoActivity does, once it shows the account. */
    private static PwdActivity openFromUserInfo(String shownName) {
        // Waits until the account name is shown, so the user info has loaded before the tap. The
        // intent UserInfoActivity starts is then reused to build PwdActivity, keeping whatever
        // extras it carries.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> shownName.equals(info.binding.tvName.getText().toString()));
        info.binding.tvPwd.performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(PwdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PwdActivity.class, intent).setup().get();
    }

    /**
     * Fills the old password and the two new-password fields, then taps confirm.
     */
    private static void submit(PwdActivity pwd, String old, String pwd1, String pwd2) {
        pwd.binding.etOldPwd.setText(old);
        pwd.binding.etPwd.setText(pwd1);
        pwd.binding.etPwd2.setText(pwd2);
        pwd.binding.tvSure.performClick();
    }

    @Test
    public void changesPasswordAndTheNewOneLogsIn() throws Exception {
        String uid = registerAndLogin("user1", "old1");
        PwdActivity pwd = openFromUserInfo("user1");
        submit(pwd, "old1", "new1", "new1");
        waitFor(() -> "修改成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(uid, loginUid("user1", "new1"));
        assertNull(loginUid("user1", "old1"));
    }

    @Test
    public void refusesEmptyMismatchedAndWrongOldPasswords() throws Exception {
        String uid = registerAndLogin("user1", "old1");
        PwdActivity pwd = openFromUserInfo("user1");
        submit(pwd, "old1", "", "");
        assertEquals("请填写新密码~", ShadowToast.getTextOfLatestToast());
        // Cleared because the next case expects the same toast text, which would otherwise still
        // be there from the first case.
        ShadowToast.reset();
        submit(pwd, "old1", "new1", "");
        assertEquals("请填写新密码~", ShadowToast.getTextOfLatestToast());
        submit(pwd, "old1", "new1", "new2");
        assertEquals("密码输入不一致，请重新输入~", ShadowToast.getTextOfLatestToast());

        submit(pwd, "bad", "new1", "new1");
        // Waits for the confirm button to be enabled again, which marks the end of the request.
        // Only then is the toast read.
        waitFor(pwd.binding.tvSure::isEnabled);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // The old password still logs in and the new one does not, so the refused change stored
        // nothing.
        assertEquals(uid, loginUid("user1", "old1"));
        assertNull(loginUid("user1", "new1"));
    }

    @Test
    public void changesPasswordOfAnAccountMadeWithoutOneWithTheOldLeftBlank() throws Exception {
        String name = "13700003333";
        // the password registerNoPwd gives an account made without one
        String uid = registerAndLogin(name, MD5Util.encode(MD5Util.encode(name)));
        PwdActivity pwd = openFromUserInfo(name);
        // For such an account, a blank old password is accepted and the new one takes over.
        submit(pwd, "", "new1", "new1");
        waitFor(() -> "修改成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(uid, loginUid(name, "new1"));
    }
}
