/*
 * Fills the header and the name and version once, in initHeaderView. The data, loading and click
 * hooks are all empty, so nothing on this page changes after it is built.
 */
package com.beldalia.smoking.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.databinding.AboutActivityBinding;
import com.beldalia.smoking.util.PackageUtil;
import com.beldalia.smoking.util.ScreenUtil;

/**
 * 关于我们
 * Shows the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    AboutActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = AboutActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Moves the title bar down by the status bar's height, so it sits below the status bar
        // instead of under it.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("关于我们");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        // Name and version are read from PackageUtil each time the page is created, so they follow
        // the installed build and need no string kept in step by hand.
        binding.tvName.setText(PackageUtil.getAppName(this));
        binding.tvVersion.setText("版本号：" + PackageUtil.getVersionName(this));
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
