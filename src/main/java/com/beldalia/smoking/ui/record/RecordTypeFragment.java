/*
 * Shows the record home page as a two-column grid of four fixed record types. Tapping a type, once
 * the login check passes, starts RecordActivity with that type's name and its list position, so
 * the position serves as the type value the next screen receives. The other lifecycle hooks are
 * left empty.
 */
package com.beldalia.smoking.ui.record;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseFragment;
import com.beldalia.smoking.databinding.RecordTypeFragmentBinding;
import com.beldalia.smoking.ui.record.tab.RecordActivity;
import com.beldalia.smoking.util.LoginUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe 记录主界面
 */
public class RecordTypeFragment extends BaseFragment {
    RecordTypeFragmentBinding binding;

    @Override
    protected void initStateBar() {

    }

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the root view is handed back to the base
        // fragment.
        binding = RecordTypeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView() {
        //适配器数据
        List<RecordTypeEntity> data = new ArrayList<>(Arrays.asList(
                new RecordTypeEntity("历史数据", "抽烟汇总", R.mipmap.ic_record_history, R.drawable.corner_bar_1),
                new RecordTypeEntity("消费分析", "抽烟金额", R.mipmap.ic_record_price, R.drawable.corner_bar_2),
                new RecordTypeEntity("焦油统计", "精确记录", R.mipmap.ic_record_tar, R.drawable.corner_bar_3),
                new RecordTypeEntity("数量趋势", "抽烟包数", R.mipmap.ic_record_num, R.drawable.corner_bar_4)
        ));

        //设置适配器
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter is built on the same list the click handler reads, so a click position
        // indexes the matching entity directly.
        RecordTypeAdapter adapter = new RecordTypeAdapter(R.layout.recrod_type_item, data);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // When not logged in, the tap opens nothing.
            if (!LoginUtil.isLogin(mContext)) {
                return;
            }

            RecordTypeEntity dataEntity = data.get(position);
            Intent intent = new Intent(mContext, RecordActivity.class);
            intent.putExtra("name", dataEntity.getName());
            // Positions 0 to 3 follow the order of the list above, so reordering those entries
            // changes the type value each one sends.
            intent.putExtra("type", position);
            startActivity(intent);
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData(View view) {

    }

    @Override
    protected void onViewClicked() {

    }
}
