/*
 * Supplies one page per TabBean to a ViewPager: a history page when the given type is 0, otherwise
 * a chart page that receives the type, with the tab's title as the page title.
 */
package com.beldalia.smoking.ui.record.tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    private List<TabBean> mData;
    private int type;

    public PagerAdapter(FragmentManager fm, List<TabBean> mData, int type) {
        // Only the visible page is moved to the resumed state; neighbouring pages kept alive by
        // the pager stay merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mData = mData;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (type == 0) {
            return new RecordHistoryFragment(mData.get(position));
        } else {
            return new RecordChartFragment(type, mData.get(position));
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getTitle();
    }

}
