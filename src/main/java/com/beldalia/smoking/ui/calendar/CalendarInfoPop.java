/*
 * Shows the calendar's explanation popup from its own layout, centred on a dimmed background, with
 * its height capped at 90% and its width at 85% of the screen, and closes it when the confirm
 * button is tapped.
 */
package com.beldalia.smoking.ui.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BasePop;
import com.beldalia.smoking.databinding.CalendarInfoPopBinding;
import com.beldalia.smoking.util.ScreenUtil;

public class CalendarInfoPop extends BasePop {
    CalendarInfoPopBinding binding;

    public CalendarInfoPop(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View contentView) {
        // Binds to the view set in initContentView, so that method has to run first for binding to
        // be non-null in initView.
        binding = CalendarInfoPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.calendar_info_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On a screen 2000 px tall the popup can grow to 1800 px before it stops.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * 0.9));
        setMaxWidth((int) (ScreenUtil.getScreenWidth(context) * 0.85));
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        binding.tvSure.setOnClickListener(v -> dismiss());
    }
}
