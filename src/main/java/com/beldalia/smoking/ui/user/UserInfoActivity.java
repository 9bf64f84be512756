/*
 * Loads the current account from the user request service and fills the header. It also keeps the
 * account name for the password page and clears the stored uid on logout. On status 0, loadData
 * fills the name, ID and avatar; otherwise it shows the server's msg. name is set only when the
 * server sends a non-empty name. Until then, and for an account without a name, the password page
 * gets an empty string.
 */
package com.beldalia.smoking.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.databinding.UserInfoActivityBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.util.GsonUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.PackageUtil;
import com.beldalia.smoking.util.ScreenUtil;
import com.beldalia.smoking.util.TokenUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户信息
 * Shows the logged-in account (head, name, ID), opens PwdActivity and logs out.
 */
public class UserInfoActivity extends BaseActivity {
    UserInfoActivityBinding binding;

    /**
     * The account name from the info call. PwdActivity gets it as "data": with the old password
     * left blank it uses MD5(MD5(name)), the password of an account registered without one.
     */
    private String name = "";

    @Override
    protected View getLayoutRes() {
        binding = UserInfoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("用户信息");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String data = response.body().string();
                    LogUtil.e(data);

                    Type type = new TypeToken<UserInfoEntity>() {
                    }.getType();
                    // Parsed straight into UserInfoEntity, which carries status and msg next to
                    // the account fields, so no separate envelope step is needed.
                    UserInfoEntity userInfoEntity = GsonUtil.getInstance().fromJson(data, type);
                    if (userInfoEntity.getStatus() == 0) {
                        // Without a name the title falls back to "用户" plus the uid: uid 12 shows
                        // 用户12, and name stays "".
                        if (isEmpty(userInfoEntity.getName())) {
                            binding.tvName.setText("用户" + userInfoEntity.getUid());
                        } else {
                            name = userInfoEntity.getName();
                            binding.tvName.setText(name);
                        }

                        binding.tvId.setText(userInfoEntity.getUid());
                        // An empty picture URL loads the bundled default head directly. Otherwise
                        // the default head covers both the loading time and a failed load.
                        if (isEmpty(userInfoEntity.getUserpic())) {
                            Glide.with(UserInfoActivity.this).load(R.mipmap.ic_default_head).into(binding.imgUserHead);
                        } else {
                            Glide.with(UserInfoActivity.this).load(userInfoEntity.getUserpic()).placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head).into(binding.imgUserHead);
                        }
                    } else {
                        showShortToast(userInfoEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    // A null body or bad JSON ends here with no toast, and the views keep what the
                    // layout gave them.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only shows a toast. The page stays open and the fields stay as
                // they were.
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    protected void onViewClicked() {
        //修改密码
        binding.tvPwd.setOnClickListener(v -> {
            Intent intent = new Intent(this, PwdActivity.class);
            // Passes whatever name holds at the time of the tap: "" if the info call has not
            // succeeded or gave no name.
            intent.putExtra("data", name);
            startActivity(intent);
        });

        //退出登录
        binding.tvLogout.setOnClickListener(v -> {
            // Clearing the stored uid is all the logout does; no server call is made here.
            TokenUtil.setUid("");
            showShortToast("已退出登录");
            finish();
        });
    }
}
