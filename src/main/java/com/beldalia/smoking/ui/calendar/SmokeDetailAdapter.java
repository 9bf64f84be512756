/*
 * Binds each SmokeEntity to a row showing its time as hours and minutes and its cigarette name.
 * When edit mode is on, it adds an edit icon beside the name. The activity switches the mode
 * through setEdit, which rebinds every row.
 */
package com.beldalia.smoking.ui.calendar;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldalia.smoking.R;
import com.beldalia.smoking.ui.entity.SmokeEntity;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.StringUtil;

import java.util.List;

public class SmokeDetailAdapter extends BaseQuickAdapter<SmokeEntity, BaseViewHolder> {
    /**
     * Read in convert for each row as it binds, so it decides whether the edit icon is shown.
     */
    private boolean edit;

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        // Rebinds all rows so the icon appears or disappears at once, not just as rows scroll into
        // view.
        notifyDataSetChanged();
    }

    public SmokeDetailAdapter(int layoutResId, List<SmokeEntity> data, boolean edit) {
        super(layoutResId, data);
        this.edit = edit;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SmokeEntity item) {
        holder.setText(R.id.tv_time, DateTimeUtil.getTimeS2S_hm(item.getTime()));

        TextView tvName = holder.getView(R.id.tv_name);
        // Shows "--" when the name is empty.
        tvName.setText(!StringUtil.isEmpty(item.getName()) ? item.getName() : "--");
        if (edit) {
            // Puts the icon in the end slot of the name view. The else branch clears it, so
            // recycled rows do not keep an icon from edit mode.
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_edit, 0);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
