/*
 * Shows smoking totals and averages for a chosen year, month or day. time and type hold the
 * period; the calendar picker replaces both and calls loadData. loadData splits time into year,
 * month and day strings and makes one getSmokeInfo request with all of them. A successful parse
 * stores the result in mData and calls initView to fill the text views.
 */
package com.beldalia.smoking.ui.record.chose;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.RecordHistoryActivityBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.entity.SmokeCountEntity;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.ScreenUtil;
import com.beldalia.smoking.widget.MyPickerView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordHistoryActivity extends BaseActivity {

    RecordHistoryActivityBinding binding;

    /**
     * Display text for the period, parsed with the year, year-month or year-month-day pattern
     * chosen by type.
     */
    private String time;
    private int type = 2;//1:年，2：月，3：日
    /**
     * Filled only by a successful response in loadData; initView reads it without a null check, so
     * it must be set before initView runs.
     */
    private SmokeCountEntity mData;

    @Override
    protected View getLayoutRes() {
        binding = RecordHistoryActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("历史数据");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        binding.includeToolbar.titleBar.isShowRightImageView(true);
        binding.includeToolbar.titleBar.setRightDrawable(R.mipmap.ic_calendar);
        binding.includeToolbar.titleBar.setOnRightClickListener(v -> {
            MyPickerView.initListPicker(this, (time, type) -> {
                this.time = time;
                this.type = type;
                loadData();
            }).show();
        });
        time = DateTimeUtil.getCurTime_ym_c();
    }

    @Override
    protected void initView() {
        // Reached from the response handler after mData is assigned, so both nested objects are
        // read from the latest result.
        binding.stateLayout.showContentView();
        // Two fixed decimals for the averages, e.g. 1.5 becomes "1.50".
        DecimalFormat df = new DecimalFormat("0.00");
        // Null totals show as "0" plus the unit instead of the text "null".
        binding.tvNum.setText(mData.getZong().getNum() == null ? "0支" : mData.getZong().getNum() + "支");
        binding.tvPrice.setText(mData.getZong().getJiage() == null ? "0元" : mData.getZong().getJiage() + "元");
        // The averages have no null fallback, unlike the totals above.
        binding.tvNumAvg.setText(df.format(mData.getPinjun().getNum()) + "支");
        binding.tvPriceAvg.setText(df.format(mData.getPinjun().getJiage()) + "元");
        binding.tvTar.setText(mData.getZong().getJiaoyou() == null ? "0mg" : mData.getZong().getJiaoyou() + "mg");
    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void loadData() {
        binding.stateLayout.showProgressView();
        binding.tvTime.setText(time);
        String year, month, day;
        // Parts that the granularity does not use are sent as empty strings, e.g. year mode sends
        // "" for both month and day.
        if (type == 1) {//年
            year = "" + DateTimeUtil.getYear(time, DateTimeUtil.date_Format_y_c);
            month = "";
            day = "";
        } else if (type == 2) {
            year = "" + DateTimeUtil.getYear(time, DateTimeUtil.date_Format_ym_c);
            month = "" + DateTimeUtil.getMonth(time, DateTimeUtil.date_Format_ym_c);
            day = "";
        } else {
            year = "" + DateTimeUtil.getYear(time, DateTimeUtil.date_Format_ymd_c);
            month = "" + DateTimeUtil.getMonth(time, DateTimeUtil.date_Format_ymd_c);
            day = "" + DateTimeUtil.getDay(time, DateTimeUtil.date_Format_ymd_c);
        }

        // type goes to the server along with the parts, so the server can tell year, month and day
        // queries apart.
        RetrofitUtil.getRequest().getSmokeInfo(type, year, month, day).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hides the progress view before parsing, so it is cleared even when a toast or
                // exception follows.
                binding.stateLayout.showContentView();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (result.isSuccess()) {
                        Type reference = new TypeToken<SmokeCountEntity>() {
                        }.getType();
                        SmokeCountEntity data = parseData(json, reference);
                        if (data == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        // Assigned before initView because initView reads only this field.
                        mData = data;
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
                // On network failure the views keep the previous values.
                binding.stateLayout.showContentView();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

}
