/*
 * Centered confirmation popup with cancel and add buttons. Add closes the popup first and then
 * runs the caller's OnAdd callback.
 */
package com.beldalia.smoking.ui.smoke;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BasePop;
import com.beldalia.smoking.databinding.SmokeAddPopBinding;
import com.beldalia.smoking.util.ScreenUtil;

public class SmokeAddPop extends BasePop {

    SmokeAddPopBinding binding;

    public interface OnAdd {
        void add();
    }

    public SmokeAddPop(Context context, OnAdd onAdd) {
        // The listeners below use binding, which onViewCreated fills in. This relies on
        // super(context) having created the content view before it returns.
        super(context);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvAdd.setOnClickListener(v -> {
            dismiss();
            onAdd.add();
        });
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = SmokeAddPopBinding.bind(getContentView());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.smoke_add_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height grows with the content up to 90% of the screen, and width is fixed at 85%. On a
        // 1000 x 2000 px screen the popup is at most 1800 px tall and 850 px wide.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * 0.9));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.85));
        setBackground(R.color.black_t50);
    }

}
