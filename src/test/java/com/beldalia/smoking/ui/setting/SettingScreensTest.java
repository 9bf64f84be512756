/*
 * Covers the smaller settings screens: feedback submission, the about page, the permission page
 * and the privacy pop-up binding. The feedback case reads the shared server's private list of
 * received feedback by reflection. Because it holds the same list object, submissions show up in
 * it without another read. The permission case grants the permission while the screen is open and
 * then pauses and resumes it, showing that the displayed state is refreshed on resume.
 */
package com.beldalia.smoking.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.R;
import com.beldalia.smoking.databinding.PrivatePopBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingScreensTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedback_emptyRefused_filledReachesServer() throws Exception {
        Field field = StandInServer.class.getDeclaredField("feedback");
        field.setAccessible(true);
        // This is the server's own list object, so items added by a later submission are visible
        // through received.
        List<Map<String, Object>> received = (List<Map<String, Object>>) field.get(server);

        Activity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_msg)).setText("   ");
        activity.findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals("请输入反馈内容~", ShadowToast.getTextOfLatestToast());
        assertTrue(received.isEmpty());

        ((TextView) activity.findViewById(R.id.et_name)).setText("张三");
        ((TextView) activity.findViewById(R.id.et_phone)).setText("13800000000");
        ((TextView) activity.findViewById(R.id.et_msg)).setText("希望能导出记录");
        activity.findViewById(R.id.tv_send).performClick();
        // A successful send finishes the screen, and the success toast is checked once it is
        // finishing.
        waitFor(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈~", ShadowToast.getTextOfLatestToast());
        // Exactly one submission arrives. Besides the three typed fields, the app adds its name,
        // version and channel under the keys appname, appvison and appqudao.
        assertEquals(1, received.size());
        Map<String, Object> item = received.get(0);
        assertEquals("张三", item.get("name"));
        assertEquals("13800000000", item.get("tel"));
        assertEquals("希望能导出记录", item.get("context"));
        assertEquals("抽烟记录", item.get("appname"));
        assertEquals("1.0.0", item.get("appvison"));
        assertEquals("official", item.get("appqudao"));
    }

    @Test
    public void about_showsNameAndVersion() {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("抽烟记录", text(activity, R.id.tv_name));
        assertEquals("版本号：1.0.0", text(activity, R.id.tv_version));
    }

    @Test
    public void permission_showsStateOpensSettingsAndRefreshesOnReturn() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        Activity activity = controller.get();
        // The permission is not granted at start, so the not-allowed text shows.
        assertEquals("未允许", text(activity, R.id.tv_info));
        activity.findViewById(R.id.ll_read_phone_stase).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The tap opens the system's app-details settings for this package through a package: URI.
        assertEquals("package:com.beldalia.smoking", intent.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Pausing and resuming the screen makes it show the newly granted state.
        controller.pause().resume();
        assertEquals("已允许", text(activity, R.id.tv_info));
    }

    @Test
    public void privatePopBinding_bindsEveryView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivatePopBinding binding = PrivatePopBinding.inflate(LayoutInflater.from(activity));
        // The binding's root is the lLayoutBg view itself, not a wrapper around it.
        assertSame(binding.getRoot(), binding.lLayoutBg);
    }
}
