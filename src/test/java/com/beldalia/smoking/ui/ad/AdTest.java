/*
 * Covers the ad features of MyActivity, which are governed by the stored ad_switch flag and the
 * last_show_ad_time day stamp. With the switch off, the no-ad entry is hidden, no popup is shown
 * and no stamp is written. With it on, opening the screen shows a popup and stamps today. The
 * entry leads to ADCloseModeActivity, where a purchase attempt only toasts and leaves the status
 * text unchanged. The popup is shown again only once the stored stamp names another day.
 */
package com.beldalia.smoking.ui.ad;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.R;
import com.beldalia.smoking.ui.ad.no_ad.ADCloseModeActivity;
import com.beldalia.smoking.ui.my.MyActivity;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.MainUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdTest extends AppTestBase {

    /**
     * Builds MyActivity through its full lifecycle and settles pending work, because callers check
     * the popup and the stamp right afterwards.
     */
    private static Activity openMy() {
        Activity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Robolectric keeps the last popup created anywhere in the app, so null means none has been
     * shown during this test.
     */
    private static PopupWindow latestPop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void switchOff_noEntryNoAppStorePop() {
        Activity activity = openMy();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_ad).getVisibility());
        assertNull(latestPop());
        assertEquals("", MainUtil.getInstance().getString("last_show_ad_time"));
    }

    @Test
    public void switchOn_entryUnpaidAndAppStorePopOnceADay() {
        MainUtil.getInstance().putBoolean("ad_switch", true);
        Activity activity = openMy();
        PopupWindow first = latestPop();
        assertNotNull(first);
        assertTrue(first.isShowing());
        assertEquals(DateTimeUtil.getCurTime_ymd_c(), MainUtil.getInstance().getString("last_show_ad_time"));

        View entry = activity.findViewById(R.id.tv_no_ad);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ADCloseModeActivity.class.getName(), intent.getComponent().getClassName());
        Activity noAd = Robolectric.buildActivity(ADCloseModeActivity.class, intent).setup().get();
        assertEquals("未开通免广告", ((TextView) noAd.findViewById(R.id.tv_info)).getText().toString());
        noAd.findViewById(R.id.tv_buy).performClick();
        assertEquals("支付服务不可用，未开通免广告", ShadowToast.getTextOfLatestToast());
        assertEquals("未开通免广告", ((TextView) noAd.findViewById(R.id.tv_info)).getText().toString());

        // The screen is reopened on the same day. The latest popup is still this one, so no new
        // popup was created.
        first.dismiss();
        openMy();
        assertSame(first, latestPop());

        // Back-dating the stamp to another day makes the next opening create and show a fresh
        // popup.
        MainUtil.getInstance().putString("last_show_ad_time", "2020年01月01日");
        openMy();
        assertNotSame(first, latestPop());
        assertTrue(latestPop().isShowing());
    }
}
