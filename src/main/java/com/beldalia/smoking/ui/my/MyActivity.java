/*
 * Builds the "my" screen. After the layout is inflated, it offsets the back button below the
 * status bar, runs two ad-switch checks and requests the phone-state permission. On each resume it
 * reloads the user: with no stored uid it shows a login prompt and the default avatar, otherwise
 * it fetches user info through Retrofit and fills the name, ID and avatar from the parsed reply.
 * The profile and cigarette entries open only after a login check, while the no-ad, permission,
 * feedback and about entries open directly.
 */
package com.beldalia.smoking.ui.my;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.databinding.MyActivityBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.ad.no_ad.ADCloseModeActivity;
import com.beldalia.smoking.ui.ad.no_ad.AppStorePop;
import com.beldalia.smoking.ui.ad.util.AdSwitchUtil;
import com.beldalia.smoking.ui.cigarette.CigaretteActivity;
import com.beldalia.smoking.ui.setting.AboutActivity;
import com.beldalia.smoking.ui.setting.FeedbackActivity;
import com.beldalia.smoking.ui.setting.PermissionActivity;
import com.beldalia.smoking.ui.user.UserInfoActivity;
import com.beldalia.smoking.ui.user.UserInfoEntity;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.GsonUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.LoginUtil;
import com.beldalia.smoking.util.MainUtil;
import com.beldalia.smoking.util.PackageUtil;
import com.beldalia.smoking.util.ScreenUtil;
import com.beldalia.smoking.util.TokenUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @describe 我的
 */
public class MyActivity extends BaseActivity {
    /**
     * Assigned in getLayoutRes; the other methods here read their views through it and assume that
     * call has already happened.
     */
    MyActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = MyActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Gives the back button a top margin equal to the status bar height, leaving the other
        // three margins at 0.
        ScreenUtil.setMargins(binding.imgBack, 0, ScreenUtil.getStatusHeight(this), 0, 0);

        loadAD();

        initPermissions();
    }

    //获取手机权限
    private void initPermissions() {
        // Asks for READ_PHONE_STATE. When a rationale would be shown, the request is cancelled
        // instead, and the checked report is ignored, so this screen behaves the same whether or
        // not the permission is granted.
        Dexter
                .withContext(this)
                .withPermissions(Manifest.permission.READ_PHONE_STATE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.cancelPermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                    }
                })
                .onSameThread()
                .check();
    }

    private void loadAD() {
        // The first switch only reveals the no-ad entry when its callback reports isShow;
        // otherwise the entry's visibility is left as the layout set it.
        new AdSwitchUtil(this, "", true, (adEntity, isShow) -> {
            if (isShow) {
                binding.tvNoAd.setVisibility(View.VISIBLE);
            }
        });

        // The second switch shows the app-store popup at most once per day: the popup is skipped
        // when the stored "last_show_ad_time" string equals today's date string from DateTimeUtil.
        new AdSwitchUtil(this, "", true, (adEntity, isShow) -> {
            if (isShow) {//应用商店弹窗
                //今天已展示过弹窗不再展示
                if (!MainUtil.getInstance().getString("last_show_ad_time").equals(DateTimeUtil.getCurTime_ymd_c())) {
                    AppStorePop pop = new AppStorePop(this);
                    pop.showPopupWindow();
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {
        //如果未登录则显示未登录
        if (isEmpty(TokenUtil.getUid())) {
            binding.tvName.setText("立即登录");
            binding.tvId.setText("登录后可体验更多功能");
            setUserHead(null);
            return;
        }

        //加载用户信息
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() can be null for an unsuccessful HTTP reply. That NullPointerException
                    // is caught below together with read and JSON errors, which are only printed,
                    // so the views keep their previous texts.
                    String data = response.body().string();
                    LogUtil.e(data);

                    Type type = new TypeToken<UserInfoEntity>() {
                    }.getType();
                    UserInfoEntity userInfoEntity = GsonUtil.getInstance().fromJson(data, type);
                    if (userInfoEntity.getStatus() == 0) {
                        // Without a name, the label falls back to "用户" plus the uid; for example,
                        // uid 1024 gives "用户1024".
                        if (isEmpty(userInfoEntity.getName())) {
                            binding.tvName.setText("用户" + userInfoEntity.getUid());
                        } else {
                            binding.tvName.setText(userInfoEntity.getName());
                        }

                        binding.tvId.setText("ID：" + userInfoEntity.getUid());
                        setUserHead(userInfoEntity);
                    } else {
                        showShortToast(userInfoEntity.getMsg());
                    }
                } catch (IOException |
                        NullPointerException |
                        JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only shows a toast, and the header keeps what it showed
                // before.
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    //加载用户头像
    private void setUserHead(UserInfoEntity userInfoEntity) {
        // Null is passed in the logged-out case and gets the default head image.
        if (userInfoEntity == null) {
            Glide.with(this).load(R.mipmap.ic_default_head).into(binding.imgUserHead);
            return;
        }

        if (isEmpty(userInfoEntity.getUserpic())) {
            Glide.with(this).load(R.mipmap.ic_default_head).into(binding.imgUserHead);
        } else {
            // For a remote picture, the default head is shown while loading and again if loading
            // fails.
            Glide.with(this).load(userInfoEntity.getUserpic()).placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head).into(binding.imgUserHead);
        }
    }

    @Override
    public void onViewClicked() {
        //返回
        binding.imgBack.setOnClickListener(v -> finish());

        //登录
        binding.rlLogin.setOnClickListener(v -> {
            // The profile screen opens only when LoginUtil.isLogin returns true; otherwise the
            // click ends here.
            if (!LoginUtil.isLogin(this)) {
                return;
            }

            startActivity(UserInfoActivity.class);
        });

        //香烟
        binding.tvCigarette.setOnClickListener(v -> {
            // Same login gate as the profile entry, applied before the cigarette screen opens.
            if (!LoginUtil.isLogin(this)) {
                return;
            }

            startActivity(CigaretteActivity.class);
        });

        //去除广告
        binding.tvNoAd.setOnClickListener(v -> startActivity(ADCloseModeActivity.class));

        //权限管理
        binding.tvPermission.setOnClickListener(v -> startActivity(PermissionActivity.class));

        //意见反馈
        binding.tvFeedback.setOnClickListener(v -> startActivity(FeedbackActivity.class));

        //关于我们
        binding.tvAboutUs.setOnClickListener(v -> startActivity(AboutActivity.class));
    }

    @Override
    public void onResume() {
        // Calling loadData on every resume means changes made on other screens appear once this
        // one is back in view.
        super.onResume();

        //刷新用户数据
        loadData();
    }
}
