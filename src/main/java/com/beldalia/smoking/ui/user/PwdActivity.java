/*
 * Shows the change-password form and sends the request. Three checkboxes each reveal or mask their
 * own password field through setUI(). The confirm button requires a matching, non-empty new
 * password. An empty old password is replaced in resetPwd() by a value derived from the intent
 * extra "data". The confirm button is disabled while the request runs and re-enabled by either
 * callback.
 */
package com.beldalia.smoking.ui.user;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonSyntaxException;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.PwdActivityBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.MD5Util;
import com.beldalia.smoking.util.PackageUtil;
import com.beldalia.smoking.util.ScreenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改密码
 */
public class PwdActivity extends BaseActivity {

    PwdActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = PwdActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("修改密码");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        showInput(binding.etOldPwd);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {
        setUI(binding.cbOldPwd, binding.etOldPwd);
        setUI(binding.cbPwd, binding.etPwd);
        setUI(binding.cbPwd2, binding.etPwd2);
        binding.tvSure.setOnClickListener(v -> {
            String oldPwd = binding.etOldPwd.getText().toString();
            String pwd = binding.etPwd.getText().toString();
            String pwd2 = binding.etPwd2.getText().toString();
            // The old password is not checked here; an empty one is handled in resetPwd().
            // Example: "abc" and "abd" fail the equality test, while "abc" typed twice goes on.
            if (isEmpty(pwd)) {
                showShortToast("请填写新密码~");
                return;
            }
            if (isEmpty(pwd2)) {
                showShortToast("请填写新密码~");
                return;
            }
            if (!pwd.equals(pwd2)) {
                showShortToast("密码输入不一致，请重新输入~");
                return;
            }
            resetPwd(oldPwd, pwd);
        });
    }

    /**
     * Binds one checkbox to one field: checked shows the text, unchecked masks it again.
     */
    private void setUI(CheckBox checkBox, EditText editText) {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // 光标移到末尾
            editText.setSelection(editText.getText().toString().length());
        });
    }

    @Override
    protected void setData() {

    }

    private void resetPwd(String oldPwd, String newPwd) {
        // Disabled to block repeat submissions until one of the callbacks below re-enables it.
        binding.tvSure.setEnabled(false);
        // With no old password typed, the extra "data" is passed through MD5Util.encode twice, the
        // same derivation loginNoPwd() in the login and register screens applies to the account
        // name.
        if (isEmpty(oldPwd)) {
            oldPwd = getIntent().getStringExtra("data");
            oldPwd = MD5Util.encode(MD5Util.encode(oldPwd));
        }
        // The new password is passed before the old one and is sent as typed.
        RetrofitUtil.getUserRequest().resetPwd("updatepass",
                        PackageUtil.getPackageName(this),
                        newPwd, oldPwd)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        binding.tvSure.setEnabled(true);
                        try {
                            String json = response.body().string();

                            LogUtil.e(json);
                            ResultEntity resultEntity = parseResult(json);
                            // A null result from parseResult() ends handling without a toast; the
                            // button has already been re-enabled above.
                            if (resultEntity == null) return;
                            if (resultEntity.isSuccess()) {
                                showShortToast("修改成功~");
                            } else {
                                resultEntity.getError();
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        binding.tvSure.setEnabled(true);
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }
}
