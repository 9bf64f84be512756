/*
 * Drives MainActivity under Robolectric in two states, chosen by the stored first_run flag. With
 * the flag left unset, the activity forwards to CigaretteInitActivity and finishes itself. With
 * first_run false, it stays open and hosts three fragments in a fixed tab order. Its view pager
 * and bottom radio buttons then follow each other in both directions.
 */
package com.beldalia.smoking.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.databinding.ActivityMainBinding;
import com.beldalia.smoking.ui.calendar.CalendarFragment;
import com.beldalia.smoking.ui.cigarette.CigaretteInitActivity;
import com.beldalia.smoking.ui.record.RecordTypeFragment;
import com.beldalia.smoking.ui.smoke.SmokeFragment;
import com.beldalia.smoking.util.MainUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher hands a first start over to CigaretteInitActivity; later starts show the
 * three tabs, switched by the bottom radio group.
 */
public class MainActivityTest extends AppTestBase {

    @Test
    public void firstStartOpensCigaretteInit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CigaretteInitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartShowsThreeTabs() {
        // This must be written before the activity is built, because the first-run branch is taken
        // during setup. The first test leaves the key unset.
        MainUtil.getInstance().putBoolean("first_run", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This runs before any fragments are counted, so that work queued during setup has had a
        // chance to add the pages.
        settle();
        assertFalse(activity.isFinishing());
        ActivityMainBinding binding = activity.binding;
        assertEquals(3, binding.viewPager.getAdapter().getCount());
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, fragments.size());
        assertTrue(fragments.get(0) instanceof SmokeFragment);
        assertTrue(fragments.get(1) instanceof CalendarFragment);
        assertTrue(fragments.get(2) instanceof RecordTypeFragment);

        // A radio click moves the pager, and a pager move checks the matching radio. Here radio2
        // goes to page 2, setting page 1 checks radio1, and radio0 returns to page 0.
        binding.radio2.performClick();
        assertEquals(2, binding.viewPager.getCurrentItem());
        binding.viewPager.setCurrentItem(1);
        assertTrue(binding.radio1.isChecked());
        binding.radio0.performClick();
        assertEquals(0, binding.viewPager.getCurrentItem());
    }
}
