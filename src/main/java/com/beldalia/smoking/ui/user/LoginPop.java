/*
 * Bottom-anchored consent popup that runs a callback supplied by the caller when the user
 * confirms. The caller sets an OnLogin with setOnLoginListener() before showPopupWindow(). The
 * confirm button runs it and then dismisses, while cancel only dismisses. The policy and user
 * agreement links open their screens from the popup.
 */
package com.beldalia.smoking.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BasePop;
import com.beldalia.smoking.databinding.LoginPopBinding;
import com.beldalia.smoking.ui.setting.PrivateActivity;
import com.beldalia.smoking.ui.setting.UserActivity;

public class LoginPop extends BasePop {

    public LoginPop(Context context) {
        super(context);
    }

    /**
     * Bound in onViewCreated(); initView() reads it, so the binding must exist before initView()
     * runs.
     */
    LoginPopBinding binding;
    private OnLogin onLogin;

    @Override
    public void onViewCreated(View contentView) {
        binding = LoginPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.login_pop));
        setPopupGravity(Gravity.BOTTOM);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        binding.tvLogin.setOnClickListener(v -> {
            // A popup shown without a listener still closes on confirm but does nothing else.
            if (onLogin != null) {
                onLogin.login();
            }
            dismiss();
        });
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvPrivate.setOnClickListener(v -> {
            context.startActivity(new Intent(context, PrivateActivity.class));
        });
        binding.tvUser.setOnClickListener(v -> {
            context.startActivity(new Intent(context, UserActivity.class));
        });
    }

    public void setOnLoginListener(OnLogin onLogin) {
        this.onLogin = onLogin;
    }

    public interface OnLogin {
        void login();
    }
}
