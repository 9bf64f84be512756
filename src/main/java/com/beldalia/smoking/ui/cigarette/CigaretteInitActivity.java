/*
 * First-run setup screen where the user may enter one cigarette's name, price, count and tar
 * before reaching the main screen. On load it looks up the user record by package name and device
 * id and stores the returned uid when the status is 0. Skipping, or finishing with every field
 * empty, clears the "first_run" flag and opens MainActivity without sending anything. Otherwise
 * the entry is posted with a token built from the device uid, taken from TokenUtil or fetched
 * first by getUid. Only a successful post clears "first_run" and leaves the screen.
 */
package com.beldalia.smoking.ui.cigarette;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.CigaretteInitActivityBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.MainActivity;
import com.beldalia.smoking.ui.user.UserInfoEntity;
import com.beldalia.smoking.util.GsonUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.MainUtil;
import com.beldalia.smoking.util.MobileInfoUtil;
import com.beldalia.smoking.util.PackageUtil;
import com.beldalia.smoking.util.ScreenUtil;
import com.beldalia.smoking.util.TokenUtil;
import com.beldalia.smoking.widget.dialog.MyProgressDialog;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CigaretteInitActivity extends BaseActivity {
    /**
     * Assigned in getLayoutRes; every other method reaches the views through it, so it is null
     * until that inflation has run.
     */
    CigaretteInitActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = CigaretteInitActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Pushes the title bar down by the status bar height, leaving the other three margins at
        // zero.
        ScreenUtil.setMargins(binding.flTitle, 0, ScreenUtil.getStatusHeight(this), 0, 0);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {
        // Early uid lookup, so a later finish tap can go straight to addCigarette instead of
        // making this same request again through getUid.
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(this), MobileInfoUtil.getDeviceId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit returns a null body for non-2xx responses, so that case lands in
                    // the NullPointerException branch and no uid is stored.
                    String retValue = response.body().string();
                    LogUtil.e(retValue);
                    Type type = new TypeToken<UserInfoEntity>() {
                    }.getType();
                    UserInfoEntity result = GsonUtil.getInstance().fromJson(retValue, type);
                    // A status of 0 is the only case that stores a uid; any other status, or a
                    // failed call, leaves it unset and the finish tap falls back to getUid.
                    if (result.getStatus() == 0) {
                        TokenUtil.setDeviceUid(result.getUid());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onViewClicked() {
        binding.tvSkip.setOnClickListener(v -> {
            MainUtil.getInstance().putBoolean("first_run", false);
            startActivity(MainActivity.class);
            finish();
        });
        binding.tvFinish.setOnClickListener(v -> {
            try {
                String name = binding.etName.getText().toString();
                String price = binding.etPrice.getText().toString();
                String num = binding.etNum.getText().toString();
                String tar = binding.etTar.getText().toString();
                // The skip path is taken only when all four fields are empty; if any one is
                // filled, the rest are sent as they are, even if empty.
                if (isEmpty(name) && isEmpty(price) && isEmpty(num) && isEmpty(tar)) {
                    MainUtil.getInstance().putBoolean("first_run", false);
                    startActivity(MainActivity.class);
                    finish();
                    return;
                }
                // The uid cached by loadData, or by an earlier getUid, decides whether one request
                // or two are needed.
                if (isEmpty(TokenUtil.getDeviceUid())) {
                    getUid(name, price, num, tar);
                } else {
                    addCigarette(TokenUtil.getDeviceUid(), name, price, num, tar);
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Fetches the uid on demand and, on status 0, caches it and chains straight into addCigarette
     * with the same field values, so the two progress dialogs show one after the other.
     */
    private void getUid(String name, String price, String num, String tar) {
        MyProgressDialog myProgressDialog = new MyProgressDialog(this, getResources().getString(R.string.hold_on));
        myProgressDialog.show();
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(this), MobileInfoUtil.getDeviceId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is dismissed before parsing so it also closes when reading or parsing
                // the body throws.
                myProgressDialog.dismiss();
                try {
                    String retValue = response.body().string();
                    LogUtil.e(retValue);
                    Type type = new TypeToken<UserInfoEntity>() {
                    }.getType();
                    UserInfoEntity result = GsonUtil.getInstance().fromJson(retValue, type);
                    if (result.getStatus() == 0) {
                        String uid = result.getUid();
                        TokenUtil.setDeviceUid(uid);
                        addCigarette(uid, name, price, num, tar);
                    } else {
                        // A non-zero status shows the server's message and adds nothing; the
                        // screen stays open for another try.
                        showShortToast(result.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                myProgressDialog.dismiss();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * The fields go out as raw strings in the order name, tar, price, num, followed by a constant
     * 1; the request is built with a token derived from the uid rather than with the uid itself.
     */
    private void addCigarette(String uid, String name, String price, String num, String tar) {
        MyProgressDialog myProgressDialog = new MyProgressDialog(this, getResources().getString(R.string.hold_on));
        myProgressDialog.show();
        RetrofitUtil.getRequest().addCigarette(TokenUtil.getToken(uid), "add", name, tar, price, num, 1).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                myProgressDialog.dismiss();
                try {
                    String retValue = response.body().string();
                    LogUtil.e(retValue);
                    ResultEntity result = parseResult(retValue);
                    // On success this takes the same exit as skip: clear "first_run", open
                    // MainActivity, finish this screen.
                    if (result.isSuccess()) {
                        MainUtil.getInstance().putBoolean("first_run", false);
                        startActivity(MainActivity.class);
                        finish();
                    } else {
                        result.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                myProgressDialog.dismiss();
                // A transport failure only closes the dialog and shows a toast, so the user can
                // tap finish again.
                showShortToast(R.string.load_result_fail);
            }
        });
    }
}
