/*
 * Shows the account login screen and sends one of three login requests. The login button runs
 * check(), which validates the fields and may first ask for consent through LoginPop. check() then
 * hands off to loginCheck() to choose password login or password-free login. A ThirdLoginEntity
 * posted on EventBus while the screen is registered starts the WeChat request in loginByWx(). Each
 * successful reply stores the returned uid through TokenUtil and closes the screen, and a
 * RESULT_OK from RegisterActivity closes it too.
 */
package com.beldalia.smoking.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.databinding.LoginActivityBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.ad.util.AdSwitchUtil;
import com.beldalia.smoking.ui.setting.FeedbackActivity;
import com.beldalia.smoking.ui.setting.PrivateActivity;
import com.beldalia.smoking.ui.setting.UserActivity;
import com.beldalia.smoking.util.GsonUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.MD5Util;
import com.beldalia.smoking.util.MobileInfoUtil;
import com.beldalia.smoking.util.PackageUtil;
import com.beldalia.smoking.util.ScreenUtil;
import com.beldalia.smoking.util.TokenUtil;
import com.beldalia.smoking.widget.dialog.MyProgressDialog;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Set in getLayoutRes(); the other methods reach views only through it, so getLayoutRes() must
     * run before initHeaderView() and onViewClicked().
     */
    LoginActivityBinding binding;

    /**
     * Matched in onActivityResult() to recognise the result of RegisterActivity.
     */
    private static int REGISTER_CODE = 1;     //注册
    /**
     * Written only by the AdSwitchUtil callback; while false, check() rejects an empty password.
     */
    private boolean noPwd = false;            //是否显示无需密码登录
    private MyProgressDialog dialog;
    /**
     * Toggled by imgPrivate and set to true when LoginPop is confirmed; check() opens LoginPop
     * while it is false.
     */
    private boolean isAgree = false;          //是否同意隐私协议

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected View getLayoutRes() {
        binding = LoginActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy(); without it onMessageEvent() never receives
        // third-party login results.
        EventBus.getDefault().register(this);
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.flTitle, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        dialog = new MyProgressDialog(this, "请稍后");
        // Login starts disabled; the watcher below enables it once the account field has at least
        // four characters.
        binding.tvLogin.setEnabled(false);
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "abc" (3) leaves login disabled, "abcd" (4) enables it, and deleting
                // back to 3 disables it again.
                if (s.length() >= 4) {
                    binding.tvLogin.setEnabled(true);
                } else {
                    binding.tvLogin.setEnabled(false);
                }
            }
        });

        // Until this callback runs, noPwd stays false and a password is required; the hints show
        // which mode is active.
        new AdSwitchUtil(this, "", false, (entity, switchSuccess) -> {
            noPwd = switchSuccess;
            if (switchSuccess) {
                binding.etName.setHint("建议使用手机号");
                binding.etPwd.setHint("请输入密码，无密码可跳过");
            } else {
                binding.etName.setHint("请输入账号");
                binding.etPwd.setHint("请输入密码");
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {
        // 返回
        binding.imgBack.setOnClickListener(v -> {
            finish();
        });
        //忘记密码
        binding.tvForget.setOnClickListener(v -> {
            startActivity(FeedbackActivity.class);
        });
        // 登录
        binding.tvLogin.setOnClickListener(v -> {
            check();
        });
        // 注册
        binding.tvRegister.setOnClickListener(v -> {
            // Started for a result so that a successful registration, which returns RESULT_OK,
            // also closes this screen in onActivityResult().
            startActivityForResult(RegisterActivity.class, REGISTER_CODE);
        });
        //隐私政策
        binding.tvPrivate.setOnClickListener(v -> {
            startActivity(PrivateActivity.class);
        });
        binding.imgPrivate.setOnClickListener(v -> {
            // The flag and the checkbox image must stay in step, because check() reads only the
            // flag.
            isAgree = !isAgree;
            if (isAgree) {
                binding.imgPrivate.setImageResource(R.drawable.ic_chose_s);
            } else {
                binding.imgPrivate.setImageResource(R.drawable.ic_chose);
            }
        });
        //用户协议
        binding.tvUser.setOnClickListener(v -> {
            startActivity(UserActivity.class);
        });
    }

    /**
     * Validates in order: empty account, then empty password unless noPwd is set, then consent.
     * Example: with noPwd false, account "user1" and no password stop at the password toast; with
     * noPwd true the same input goes on to loginNoPwd().
     */
    private void check() {
        String name = binding.etName.getText().toString();
        String pwd = binding.etPwd.getText().toString();
        if (isEmpty(name)) {
            showShortToast("请输入账号~");
            return;
        }
        if (!noPwd) {
            if (isEmpty(pwd)) {
                showShortToast("请输入密码~");
                return;
            }
        }
        if (!isAgree) {
            // Without consent the request waits for the popup: confirm sets the flag, ticks the
            // checkbox and continues with the name and pwd read above, so later edits are ignored;
            // cancel sends nothing.
            LoginPop loginPop = new LoginPop(this);
            loginPop.setOnLoginListener(() -> {
                isAgree = true;
                binding.imgPrivate.setImageResource(R.drawable.ic_chose_s);
                loginCheck(name, pwd);
            });
            loginPop.showPopupWindow();
        } else {
            loginCheck(name, pwd);
        }
    }

    /**
     * An empty pwd arrives here only when noPwd is true, since check() rejects it otherwise; the
     * password-free request then uses MD5Util.encode applied twice to the account name as its
     * password.
     */
    private void loginCheck(String name, String pwd) {
        if (isEmpty(pwd)) {
            loginNoPwd(name, MD5Util.encode(MD5Util.encode(name)));
        } else {
            login(name, pwd);
        }
    }

    /**
     * Sends action "nologin" with the package name, account, derived password and device id.
     * Status 0 stores the uid, returns RESULT_OK and finishes; other statuses show the server's
     * msg.
     */
    private void loginNoPwd(String name, String pwd) {
        String deviceId = MobileInfoUtil.getDeviceId();
        RetrofitUtil.getUserRequest().registerNoPwd("nologin",
                        PackageUtil.getPackageName(this),
                        name, pwd, deviceId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            // A null body or null parsed entity throws NullPointerException, which
                            // the catch turns into the generic failure toast, as it does for read
                            // and JSON errors.
                            String json = response.body().string();

                            LogUtil.e(json);
                            // LoginEntity is not generic, so this TypeToken resolves to the same
                            // type as LoginEntity.class.
                            Type type = new TypeToken<LoginEntity>() {
                            }.getType();

                            LoginEntity entity = GsonUtil.getInstance().fromJson(json, type);
                            if (entity.getStatus() == 0) {
                                TokenUtil.setUid(entity.getUid());
                                showShortToast("注册登录成功");
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                showShortToast(entity.getMsg());
                            }

                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures and cancelled calls end in the same generic failure
                        // toast.
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    /**
     * Sends the password as typed with action "login"; unlike loginNoPwd(), success finishes
     * without setting a result.
     */
    private void login(String name, String pwd) {
        RetrofitUtil.getUserRequest().login("login",
                        PackageUtil.getPackageName(this),
                        name, pwd)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();

                            LogUtil.e(json);
                            Type type = new TypeToken<LoginEntity>() {
                            }.getType();

                            LoginEntity entity = GsonUtil.getInstance().fromJson(json, type);
                            if (entity.getStatus() == 0) {
                                TokenUtil.setUid(entity.getUid());
                                showShortToast("登录成功");
                                finish();
                            } else {
                                showShortToast(entity.getMsg());
                            }

                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ThirdLoginEntity event) {
        // Runs on the main thread; only type 1 events start loginByWx(), while other types only
        // log and close the dialog.
        LogUtil.e(event.toString());
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (event.getType() == 1) {
            loginByWx(event.getOpenId(), event.getNickname());
        }
    }

    /**
     * 微信登录
     */
    private void loginByWx(String openId, String nickname) {
        String deviceId = MobileInfoUtil.getDeviceId();
        RetrofitUtil.getUserRequest().loginByThird("openid",
                        PackageUtil.getPackageName(this),
                        openId, nickname, deviceId, "")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();

                            LogUtil.e(json);

                            LoginEntity entity = GsonUtil.getInstance().fromJson(json, LoginEntity.class);
                            // Unlike the other handlers, a null entity returns here silently,
                            // leaving the screen open with no message.
                            if (entity == null) return;
                            if (entity.getStatus() == 0) {
                                TokenUtil.setUid(entity.getUid());
                                showShortToast("登录成功");
                                finish();
                            } else {
                                showShortToast(entity.getMsg());
                            }

                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.load_result_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from RegisterActivity closes this screen; leaving registration
        // without a result keeps login open.
        if (resultCode == RESULT_OK && requestCode == REGISTER_CODE) {
            finish();
        }
    }
}
