/*
 * Binds each cigarette entry to a row of cigarette_item, showing its name, tar and price. Tar and
 * price are kept as strings. They are shown as given only when they parse to a number above zero,
 * and otherwise a placeholder is shown.
 */
package com.beldalia.smoking.ui.cigarette;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldalia.smoking.R;
import com.beldalia.smoking.ui.entity.CigaretteEntity;
import com.beldalia.smoking.util.StringUtil;

import java.util.List;

public class CigaretteAdapter extends BaseQuickAdapter<CigaretteEntity, BaseViewHolder> {

    public CigaretteAdapter(int layoutResId, List<CigaretteEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CigaretteEntity item) {
        // An empty name shows a fixed placeholder text.
        holder.setText(R.id.tv_name, StringUtil.isEmpty(item.getName()) ? "未知" : item.getName());
        try {
            if (StringUtil.isEmpty(item.getJiaoyou())) {
                holder.setText(R.id.tv_tar, "焦油：--");
            } else {
                // The parse only decides whether to show the value; the raw string is what gets
                // shown. For example, "12" shows as 12, "0" or "-3" shows "--", and "abc" throws
                // and the catch below shows "--".
                double v = Double.parseDouble(item.getJiaoyou());
                holder.setText(R.id.tv_tar, v > 0 ? ("焦油：" + item.getJiaoyou()) : "焦油：--");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            holder.setText(R.id.tv_tar, "焦油：--");
        }
        try {
            // Price follows the same rules as tar, with its own catch so that a bad tar value does
            // not affect the price.
            if (StringUtil.isEmpty(item.getJiage())) {
                holder.setText(R.id.tv_price, "RMB：--");
            } else {
                double v = Double.parseDouble(item.getJiage());
                holder.setText(R.id.tv_price, v > 0 ? ("RMB：" + item.getJiage()) : "RMB：--");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            holder.setText(R.id.tv_price, "RMB：--");
        }
    }
}
