/*
 * Binds each record type to a grid cell. The cell is first resized to a square whose side is half
 * of the screen width minus 66dp, and then the item's name, info text, icon and background are
 * applied.
 */
package com.beldalia.smoking.ui.record;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldalia.smoking.R;
import com.beldalia.smoking.util.ScreenUtil;

import java.util.List;

/**
 * @describe 记录类型父页面的适配器
 */
public class RecordTypeAdapter extends BaseQuickAdapter<RecordTypeEntity, BaseViewHolder> {
    public RecordTypeAdapter(int layoutResId, @Nullable List<RecordTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecordTypeEntity item) {
        //动态设置宽高
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        ViewGroup.LayoutParams params = helper.getView(R.id.rl_item).getLayoutParams();
        // Example: a 1080px-wide screen at density 3 turns 66dp into 198px, giving (1080 - 198) /
        // 2 = 441px per side.
        params.width = (screenWidth - ScreenUtil.dp2px(getContext(), 66)) / 2;
        // Height copies the width, so every cell is square whatever the screen width.
        params.height = params.width;

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_info, item.getInfo());
        helper.setImageResource(R.id.img_icon, item.getIcon());
        helper.setBackgroundResource(R.id.rl_item, item.getBg());
    }
}
