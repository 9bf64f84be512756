package com.beldalia.smoking.ui.ad.no_ad;

import android.os.Bundle;
import android.view.View;

import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.databinding.AdCloseModeActivityBinding;
import com.beldalia.smoking.util.ScreenUtil;

/**
 * 去除广告
 * Stand-in for the no-ad purchase screen of a billing service that is not rebuilt here. With no
 * billing service there is nothing to buy from, so the purchase state is always unpaid and the buy
 * entry only says so; nothing grants the no-ad mode.
 */
public class ADCloseModeActivity extends BaseActivity {

    AdCloseModeActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = AdCloseModeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("去除广告");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {
        binding.tvInfo.setText(isPaid() ? "已开通免广告" : "未开通免广告");
    }

    @Override
    protected void loadData() {
        setData();
    }

    @Override
    protected void onViewClicked() {
        binding.tvBuy.setOnClickListener(v -> {
            showShortToast("支付服务不可用，未开通免广告");
            setData();
        });
    }

    /**
     * The billing service's purchase query. No billing service is rebuilt, so no purchase exists.
     */
    private boolean isPaid() {
        return false;
    }
}
