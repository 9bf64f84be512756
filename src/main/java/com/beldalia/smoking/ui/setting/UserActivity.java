/*
 * Shows the user agreement screen, first from a bundled asset and then from the server when the
 * request succeeds. getLayoutRes inflates the binding that every other method uses, so it has to
 * run before them. initHeaderView sets up the title bar and fills tvContent with the asset HTML,
 * with each "xxxx" replaced by the app name. loadData asks the server for the agreement by package
 * name. On success a user flag of "1" swaps in the server's HTML text, and any other value shows
 * the web view and loads the server's link instead.
 */
package com.beldalia.smoking.ui.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.AgreementActivityBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.PackageUtil;
import com.beldalia.smoking.util.ScreenUtil;
import com.beldalia.smoking.util.StringUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserActivity extends BaseActivity {

    AgreementActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = AgreementActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {
        RetrofitUtil.getUserRequest().getXieyi(PackageUtil.getPackageName(this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body throws NullPointerException here. The catch below only
                            // prints it, so the asset text stays on screen.
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity result = parseResult(json);
                            // A null result or entity returns quietly, keeping the text set by
                            // initHeaderView.
                            if (result == null)
                                return;
                            if (result.isSuccess()) {
                                Type type = new TypeToken<XieyiEntity>() {
                                }.getType();
                                XieyiEntity entity = parseData(json, type);
                                if (entity == null)
                                    return;
                                // Only the exact string "1" picks the HTML text. A missing flag
                                // makes equals throw NullPointerException, which the catch below
                                // handles.
                                if (entity.getUser().equals("1")) {
                                    binding.tvContent.setText(Html.fromHtml(entity.getUsercontext().replace("xxxx", getResources().getString(R.string.app_name))));
                                } else {
                                    binding.webView.setVisibility(View.VISIBLE);
                                    // The app name goes through StringUtil.encode before it
                                    // replaces "xxxx", because here it lands in a link rather than
                                    // in displayed text.
                                    binding.webView.loadUrl(entity.getUserlink().replace("xxxx", StringUtil.encode(getResources().getString(R.string.app_name))));
                                }
                            } else {
                                result.getError();
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // A top margin equal to the status bar height pushes the title bar below the status bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("用户协议");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        // The asset text is shown right away, so the screen has content even when the request
        // fails or returns nothing usable.
        String txt = StringUtil.initAssets(this, "user_content.txt");
        binding.tvContent.setText(Html.fromHtml(txt.replace("xxxx", getResources().getString(R.string.app_name))));
    }

    @Override
    protected void onViewClicked() {

    }

}
