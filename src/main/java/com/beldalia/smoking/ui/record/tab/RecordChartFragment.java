/*
 * Shows a bar chart of one period's smoking data, with the plotted value picked by typeChart and
 * the period by a TabBean. The tab's type and time pick one of three requests; a successful reply
 * fills mDataChart. updateChart turns that list into one bar per month, day or hour, then writes
 * the smallest and largest non-zero bars. Tapping a non-empty bar in a month chart rewrites the
 * type and time fields to that day and reloads; tvBack restores them from the tab. So type and
 * time change after start-up, while tabBean and typeChart do not.
 */
package com.beldalia.smoking.ui.record.tab;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseFragment;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.RecordChartFragmentBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.entity.SmokeChartEntity;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordChartFragment extends BaseFragment {
    RecordChartFragmentBinding binding;
    private TabBean tabBean;
    /**
     * Latest list parsed from a successful reply; it is replaced on each load and read by
     * initBarData to fill the bars.
     */
    private List<SmokeChartEntity> mDataChart;
    /**
     * Period label such as 2024年03月, taken from the tab and extended with a day suffix on
     * drill-down; it is shown in tvTime and parsed in loadData.
     */
    private String time;
    /**
     * Starts from the tab's type and becomes 3 only through a bar tap in a month chart.
     */
    private int type = 2;//按时间，1年，2月,3天
    private int typeChart;//按数值，1价格,2焦油，3支数


    /**
     * Used when the framework re-creates the fragment; initHeaderView then takes the tab from the
     * arguments.
     */
    public RecordChartFragment() {
    }

    /**
     * Stores the values in the fields and also in the arguments, so a fragment rebuilt through the
     * empty constructor can restore them.
     */
    public RecordChartFragment(int typeChart, TabBean tabBean) {
        this.typeChart = typeChart;
        this.tabBean = tabBean;
        Bundle args = new Bundle();
        args.putInt("typeChart", typeChart);
        args.putSerializable("tabBean", tabBean);
        setArguments(args);
    }

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        binding = RecordChartFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView() {
        // The fields are null only after re-creation through the empty constructor; the arguments
        // then supply both values.
        if (tabBean == null) {
            typeChart = requireArguments().getInt("typeChart");
            tabBean = (TabBean) requireArguments().getSerializable("tabBean");
        }
        //按年、月、日 （type） 查询
        type = tabBean.getType();
        time = tabBean.getTime();
        //初始化柱状图
        initChart();
    }

    @Override
    protected void loadData(View view) {
        // The progress view stays until a callback of the chosen request switches back to content.
        binding.stateLayout.showProgressView();
        binding.tvTime.setText(time);

        // Each branch parses time with the pattern for its period and leaves the finer parts
        // empty; those empty strings later tell initBarData which bar layout to build.
        if (type == 1) {//load 年份时间柱状图
            //请求数据，视图处理
            String year = DateTimeUtil.getYear(time, DateTimeUtil.date_Format_y_c) + "";
            String month = "";
            String day = "";
            getSmokeListInYear(year, month, day);
        } else if (type == 2) {//load 月份时间柱状图
            //请求数据，视图处理
            String year = DateTimeUtil.getYear(time, DateTimeUtil.date_Format_ym_c) + "";
            String month = DateTimeUtil.getMonth(time, DateTimeUtil.date_Format_ym_c) + "";
            String day = "";
            getSmokeListInMonth(year, month, day);
        } else {//load 日期时间柱状图
            //请求数据，视图处理
            String year = DateTimeUtil.getYear(time, DateTimeUtil.date_Format_ymd_c) + "";
            String month = DateTimeUtil.getMonth(time, DateTimeUtil.date_Format_ymd_c) + "";
            String day = DateTimeUtil.getDay(time, DateTimeUtil.date_Format_ymd_c) + "";
            getSmokeListInDay(year, month, day);
        }

    }

    /**
     * Requests the year's data and, on a successful result, stores it and draws twelve monthly
     * bars. A null parse result or a null list shows data_fail; network failure, an unreadable
     * body or malformed JSON shows load_result_fail. The month and day requests follow the same
     * steps.
     */
    private void getSmokeListInYear(String year, String month, String day) {
        RetrofitUtil.getRequest().getSmokeListInYear(year).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Progress is replaced by content before parsing, so the chart area comes back
                // even when parsing fails.
                binding.stateLayout.showContentView();
                // body() is null for a non-2xx reply. That NullPointerException and parse errors
                // are caught and shown as a failed request.
                try {
                    String strJson = response.body().string();
                    LogUtil.e(strJson);
                    ResultEntity result = parseResult(strJson);
                    if (result == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (result.isSuccess()) {
                        // The TypeToken keeps the generic element type, so parseData can build a
                        // list of SmokeChartEntity rather than untyped maps.
                        Type type = new TypeToken<List<SmokeChartEntity>>() {
                        }.getType();
                        List<SmokeChartEntity> mData = parseData(strJson, type);
                        if (mData == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        mDataChart = mData;
                        //视图更新
                        updateChart(year, month, day);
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
                binding.stateLayout.showContentView();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Same flow as the year request, with year and month as parameters; the empty day later
     * selects one bar per day of that month.
     */
    private void getSmokeListInMonth(String year, String month, String day) {
        RetrofitUtil.getRequest().getSmokeListInMonth(year, month).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                binding.stateLayout.showContentView();
                try {
                    String strJson = response.body().string();
                    LogUtil.e(strJson);
                    ResultEntity result = parseResult(strJson);
                    if (result == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (result.isSuccess()) {
                        Type type = new TypeToken<List<SmokeChartEntity>>() {
                        }.getType();
                        List<SmokeChartEntity> mData = parseData(strJson, type);
                        if (mData == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        mDataChart = mData;
                        //视图更新
                        updateChart(year, month, day);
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
                binding.stateLayout.showContentView();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Sends the day as converted by getTimeS2S_ymd from the time label, not the separate parts;
     * the non-empty day argument makes updateChart build 24 hourly bars.
     */
    private void getSmokeListInDay(String year, String month, String day) {
        String timeDay = DateTimeUtil.getTimeS2S_ymd(time);
        RetrofitUtil.getRequest().getSmokeListInDay(timeDay).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                binding.stateLayout.showContentView();
                try {
                    String strJson = response.body().string();
                    LogUtil.e(strJson);
                    ResultEntity result = parseResult(strJson);
                    if (result == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (result.isSuccess()) {
                        Type type = new TypeToken<List<SmokeChartEntity>>() {
                        }.getType();
                        List<SmokeChartEntity> mData = parseData(strJson, type);
                        if (mData == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        mDataChart = mData;
                        //视图更新
                        updateChart(year, month, day);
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
                binding.stateLayout.showContentView();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    protected void initStateBar() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Configures the chart once, before any data arrives: dragging without zoom, a bottom x axis
     * with unit steps, a left y axis starting at 0, and a legend below on the left. The selection
     * listener is the only path from a month view to a single day.
     */
    private void initChart() {
        binding.chart.setBackgroundColor(Color.TRANSPARENT);
        binding.chart.getDescription().setEnabled(false);
        binding.chart.setTouchEnabled(true);
        binding.chart.setDrawGridBackground(false);
        //允许拖动
        binding.chart.setDragEnabled(true);
        //禁用缩放
        binding.chart.setScaleEnabled(false);
        binding.chart.setScaleXEnabled(false);
        binding.chart.setScaleYEnabled(false);

        //关闭双指同时缩放两轴
        binding.chart.setPinchZoom(false);
        //是否每组数据在图表中添加阴影背景
        binding.chart.setDrawBarShadow(false);

        //x轴
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 轴线颜色
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.grey_c));
        //文字颜色
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.grey_c));
        xAxis.setTextSize(11f);
        // A granularity of 1 keeps the axis labels on whole positions such as 1, 2, 3, matching
        // the integer x values set in initBarData.
        xAxis.setGranularity(1f);
        //设置最小值为0
        //去掉右边纵轴，显示左边纵轴
        binding.chart.getAxisLeft().setAxisMinimum(0f);
        AxisBase axisRight = binding.chart.getAxisRight();
        axisRight.setEnabled(false);
        AxisBase axisLeft = binding.chart.getAxisLeft();
        axisLeft.setEnabled(true);
        //底部-left
        Legend l = binding.chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);

        //触摸监听
        binding.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LogUtil.e(e.toString());
                // x is the bar position, which in a month chart is the day of the month; the cast
                // drops any fraction.
                int xIndex = (int) e.getX();
                float yValue = e.getY();
                // Only month charts drill down, and only on bars with data; taps in year and day
                // charts do nothing. Example: tapping x 5 on 2024年03月 makes time 2024年03月05日 and
                // reloads with type 3.
                if (type == 2 && yValue > 0) {//从月进入天
                    //时间变化
                    type = 3;
                    binding.tvBack.setVisibility(View.VISIBLE);
                    DecimalFormat format = new DecimalFormat("00");
                    time += format.format(xIndex) + "日";
                    // loadData now takes its day branch, because type is 3.
                    loadData(mRootView);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * Builds the bar entries, then labels and colours the data set by typeChart, hides the value
     * labels on the bars and redraws. setMaxMin then reads the same entries for the range texts.
     */
    private void updateChart(String year, String month, String day) {
        binding.stateLayout.showContentView();
        //获取y轴数据
        List<BarEntry> yValues = initBarData(year, month, day);
        //加载数据
        BarDataSet set;
        if (typeChart == 1) {
            set = new BarDataSet(yValues, "金额");
            set.setColor(ContextCompat.getColor(mContext, R.color.blue));
        } else if (typeChart == 2) {
            set = new BarDataSet(yValues, "焦油摄入量");
            set.setColor(ContextCompat.getColor(mContext, R.color.orange));
        } else {
            set = new BarDataSet(yValues, "抽烟支数");
            set.setColor(ContextCompat.getColor(mContext, R.color.blue_white));
        }
        //设置高亮颜色
        set.setHighLightAlpha(100);
        set.setHighLightColor(ContextCompat.getColor(mContext, R.color.white));
        BarData data = new BarData(set);
        //不显示柱形值
        data.setDrawValues(false);
        // Each bar fills three quarters of its unit slot on the x axis, leaving gaps between
        // neighbours.
        data.setBarWidth(0.75f);
        binding.chart.setData(data);
        binding.chart.invalidate();
        setMaxMin(yValues);
    }

    /**
     * Chooses the bar layout from which of month and day are empty, and returns a bar for every
     * slot, with 0 where no record matches. For a year, x runs 1 to 12, matched on the record's
     * month. For a month, x runs 1 to the last day, matched on the record's day. Otherwise x runs
     * 1 to 24, matched when the record's time equals the hour as text.
     */
    private List<BarEntry> initBarData(String year, String month, String day) {
        List<BarEntry> mData = new ArrayList<>();
        if (isEmpty(month) && isEmpty(day)) {//年
            //load 年份柱状图
            for (int m = 1; m <= 12; m++) {
                BarEntry entry = new BarEntry(m, 0f);
                for (SmokeChartEntity itemBean : mDataChart) {
                    int itemMonth = DateTimeUtil.getMonth(itemBean.getTime(), DateTimeUtil.date_Format_ym);
                    if (itemMonth == m) {
                        // There is no break here, so when several records share a month, the last
                        // one in the list sets the bar.
                        entry.setY(getY(itemBean));
                    }
                }
                mData.add(entry);
            }
        } else if (isEmpty(day)) {//月
            //load 月份柱状图
            int maxDay = DateTimeUtil.getMonthLastDay(Integer.parseInt(year), Integer.parseInt(month));
            for (int d = 1; d <= maxDay; d++) {
                BarEntry entry = new BarEntry(d, 0f);
                for (SmokeChartEntity itemBean : mDataChart) {
                    int itemDay = DateTimeUtil.getDay(itemBean.getTime(), DateTimeUtil.date_Format_ymd);
                    if (itemDay == d) {
                        entry.setY(getY(itemBean));
                        // The first matching record sets the bar for each day.
                        break;
                    }
                }
                mData.add(entry);
            }
        } else {//时
            //load 日期柱状图
            for (int m = 1; m <= 24; m++) {
                BarEntry entry = new BarEntry(m, 0f);
                for (SmokeChartEntity itemBean : mDataChart) {
                    // Only a record whose time is exactly the hour number as text, such as 7, is
                    // counted.
                    if (itemBean.getTime().equals(m + "")) {
                        entry.setY(getY(itemBean));
                    }
                }
                mData.add(entry);
            }
        }
        return mData;
    }

    /**
     * Picks the value plotted for a record by typeChart: 1 uses getJiage, 2 uses getJiaoyou, and
     * any other value uses getNum.
     */
    private float getY(SmokeChartEntity itemBean) {
        if (typeChart == 1) {
            return itemBean.getJiage();
        } else if (typeChart == 2) {
            return itemBean.getJiaoyou();
        } else {
            return itemBean.getNum();
        }
    }

    /**
     * Finds the smallest and largest positive bar heights; zero bars are skipped so that empty
     * slots don't pull the minimum down to 0. Example: heights 0, 3, 7 and 2 give min 2.0 and max
     * 7.0. With no positive bar, both stay 0 and show as 0.0 with the unit.
     */
    private void setMaxMin(List<BarEntry> yValues) {
        float min = 0, max = 0;
        for (BarEntry entry : yValues) {
            float value = entry.getY();
            if (value > 0) {
                // 0 means not set yet, so the first positive value seeds both bounds.
                if (min == 0) {
                    min = value;
                }
                if (max == 0) {
                    max = value;
                }
                if (value > max) {
                    max = value;
                }
                if (value < min) {
                    min = value;
                }
            }
        }
        String unit;
        if (typeChart == 1) {
            unit = "元";
        } else if (typeChart == 2) {
            unit = "mg";
        } else {
            unit = "支";
        }
        // Float concatenation prints at least one decimal, for example 2.0元.
        binding.tvMin.setText(min + unit);
        binding.tvMax.setText(max + unit);
    }

    @Override
    protected void onViewClicked() {
        // Restores the tab's own type and time, undoing a day drill-down, then reloads; only the
        // chart tap makes this button visible.
        binding.tvBack.setOnClickListener(v -> {
            binding.tvBack.setVisibility(View.INVISIBLE);
            type = tabBean.getType();
            time = tabBean.getTime();
            //刷新数据
            loadData(mRootView);
        });
    }
}
