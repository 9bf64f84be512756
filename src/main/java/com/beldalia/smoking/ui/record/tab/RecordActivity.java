/*
 * Builds a scrolling strip of period tabs and hands the list to PagerAdapter, together with the
 * type taken from the launching intent. Each year from 2023 through the current year gets one year
 * tab followed by twelve month tabs. The title comes from the intent's name extra and the back
 * arrow finishes the screen. The pager opens on the tab for the current month.
 */
package com.beldalia.smoking.ui.record.tab;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.databinding.RecordActivityBinding;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.ScreenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity {
    RecordActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = RecordActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0,
                ScreenUtil.getStatusHeight(this), 0, 0);
        // A missing type extra falls back to 1, which PagerAdapter treats as a chart page; only 0
        // selects the history page.
        int type = getIntent().getIntExtra("type", 1);
        String name = getIntent().getStringExtra("name");
        binding.includeToolbar.titleBar.setTitleText(name);
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        List<TabBean> mData = new ArrayList<>();
        int index = 0;
        int currentPage = 0;
        int startYear = 2023;
        int endYear = DateTimeUtil.getCurYear();
        int endMonth = DateTimeUtil.getCurMonth();
        DecimalFormat format = new DecimalFormat("00");
        // Indices run on across years. For example, with a current date in March 2024, 2023 takes
        // indices 0 to 12, the 2024 year tab is 13 and March lands at 16, which becomes
        // currentPage. Months after the current one are still added.
        for (int y = startYear; y <= endYear; y++) {
            for (int m = 1; m <= 12; m++) {
                //添加年tab
                if (m == 1) {
                    mData.add(new TabBean(index, y + "年", y + "年", 1));
                    index++;
                }
                //添加月tab
                mData.add(new TabBean(index, format.format(m) + "月",
                        y + "年" + format.format(m) + "月", 2));
                //计算到达当前的年月在pager中的位置
                if (y == endYear && m == endMonth) {
                    currentPage = index;
                }
                index++;
            }
        }

        for (TabBean tabBean : mData) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(tabBean.getTitle());
            binding.tabLayout.addTab(tab);
        }
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), mData, type);
        binding.viewPager.setAdapter(adapter);
        // Posted so it runs after the views are laid out; setupWithViewPager then rebuilds the
        // tabs from the adapter's page titles, replacing the ones added above.
        binding.tabLayout.post(() -> binding.tabLayout.setupWithViewPager(binding.viewPager));
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabLayout.Tab tab = binding.tabLayout.getTabAt(currentPage);
        binding.tabLayout.selectTab(tab);
        binding.viewPager.setCurrentItem(currentPage);

    }


    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {

    }
}
