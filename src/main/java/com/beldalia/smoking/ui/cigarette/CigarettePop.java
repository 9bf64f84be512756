/*
 * Centered popup that lists every cigarette from the server and works in one of two modes,
 * depending on whether a SmokeEntity was passed in. With none, tapping an item's choose icon asks
 * the server to make it the default, then updates the local moren flags and reports (entity, null)
 * to the listener. With one, the entry whose yid matches is pre-marked, a tap moves the single
 * local selection, and the sure button reports (choice, smokeEntity). The list request starts in
 * the constructor, and setData runs once it succeeds, using the binding that onViewCreated
 * assigns.
 */
package com.beldalia.smoking.ui.cigarette;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BasePop;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.CigarettePopBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.entity.CigaretteEntity;
import com.beldalia.smoking.ui.entity.SmokeEntity;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.ScreenUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CigarettePop extends BasePop {
    CigarettePopBinding binding;
    /**
     * Its presence picks the mode: null means set-default mode, non-null means choosing a
     * cigarette for this smoke record.
     */
    private SmokeEntity smokeEntity;
    /**
     * Item last tapped in choose mode; it stays null until a tap, so the sure button reports
     * nothing before then.
     */
    private CigaretteEntity cigaretteChose;
    public OnChose onChose;
    /**
     * Filled only by a successful list response; setData, the click handler and setDefault all
     * read it.
     */
    private List<CigaretteEntity> mData;


    public CigarettePop(Context context, SmokeEntity smokeEntity) {
        super(context);
        this.smokeEntity = smokeEntity;
        // The list request starts at construction, before the popup is shown.
        RetrofitUtil.getRequest().getCigaretteAll().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String retValue = response.body().string();
                    LogUtil.e(retValue);
                    ResultEntity result = parseResult(retValue);
                    if (result == null) return;
                    if (result.isSuccess()) {
                        Type type = new TypeToken<List<CigaretteEntity>>() {
                        }.getType();
                        // A null parse result shows a data error and leaves mData null, so setData
                        // is never reached.
                        List<CigaretteEntity> cigaretteEntities = parseData(retValue, type);
                        if (cigaretteEntities == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        mData = cigaretteEntities;
                        setData();
                    } else {
                        result.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }


    private void setData() {
        // Pre-marks every entry whose yid matches the record, so its current cigarette shows as
        // chosen when the list first appears.
        if (smokeEntity != null)
            for (CigaretteEntity entity : mData) {
                if (entity.getYid().equals(smokeEntity.getYid())) {
                    entity.setChose(1);
                }
            }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CigaretteChoseAdapter adapter = new CigaretteChoseAdapter(R.layout.cigarette_chose_item, mData, smokeEntity);
        binding.recyclerView.setAdapter(adapter);
        // Only taps on the img_chose child reach the listener below; taps elsewhere on a row do
        // nothing.
        adapter.addChildClickViewIds(R.id.img_chose);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            CigaretteEntity cigaretteEntity = mData.get(position);
            if (smokeEntity == null) {
                // An item already flagged as default (moren 1) is ignored, so no repeat request is
                // sent.
                if (cigaretteEntity.getMoren() == 1) {
                    return;
                }
                setDefault(cigaretteEntity, adapter);
            } else {
                // Single selection: every chose flag is cleared before the tapped item is set,
                // then all rows are redrawn.
                for (CigaretteEntity entity : mData) {
                    entity.setChose(0);
                }
                cigaretteEntity.setChose(1);
                cigaretteChose = cigaretteEntity;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The local moren flags change only after the server reports success, so after a failure the
     * list still shows the previous default.
     */
    private void setDefault(CigaretteEntity entity, CigaretteChoseAdapter adapter) {
        RetrofitUtil.getRequest().setDefaultCigarette("moren", entity.getYid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String retValue = response.body().string();
                    LogUtil.e(retValue);
                    ResultEntity result = parseResult(retValue);
                    if (result == null) return;
                    if (result.isSuccess()) {
                        for (CigaretteEntity cigaretteEntity : mData) {
                            cigaretteEntity.setMoren(0);
                        }
                        entity.setMoren(1);
                        adapter.notifyDataSetChanged();
                        if (onChose != null) {
                            // The null second argument tells the listener this was a default
                            // change, not an assignment to a smoke record.
                            onChose.chose(entity, null);
                        }
                    } else {
                        result.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.load_result_fail);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }


    @Override
    public void onViewCreated(View contentView) {
        // Binds to the view that initContentView inflated and set as the content.
        binding = CigarettePopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        View contentView = createPopupById(R.layout.cigarette_pop);
        setContentView(contentView);
        setPopupGravity(Gravity.CENTER);
        // Sized from the screen with the fractions truncated by the cast, for example a 2000 by
        // 1080 screen gives 1200 high and 918 wide.
        setHeight((int) (ScreenUtil.getScreenHeight(context) * 0.6));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.85));
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        binding.tvEdit.setOnClickListener(v -> {
            Intent it = new Intent(context, CigaretteActivity.class);
            context.startActivity(it);
            dismiss();
        });
        // The popup always closes; the callback fires only in choose mode with a selection made
        // and a listener set.
        binding.tvSure.setOnClickListener(v -> {
            dismiss();
            if (smokeEntity != null && cigaretteChose != null && onChose != null) {
                onChose.chose(cigaretteChose, smokeEntity);
            }
        });
    }

    public void setOnChose(OnChose onChose) {
        this.onChose = onChose;
    }

    /**
     * The second argument is null after a default change and the original SmokeEntity after a
     * confirmed choice.
     */
    public interface OnChose {
        void chose(CigaretteEntity cigaretteEntity, SmokeEntity smokeEntity);
    }
}
