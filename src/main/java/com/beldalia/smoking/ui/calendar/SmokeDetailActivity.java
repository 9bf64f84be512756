/*
 * Shows one day's smoke records, using the "time" intent extra, in a list with pull-to-refresh and
 * load-more paging. loadData fetches the first page, stores it in mData and calls initView, which
 * sets the layout manager and then calls setData to build a SmokeDetailAdapter over mData.
 * onRefresh replaces mData and calls setData again, while onLoadMore appends to mData and only
 * notifies the adapter already on the RecyclerView. The title bar's right button toggles edit
 * mode. In that mode, tapping a name opens a CigarettePop, and the row changes only after the
 * server confirms the update. Delete requests go out from the tv_del view in either mode.
 */
package com.beldalia.smoking.ui.calendar;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.SmokeDetailActivityBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.cigarette.CigarettePop;
import com.beldalia.smoking.ui.entity.CigaretteEntity;
import com.beldalia.smoking.ui.entity.SmokeEntity;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.ScreenUtil;
import com.beldalia.smoking.util.TokenUtil;
import com.beldalia.smoking.widget.dialog.MyProgressDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmokeDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Inflated in getLayoutRes; every view access in this class goes through it.
     */
    SmokeDetailActivityBinding binding;
    /**
     * Date string for the day shown. It is sent as both of the last two arguments of each
     * getSmokeList call and formatted into the header in setData.
     */
    private String time;
    /**
     * Page numbers start at 1. Refresh resets to 1, and load-more steps it up and rolls it back
     * when the page comes back empty or the request fails.
     */
    private int page = 1;
    /**
     * Current rows. loadData and onRefresh assign a whole new list, onLoadMore appends pages to
     * it, and delete removes entries from it.
     */
    private List<SmokeEntity> mData;
    /**
     * Passed into each new adapter built by setData, so a refresh keeps whichever mode the user
     * last chose.
     */
    private boolean edit = false;

    @Override
    protected View getLayoutRes() {
        binding = SmokeDetailActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Pushes the title bar down by the status bar height so it sits below the status bar area
        // set up on the line above.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("抽烟日记");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        binding.includeToolbar.titleBar.isShowRightTextView(true);
        binding.includeToolbar.titleBar.setRightText("编辑");

        // This activity is both listeners, so pull-down goes to onRefresh and pull-up goes to
        // onLoadMore.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

        time = getIntent().getStringExtra("time");
    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void loadData() {
        // First fetch, using the current page, which is 1 unless a load-more has already run.
        RetrofitUtil.getRequest().getSmokeList(page, "", time, time)
            .enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);
                        ResultEntity resultEntity = parseResult(result);
                        // An unparseable result envelope ends the callback quietly, with no toast
                        // and no list built.
                        if (null == resultEntity) {
                            return;
                        }
                        if (resultEntity.isSuccess()) {
                            Type type = new TypeToken<List<SmokeEntity>>() {
                            }.getType();
                            List<SmokeEntity> data = parseData(result, type);
                            // The envelope reports success but the list fails to parse, so the
                            // screen shows the data_fail toast instead of an empty list.
                            if (null == data) {
                                showShortToast(R.string.data_fail);
                                return;
                            }
                            mData = data;
                            // Goes through initView rather than setData so the layout manager is
                            // set up before the first adapter is attached.
                            initView();
                        } else {
                            resultEntity.getError();
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        showShortToast(R.string.load_result_fail);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    showShortToast(R.string.load_result_fail);
                }
            });
    }

    @Override
    protected void initView() {
        // Only loadData reaches this method, so the layout manager is set once, and later
        // refreshes reuse it through setData.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setNestedScrollingEnabled(false);

        setData();
    }

    @Override
    protected void setData() {
        binding.tvTime.setText(DateTimeUtil.getTimeS2S_ymd_c(time));

        // A new adapter is built on every call, seeded with the current edit flag and the current
        // mData.
        SmokeDetailAdapter adapter = new SmokeDetailAdapter(R.layout.smoke_detail_item, mData, edit);
        // Only these two child views are registered, so the child-click listener below fires just
        // for them.
        adapter.addChildClickViewIds(R.id.tv_del, R.id.tv_name);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            // The adapter position i indexes mData directly to find the tapped record.
            SmokeEntity entity = mData.get(i);
            int id = view.getId();
            // The delete tap is not gated on edit mode.
            if (id == R.id.tv_del) {
                delete(entity, adapter);
            } else if (id == R.id.tv_name) {
                // Outside edit mode a name tap does nothing.
                if (adapter.isEdit()) {
                    CigarettePop pop = new CigarettePop(this, entity);
                    // The popup hands back the chosen cigarette together with the tapped record,
                    // and updateSmoke sends both to the server.
                    pop.setOnChose((cigaretteEntity, smokeEntity) ->
                        updateSmoke(cigaretteEntity, smokeEntity, adapter));
                    pop.showPopupWindow();
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);

        // Set again on each setData call so the lambda toggles the adapter that was just built.
        binding.includeToolbar.titleBar.setOnRightClickListener(v -> {
            if (edit) {
                edit = false;
                binding.includeToolbar.titleBar.setRightText("编辑");
            } else {
                edit = true;
                binding.includeToolbar.titleBar.setRightText("完成");
            }
            // Pushes the new mode into the adapter, which rebinds its rows to show or hide the
            // edit icon.
            adapter.setEdit(edit);
        });
    }

    /**
     * Shows a progress dialog, then sends an "update" request pairing the chosen cigarette's yid
     * with the record's lid. Both callbacks dismiss the dialog first, so it closes whatever the
     * outcome.
     */
    private void updateSmoke(CigaretteEntity cigaretteEntity, SmokeEntity smokeEntity, SmokeDetailAdapter adapter) {
        final MyProgressDialog dialog = new MyProgressDialog(this, getResources()
            .getString(R.string.hold_on));
        dialog.show();

        RetrofitUtil.getRequest().updateSmoke("update", cigaretteEntity.getYid(), smokeEntity.getLid())
            .enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    dialog.dismiss();
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);
                        ResultEntity resultEntity = parseResult(result);
                        if (resultEntity.isSuccess()) {
                            // The record is changed in place only after the server reports
                            // success, so a failed call leaves the row showing the old cigarette.
                            smokeEntity.setYid(cigaretteEntity.getYid());
                            smokeEntity.setName(cigaretteEntity.getName());
                            // Notifies the adapter passed in, which is the one whose row was
                            // tapped.
                            adapter.notifyDataSetChanged();
                        } else {
                            resultEntity.getError();
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        showShortToast(R.string.load_result_fail);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    dialog.dismiss();
                    showShortToast(R.string.load_result_fail);
                }
            });
    }

    /**
     * Same flow as updateSmoke, but it sends a "delete" request for the record's lid and removes
     * the record from mData only on success.
     */
    private void delete(final SmokeEntity info, final SmokeDetailAdapter adapter) {
        final MyProgressDialog dialog = new MyProgressDialog(this, getResources()
            .getString(R.string.hold_on));
        dialog.show();

        RetrofitUtil.getRequest().deleteSmoke("delete", info.getLid())
            .enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    dialog.dismiss();
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);
                        ResultEntity resultEntity = parseResult(result);
                        if (resultEntity.isSuccess()) {
                            // Removes the tapped object from the shared list before notifying, so
                            // the row disappears only once the server confirms.
                            mData.remove(info);
                            adapter.notifyDataSetChanged();
                        } else {
                            resultEntity.getError();
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        showShortToast(R.string.load_result_fail);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    dialog.dismiss();
                    showShortToast(R.string.load_result_fail);
                }
            });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no user id, no request is made and the loading indicator is stopped straight away.
        if (isEmpty(TokenUtil.getUid())) {
            refreshLayout.finishLoadMore();
            return;
        }
        // Incremented before the request so it names the page being fetched; a failed request
        // steps it back.
        page++;
        RetrofitUtil.getRequest().getSmokeList(page, "", time, time)
            .enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // The indicator is stopped before parsing so it ends on every path, including
                    // the early returns and the catch.
                    refreshLayout.finishLoadMore();
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);
                        ResultEntity resultEntity = parseResult(result);
                        if (null == resultEntity) {
                            page--;
                            return;
                        }
                        if (resultEntity.isSuccess()) {
                            Type type = new TypeToken<List<SmokeEntity>>() {
                            }.getType();
                            List<SmokeEntity> data = parseData(result, type);
                            if (null == data) {
                                page--;
                                showShortToast(R.string.data_fail);
                                return;
                            }
                            // An empty page means there is nothing more to load. The counter steps
                            // back so the next pull asks for the same page again; for example, if
                            // page 3 comes back empty, page returns to 2 and the next pull
                            // requests 3.
                            if (data.size() == 0) {
                                page--;
                            } else {
                                // Appends to the existing list and notifies the adapter currently
                                // attached, without building a new one.
                                mData.addAll(data);
                                binding.recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            page--;
                            resultEntity.getError();
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        page--;
                        showShortToast(R.string.load_result_fail);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    refreshLayout.finishLoadMore();
                    page--;
                    showShortToast(R.string.load_result_fail);
                }
            });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from the first page, discarding any pages added by load-more.
        page = 1;
        RetrofitUtil.getRequest().getSmokeList(page, "", time, time)
            .enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // The refresh indicator stops before parsing, so it ends on every path.
                    refreshLayout.finishRefresh();
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);
                        ResultEntity resultEntity = parseResult(result);
                        if (null == resultEntity) {
                            return;
                        }
                        if (resultEntity.isSuccess()) {
                            Type type = new TypeToken<List<SmokeEntity>>() {
                            }.getType();
                            List<SmokeEntity> data = parseData(result, type);
                            if (null == data) {
                                showShortToast(R.string.data_fail);
                                return;
                            }
                            // The new list replaces the old one, and setData builds a fresh
                            // adapter over it; the layout manager from initView stays in place.
                            mData = data;
                            setData();
                        } else {
                            resultEntity.getError();
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        showShortToast(R.string.load_result_fail);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    refreshLayout.finishRefresh();
                    showShortToast(R.string.load_result_fail);
                }
            });
    }
}
