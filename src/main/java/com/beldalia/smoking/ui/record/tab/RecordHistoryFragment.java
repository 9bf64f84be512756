/*
 * Shows totals and averages for the period of one TabBean. loadData parses the tab's time with the
 * pattern for its type and sends type, year, month and day to getSmokeInfo. On a successful result
 * it stores the parsed SmokeCountEntity and calls initView to fill the text views. A null result
 * or null data shows data_fail; a failed call, an unreadable body or malformed JSON shows
 * load_result_fail.
 */
package com.beldalia.smoking.ui.record.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseFragment;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.RecordHistoryFragmentBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.entity.SmokeCountEntity;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordHistoryFragment extends BaseFragment {
    RecordHistoryFragmentBinding binding;
    private TabBean tabBean;
    private SmokeCountEntity mData;

    /**
     * Used when the framework re-creates the fragment; initHeaderView then takes the tab from the
     * arguments.
     */
    public RecordHistoryFragment() {
    }

    /**
     * Keeps the tab both in the field and in the arguments, so re-creation through the empty
     * constructor can recover it in initHeaderView.
     */
    public RecordHistoryFragment(TabBean tabBean) {
        this.tabBean = tabBean;
        Bundle args = new Bundle();
        args.putSerializable("tabBean", tabBean);
        setArguments(args);
    }

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        binding = RecordHistoryFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView() {
        // Null only after re-creation; the serialized tab from the arguments takes its place.
        if (tabBean == null) {
            tabBean = (TabBean) requireArguments().getSerializable("tabBean");
        }
    }

    @Override
    protected void initStateBar() {

    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void loadData(View view) {
        //按年、月、日 （type） 查询
        int type = tabBean.getType();
        String time = tabBean.getTime();
        //请求
        String year = "";
        String month = "";
        String day = "";
        if (type == 1) {
            year = DateTimeUtil.getYear(time, DateTimeUtil.date_Format_y_c) + "";
        } else if (type == 2) {
            year = DateTimeUtil.getYear(time, DateTimeUtil.date_Format_ym_c) + "";
            month = DateTimeUtil.getMonth(time, DateTimeUtil.date_Format_ym_c) + "";
        } else {
            year = DateTimeUtil.getYear(time, DateTimeUtil.date_Format_ymd_c) + "";
            month = DateTimeUtil.getMonth(time, DateTimeUtil.date_Format_ymd_c) + "";
            day = DateTimeUtil.getDay(time, DateTimeUtil.date_Format_ymd_c) + "";
        }
        RetrofitUtil.getRequest().getSmokeInfo(type, year, month, day).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for a non-2xx reply. The NullPointerException is caught and
                    // shown as a failed request.
                    String strJson = response.body().string();
                    LogUtil.e(strJson);
                    ResultEntity result = parseResult(strJson);
                    if (result == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (result.isSuccess()) {
                        // Unlike the chart page, the reply here holds a single object, not a list.
                        Type reference = new TypeToken<SmokeCountEntity>() {
                        }.getType();
                        SmokeCountEntity data = parseData(strJson, reference);
                        if (data == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        // Must be set before initView runs, because initView reads mData without
                        // checking it.
                        mData = data;
                        //前端展示
                        initView();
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
                // There is no state layout to reset here, so only the toast is shown.
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    protected void setData() {

    }

    /**
     * Totals fall back to 0 with their unit when a getZong field is null. Averages go through the
     * two-decimal format, so 1.5 shows as 1.50支.
     */
    @Override
    protected void initView() {
        DecimalFormat format = new DecimalFormat("0.00");
        binding.tvNum.setText(mData.getZong().getNum() == null ? "0支" : mData.getZong().getNum() + "支");
        binding.tvPrice.setText(mData.getZong().getJiage() == null ? "0元" : mData.getZong().getJiage() + "元");
        binding.tvNumAvg.setText(format.format(mData.getPinjun().getNum()) + "支");
        binding.tvPriceAvg.setText(format.format(mData.getPinjun().getJiage()) + "元");
        binding.tvTar.setText(mData.getZong().getJiaoyou() == null ? "0mg" : mData.getZong().getJiaoyou() + "mg");
    }

}
