package com.beldalia.smoking.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.databinding.PermissionActivityBinding;
import com.beldalia.smoking.util.ScreenUtil;

/**
 * 权限管理
 * Shows whether each permission the app asks for at run time is granted (READ_PHONE_STATE, asked
 * on the my page; INTERNET is a normal permission and always granted). Tapping an entry opens the
 * system settings page of this app, where it can be changed.
 */
public class PermissionActivity extends BaseActivity {

    PermissionActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = PermissionActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("权限管理");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        binding.tvInfo.setText(granted ? "已允许" : "未允许");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {
        binding.llReadPhoneStase.setOnClickListener(v -> toSetting());
    }

    //打开系统的应用详情设置
    private void toSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        //从设置返回后刷新权限状态
        setData();
    }
}
