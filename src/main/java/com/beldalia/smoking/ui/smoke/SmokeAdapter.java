/*
 * Binds each smoke record to a list row and shows only its time, formatted by
 * DateTimeUtil.getTimeS2S_hm. SmokeFragment wires up the row's delete button.
 */
package com.beldalia.smoking.ui.smoke;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldalia.smoking.R;
import com.beldalia.smoking.ui.entity.SmokeEntity;
import com.beldalia.smoking.util.DateTimeUtil;

import java.util.List;

public class SmokeAdapter extends BaseQuickAdapter<SmokeEntity, BaseViewHolder> {

    public SmokeAdapter(int layoutResId, List<SmokeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SmokeEntity item) {
        holder.setText(R.id.tv_time, DateTimeUtil.getTimeS2S_hm(item.getTime()));
    }

}
