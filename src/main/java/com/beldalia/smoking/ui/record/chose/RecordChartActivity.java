/*
 * Shows one smoking metric as a bar chart over a year, a month or a day, with the lowest and
 * highest non-zero values printed below it. The intent's "type" extra picks the metric: price for
 * 1, tar for 2, and cigarette count for anything else. time and type hold the chosen period; the
 * calendar picker overwrites both and calls loadData. loadData splits time into year, month and
 * day strings and calls one of three endpoints. Each successful response replaces mDataChart and
 * calls updateChart, which bins the entries into one bar per month, day or hour and then calls
 * setMaxMin.
 */
package com.beldalia.smoking.ui.record.chose;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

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
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.RecordChartActivityBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.entity.SmokeChartEntity;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.ScreenUtil;
import com.beldalia.smoking.widget.MyPickerView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordChartActivity extends BaseActivity {

    RecordChartActivityBinding binding;

    /**
     * Selected period as display text; its format must match type, because loadData parses it with
     * the year, year-month or year-month-day pattern.
     */
    private String time;
    private int type = 2;//1:年，2：月，3：日
    /**
     * Read once from the intent extra "type", defaulting to 1; getY, updateChart and setMaxMin all
     * branch on it the same way.
     */
    private int typeChart;//1:金额，2：焦油，其他：支数
    /**
     * Last successfully parsed server list, replaced as a whole on every good response and read
     * only by initBarData.
     */
    private List<SmokeChartEntity> mDataChart;

    @Override
    protected View getLayoutRes() {
        // The binding is created here, so every other method that touches binding needs this to
        // have run first.
        binding = RecordChartActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        // With no extra the chart shows price.
        typeChart = getIntent().getIntExtra("type", 1);
        String name = getIntent().getStringExtra("name");
        binding.includeToolbar.titleBar.setTitleText(name);
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        binding.includeToolbar.titleBar.isShowRightImageView(true);
        binding.includeToolbar.titleBar.setRightDrawable(R.mipmap.ic_calendar);
        // The picker callback passes the new period text and granularity; both are stored before
        // loadData so the request and the bar binning use the same values.
        binding.includeToolbar.titleBar.setOnRightClickListener(v -> {
            MyPickerView.initListPicker(this, (time, type) -> {
                this.time = time;
                this.type = type;
                loadData();
            }).show();
        });
        // Starts on the current month, which matches the default type of 2.
        time = DateTimeUtil.getCurTime_ym_c();
        initChart();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void loadData() {
        // The progress view stays until a callback calls showContentView, whether the request
        // succeeds or fails.
        binding.stateLayout.showProgressView();
        binding.tvTime.setText(time);
        // Example: with type 1 only the year is parsed, and month and day go on as "", which makes
        // initBarData build twelve month bars.
        if (type == 1) {//年
            getSmokeListInYear("" + DateTimeUtil.getYear(time, DateTimeUtil.date_Format_y_c), "", "");
        } else if (type == 2) {
            // Day is passed as "", so initBarData takes the days-of-month branch.
            getSmokeListInMonth("" + DateTimeUtil.getYear(time, DateTimeUtil.date_Format_ym_c), ""
                    + DateTimeUtil.getMonth(time, DateTimeUtil.date_Format_ym_c), "");
        } else {
            // All three parts are non-empty, which selects the 24-hour branch in initBarData.
            getSmokeListInDay("" + DateTimeUtil.getYear(time, DateTimeUtil.date_Format_ymd_c), ""
                    + DateTimeUtil.getMonth(time, DateTimeUtil.date_Format_ymd_c), "" + DateTimeUtil.getDay(time, DateTimeUtil.date_Format_ymd_c));
        }
    }

    /**
     * month and day are not sent to the server; they go to updateChart only, to pick the binning.
     */
    private void getSmokeListInYear(String year, String month, String day) {
        RetrofitUtil.getRequest().getSmokeListInYear(year).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Called first so the progress view is hidden on every outcome below, including
                // early returns and exceptions.
                binding.stateLayout.showContentView();
                try {
                    // Retrofit returns a null body for a non-success HTTP status, so the
                    // NullPointerException is caught below and a load failure toast is shown.
                    String json = response.body().string();
                    LogUtil.e(json);
                    // The envelope is parsed first; the list is parsed from the same JSON only
                    // when it reports success.
                    ResultEntity result = parseResult(json);
                    if (result == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (result.isSuccess()) {
                        Type reference = new TypeToken<List<SmokeChartEntity>>() {
                        }.getType();
                        List<SmokeChartEntity> data = parseData(json, reference);
                        if (data == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        // The chart is only touched when parsing produced a list; a null result
                        // leaves the previous data and chart in place.
                        mDataChart = data;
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
                // A network failure keeps the earlier chart and only hides the progress view.
                binding.stateLayout.showContentView();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    private void getSmokeListInMonth(String year, String month, String day) {
        // Sends year and month only; the empty day argument is used later for binning.
        RetrofitUtil.getRequest().getSmokeListInMonth(year, month).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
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
                        Type reference = new TypeToken<List<SmokeChartEntity>>() {
                        }.getType();
                        List<SmokeChartEntity> data = parseData(json, reference);
                        if (data == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        mDataChart = data;
                        // day is "" here, so updateChart bins the list into the days of the month.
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
     * The request uses the full time converted by getTimeS2S_ymd; year, month and day are used
     * only to choose the hourly binning.
     */
    private void getSmokeListInDay(String year, String month, String day) {
        RetrofitUtil.getRequest().getSmokeListInDay(DateTimeUtil.getTimeS2S_ymd(time)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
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
                        Type reference = new TypeToken<List<SmokeChartEntity>>() {
                        }.getType();
                        List<SmokeChartEntity> data = parseData(json, reference);
                        if (data == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        mDataChart = data;
                        // day is non-empty here, so the list is binned into 24 hourly bars.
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
     * 初始化图表属性
     */
    private void initChart() {
        // Sets up the chart once: dragging on, all scaling and pinch zoom off, labels on the
        // bottom X axis, a left Y axis that starts at zero, and a legend below the chart.
        binding.chart.setBackgroundColor(Color.TRANSPARENT);

        // 设置描述文本
        binding.chart.getDescription().setEnabled(false);
        // 设置触摸
        binding.chart.setTouchEnabled(true);
        binding.chart.setDrawGridBackground(false);
        // 拖拽
        binding.chart.setDragEnabled(true);
        // 缩放
        binding.chart.setScaleEnabled(false);
        binding.chart.setScaleXEnabled(false);
        binding.chart.setScaleYEnabled(false);
        binding.chart.setPinchZoom(false);
        // 隐藏柱状图阴影部分
        binding.chart.setDrawBarShadow(false);

        //X坐标轴设置
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //X轴下方
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.grey_c)); //x轴线条颜色
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.grey_c));   //字体颜色
        xAxis.setTextSize(11f); //字体大小
        // A granularity of 1 keeps the X labels on whole numbers, which match the integer month,
        // day or hour positions of the bars.
        xAxis.setGranularity(1f); //刻度最小间隔

        //Y坐标轴设置
        binding.chart.getAxisLeft().setAxisMinimum(0f);  //最小值设为零
        binding.chart.getAxisRight().setEnabled(false); //隐藏右侧Y轴
        binding.chart.getAxisLeft().setEnabled(true);   //显示左侧Y轴

        //图例
        Legend legend = binding.chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(9f);
        legend.setTextSize(11f);


        // Selecting a bar only logs its entry; nothing else reacts to it.
        binding.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LogUtil.e(e.toString());
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    /**
     * Rebuilds the whole dataset on every call, so the chart never mixes bars from two periods.
     */
    private void updateChart(String year, String month, String day) {
        binding.stateLayout.showContentView();
        List<BarEntry> yVals = initBarData(year, month, day);

        BarDataSet set1;
        // The dataset label and colour follow the same typeChart branches as getY and the unit in
        // setMaxMin.
        if (typeChart == 1) {
            set1 = new BarDataSet(yVals, "金额");
            set1.setColor(ContextCompat.getColor(this, R.color.blue));
        } else if (typeChart == 2) {
            set1 = new BarDataSet(yVals, "焦油摄入量");
            set1.setColor(ContextCompat.getColor(this, R.color.orange));
        } else {
            set1 = new BarDataSet(yVals, "抽烟支数");
            set1.setColor(ContextCompat.getColor(this, R.color.blue_white));
        }
        set1.setHighLightAlpha(100);
        set1.setHighLightColor(ContextCompat.getColor(this, R.color.white));
        BarData data = new BarData(set1);
        data.setDrawValues(false);
        // The bars sit one X unit apart, so a width of 0.75 leaves a quarter-unit gap between
        // neighbours.
        data.setBarWidth(0.75f);
        binding.chart.setData(data);
        binding.chart.invalidate();
        // Runs on the same entries that were just charted, so the printed min and max always match
        // the visible bars.
        setMaxMin(yVals);
    }

    /**
     * Always makes a bar for every slot in the period, even with no data for it: 12 months, every
     * day of the month, or 24 hours, numbered from 1, with slots that have no matching entity left
     * at 0.
     */
    private List<BarEntry> initBarData(String year, String month, String day) {
        List<BarEntry> yVals = new ArrayList<>();
        // Both parts empty means year mode; each entity's time is read as year-month and matched
        // by month number.
        if (isEmpty(month) && isEmpty(day)) {
            for (int i = 1; i <= 12; i++) {
                BarEntry entry = new BarEntry(i, 0);
                for (SmokeChartEntity entity : mDataChart) {
                    // There is no break here, so if two entities share a month, the later one in
                    // the list sets the bar.
                    if (DateTimeUtil.getMonth(entity.getTime(), DateTimeUtil.date_Format_ym) == i) {
                        entry.setY(getY(entity));
                    }
                }
                yVals.add(entry);
            }
        } else if (isEmpty(day)) {
            // The bar count comes from the real month length, e.g. 29 for February of a leap year;
            // parseInt expects year and month to be numeric strings.
            int monthLastDay = DateTimeUtil.getMonthLastDay(Integer.parseInt(year), Integer.parseInt(month));
            for (int i = 1; i <= monthLastDay; i++) {
                BarEntry entry = new BarEntry(i, 0);
                for (SmokeChartEntity entity : mDataChart) {
                    if (DateTimeUtil.getDay(entity.getTime(), DateTimeUtil.date_Format_ymd) == i) {
                        entry.setY(getY(entity));
                        // Stops at the first entity for that day, so a later duplicate for the
                        // same day is ignored.
                        break;
                    }
                }
                yVals.add(entry);
            }
        } else {
            // In hour mode, time is compared as plain text: it must be exactly "1" to "24" with no
            // leading zero, or the bar stays 0.
            for (int i = 1; i <= 24; i++) {
                BarEntry entry = new BarEntry(i, 0);
                for (SmokeChartEntity entity : mDataChart) {
                    // As in year mode there is no break, so the last matching entity wins.
                    if (entity.getTime().equals("" + i)) {
                        entry.setY(getY(entity));
                    }
                }
                yVals.add(entry);
            }
        }
        return yVals;
    }

    /**
     * Picks the field that goes with typeChart: getJiage for 1, getJiaoyou for 2, and getNum
     * otherwise.
     */
    private float getY(SmokeChartEntity entity) {
        if (typeChart == 1) {
            return entity.getJiage();
        } else if (typeChart == 2) {
            return entity.getJiaoyou();
        } else {
            return entity.getNum();
        }
    }

    /**
     * 设置最大最小值
     */
    private void setMaxMin(List<BarEntry> yValues) {
        // Zero works as "unset", so only positive values count. For example, bars 0, 3, 5 and 2
        // give min 2 and max 5; if every bar is 0, both stay 0.
        float max = 0, min = 0;
        for (BarEntry entry : yValues) {
            float num = entry.getY();
            // Empty slots are filled with 0 by initBarData, so this stops them from becoming the
            // minimum.
            if (num > 0) {
                if (min == 0) {
                    min = num;
                }
                if (max == 0) {
                    max = num;
                }
                if (num > max) {
                    max = num;
                }
                if (num < min) {
                    min = num;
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
        // Float concatenation prints a decimal point, so a value of 2 shows as "2.0元".
        binding.tvMin.setText(min + unit);
        binding.tvMax.setText(max + unit);
    }

}
