/*
 * Collects feedback from three fields and posts it through the user request service. The click
 * handler checks the message first. feedback then disables the send button until the call ends
 * either way. On a success answer the page thanks the user and closes. Other answers and parse
 * errors leave the page open with the text still in the fields.
 */
package com.beldalia.smoking.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.FeedbackActivityBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.PackageUtil;
import com.beldalia.smoking.util.ScreenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈
 * Sends name, phone and message with the app's name, version and channel. An empty message is
 * refused before anything is sent.
 */
public class FeedbackActivity extends BaseActivity {

    FeedbackActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = FeedbackActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("意见反馈");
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

    }

    @Override
    protected void onViewClicked() {
        // Name and phone are optional and are sent as typed, empty or not.
        binding.tvSend.setOnClickListener(v -> {
            String name = binding.etName.getText().toString();
            String phone = binding.etPhone.getText().toString();
            String msg = binding.etMsg.getText().toString();
            // A message of spaces only counts as empty: "  " trims to "" and is refused. The
            // untrimmed text is what gets sent.
            if (isEmpty(msg.trim())) {
                showShortToast("请输入反馈内容~");
                return;
            }
            feedback(name, phone, msg);
        });
    }

    private void feedback(String name, String phone, String msg) {
        // Disabled here and enabled again first thing in both callbacks, so a second tap cannot
        // send a duplicate while a request is running.
        binding.tvSend.setEnabled(false);
        RetrofitUtil.getUserRequest().feedback(name, phone, msg,
                        PackageUtil.getAppName(this),
                        PackageUtil.getVersionName(this),
                        PackageUtil.getChannel(this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        binding.tvSend.setEnabled(true);
                        try {
                            // body() is null for an HTTP error status. The NullPointerException
                            // that follows is caught below, and the button has already been
                            // enabled again.
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity resultEntity = parseResult(json);
                            // A null from parseResult ends the handling with no toast, and the
                            // page stays open.
                            if (resultEntity == null) return;
                            if (resultEntity.isSuccess()) {
                                showShortToast("提交成功，感谢您的反馈~");
                                finish();
                            } else {
                                resultEntity.getError();
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        binding.tvSend.setEnabled(true);
                        // On a network failure the fields keep their text, so the user can tap
                        // send again.
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }
}
