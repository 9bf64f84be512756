/*
 * Shows the privacy policy, first from a bundled asset and then from the server. initHeaderView
 * fills the text view from the asset at once. loadData asks for the agreement answer. On success
 * it either writes inline HTML over that text or shows the WebView with a link. Both sources swap
 * the placeholder "xxxx" for the app name. If the call fails or the answer cannot be parsed, the
 * asset text stays.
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

/**
 * 隐私政策
 * Shows the privacy policy the way UserActivity shows the agreement: the bundled asset text first,
 * replaced by the server's yinsi* fields when they arrive.
 */
public class PrivateActivity extends BaseActivity {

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
        // The request is keyed by package name. The same json is parsed twice: first for the
        // status envelope, then for XieyiEntity.
        RetrofitUtil.getUserRequest().getXieyi(PackageUtil.getPackageName(this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity result = parseResult(json);
                            // A null result ends the handling, and the asset text set in
                            // initHeaderView stays on screen.
                            if (result == null)
                                return;
                            if (result.isSuccess()) {
                                Type type = new TypeToken<XieyiEntity>() {
                                }.getType();
                                // A null entity also ends the handling, with no toast.
                                XieyiEntity entity = parseData(json, type);
                                if (entity == null)
                                    return;
                                // "1" shows yinsicontext inline as HTML, anything else loads
                                // yinsilink in the WebView.
                                if (entity.getYinsi().equals("1")) {
                                    // The app name goes in unencoded here, because it becomes part
                                    // of HTML text.
                                    binding.tvContent.setText(Html.fromHtml(entity.getYinsicontext().replace("xxxx", getResources().getString(R.string.app_name))));
                                } else {
                                    binding.webView.setVisibility(View.VISIBLE);
                                    // The app name is URL-encoded here because it goes into a
                                    // link, where spaces or Chinese characters would otherwise
                                    // break the URL.
                                    binding.webView.loadUrl(entity.getYinsilink().replace("xxxx", StringUtil.encode(getResources().getString(R.string.app_name))));
                                }
                            } else {
                                result.getError();
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            // A missing yinsi field makes equals throw a NullPointerException,
                            // which is caught here and leaves the asset text shown.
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
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("隐私政策");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        // The bundled text is shown before any network answer arrives, so the page has content
        // even when offline.
        String txt = StringUtil.initAssets(this, "private_content.txt");
        binding.tvContent.setText(Html.fromHtml(txt.replace("xxxx", getResources().getString(R.string.app_name))));
    }

    @Override
    protected void onViewClicked() {

    }

}
