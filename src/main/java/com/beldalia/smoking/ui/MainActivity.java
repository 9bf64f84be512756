/*
 * Sends the first launch to cigarette setup and otherwise builds the app's three main pages.
 * initHeaderView either hands off and finishes, or sets the status bar and calls initView, which
 * builds the pager. onViewClicked links the bottom radio group and the pager both ways. A tap on a
 * button switches the page, and a swipe checks the matching button, so the two always show the
 * same tab.
 */
package com.beldalia.smoking.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.databinding.ActivityMainBinding;
import com.beldalia.smoking.ui.calendar.CalendarFragment;
import com.beldalia.smoking.ui.cigarette.CigaretteInitActivity;
import com.beldalia.smoking.ui.record.RecordTypeFragment;
import com.beldalia.smoking.ui.smoke.SmokeFragment;
import com.beldalia.smoking.util.MainUtil;

/**
 * 主界面
 * The launcher. Until "first_run" has been set (CigaretteInitActivity sets it to false), it hands
 * over to CigaretteInitActivity and finishes. Otherwise it shows three tabs, home, calendar and
 * records, in a pager switched by the bottom radio group.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set in getLayoutRes, and every other method reaches its views through it, so getLayoutRes
     * has to run before any of them.
     */
    ActivityMainBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        //首次启动先录入香烟
        if (MainUtil.getInstance().getBoolean("first_run", true)) {
            // Unset, "first_run" reads as true, so a fresh install always takes this branch.
            startActivity(CigaretteInitActivity.class);
            // finish() takes this activity off the back stack, and the return skips the status bar
            // and pager setup for it.
            finish();
            return;
        }

        setBackgroundStatusBar();
        initView();
    }

    @Override
    protected void initView() {
        // All three pages keep their views; only the shown tab is resumed, so SmokeFragment and
        // CalendarFragment reload when their tab comes back.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it has no fragment for that
                // position yet, so each page is built once. Any position other than 0 or 1 gives
                // the records page.
                if (position == 0) {
                    return new SmokeFragment();
                } else if (position == 1) {
                    return new CalendarFragment();
                } else {
                    return new RecordTypeFragment();
                }
            }

            @Override
            public int getCount() {
                // Must agree with the three radio buttons and with the branches of getItem and
                // onPageSelected. A higher count without new branches would give extra records
                // pages.
                return 3;
            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {
        // Passing false switches pages without the slide animation. The switch then fires
        // onPageSelected, which checks the same button again. Checking a button that is already
        // checked does not fire this listener, so the two listeners do not loop.
        binding.bottomRadio.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_0) {
                binding.viewPager.setCurrentItem(0, false);
            } else if (checkedId == R.id.radio_1) {
                binding.viewPager.setCurrentItem(1, false);
            } else if (checkedId == R.id.radio_2) {
                binding.viewPager.setCurrentItem(2, false);
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 2, the last page, falls through to the else branch.
                if (position == 0) {
                    binding.radio0.setChecked(true);
                } else if (position == 1) {
                    binding.radio1.setChecked(true);
                } else {
                    binding.radio2.setChecked(true);
                }
            }
        });
    }
}
