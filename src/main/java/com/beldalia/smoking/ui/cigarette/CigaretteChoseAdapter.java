/*
 * Binds rows for choosing among cigarette entries, each with a name and a check icon. Which flag
 * marks a row as checked depends on the SmokeEntity given to the constructor. Without one, the
 * entry's moren flag decides. With one, its chose flag does, and only a value of 1 counts as
 * checked.
 */
package com.beldalia.smoking.ui.cigarette;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldalia.smoking.R;
import com.beldalia.smoking.ui.entity.CigaretteEntity;
import com.beldalia.smoking.ui.entity.SmokeEntity;
import com.beldalia.smoking.util.StringUtil;

import java.util.List;

public class CigaretteChoseAdapter extends BaseQuickAdapter<CigaretteEntity, BaseViewHolder> {

    /**
     * Only tested against null here, and fixed at construction, so the whole list uses the same
     * flag.
     */
    private final SmokeEntity smokeEntity;

    public CigaretteChoseAdapter(int layoutResId, List<CigaretteEntity> data, SmokeEntity smokeEntity) {
        super(layoutResId, data);
        this.smokeEntity = smokeEntity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CigaretteEntity item) {
        holder.setText(R.id.tv_name, StringUtil.isEmpty(item.getName()) ? "未知" : item.getName());
        ImageView imageView = holder.getView(R.id.img_chose);
        // Without a smoke entity, moren equal to 1 shows the selected icon, and any other value
        // shows the plain one.
        if (smokeEntity == null) {
            if (item.getMoren() == 1) {
                imageView.setImageResource(R.drawable.ic_chose_s);
            } else {
                imageView.setImageResource(R.drawable.ic_chose);
            }
        } else {
            // With a smoke entity, the chose flag decides in the same way. For example, chose 2
            // still shows the plain icon.
            if (item.getChose() == 1) {
                imageView.setImageResource(R.drawable.ic_chose_s);
            } else {
                imageView.setImageResource(R.drawable.ic_chose);
            }
        }
    }
}
