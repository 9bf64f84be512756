package com.beldalia.smoking.ui.ad.no_ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BasePop;
import com.beldalia.smoking.databinding.AppStorePopBinding;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.MainUtil;
import com.beldalia.smoking.util.ScreenUtil;

/**
 * Stand-in for the app-store rating prompt of an app-store service that is not rebuilt here: it
 * only opens the store's page of this app through a plain market:// intent. Showing it records
 * today in "last_show_ad_time" (DateTimeUtil.getCurTime_ymd_c, the form MyActivity compares), so
 * MyActivity shows it at most once a day.
 */
public class AppStorePop extends BasePop {
    AppStorePopBinding binding;

    public AppStorePop(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = AppStorePopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.app_store_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.8));
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvToAppStore.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showShortToast("未找到应用商店");
            }
            dismiss();
        });
    }

    @Override
    public void showPopupWindow() {
        //记录今天已展示
        MainUtil.getInstance().putString("last_show_ad_time", DateTimeUtil.getCurTime_ymd_c());
        super.showPopupWindow();
    }
}
