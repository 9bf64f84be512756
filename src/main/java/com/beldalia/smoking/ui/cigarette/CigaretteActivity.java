/*
 * Shows the user's list of cigarette entries, lets them page through it, and lets them add, edit
 * or delete entries on the server. loadData fetches the first list, and initView and setData then
 * put it into a RecyclerView. Pull-to-refresh swaps in page 1 and builds a new adapter, while
 * load-more appends the next page to the same list. Row clicks open CigaretteAddPop for editing or
 * send a delete, and the add button opens the popup empty and refreshes once the server accepts
 * the entry. Every request is queued with Retrofit, and the UI changes only inside its callbacks.
 */
package com.beldalia.smoking.ui.cigarette;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseActivity;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.CigaretteActivityBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.entity.CigaretteEntity;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.ScreenUtil;
import com.beldalia.smoking.widget.dialog.MyProgressDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CigaretteActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Inflated in getLayoutRes, and every other method here reads its views, so nothing here works
     * before getLayoutRes has run.
     */
    CigaretteActivityBinding binding;
    /**
     * Pages are 1-based. onRefresh sets this back to 1. onLoadMore raises it before its request
     * and lowers it again when that page parses to null or to an empty list or the request fails,
     * so the next pull asks for the same page.
     */
    private int page = 1;
    /**
     * The list behind the current adapter. onLoadMore and delete change it in place and then
     * notify the adapter, while loadData and onRefresh replace it and go through setData or
     * initView to build a new adapter for it.
     */
    private List<CigaretteEntity> mData;


    @Override
    protected View getLayoutRes() {
        binding = CigaretteActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // A top margin equal to the status bar height keeps the title bar below the status bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("我的烟草");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        // The activity itself answers both pull gestures through onRefresh and onLoadMore.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void loadData() {
        // Asks for the page held in the field, which is 1 unless a load-more has already run. On
        // success the list is stored and initView builds the view from it.
        RetrofitUtil.getRequest().getCigaretteList(page, "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    // A null parse result ends the callback silently, with no toast and no list.
                    if(result == null) return;
                    if (result.isSuccess()) {
                        Type type = new TypeToken<List<CigaretteEntity>>() {
                        }.getType();
                        List<CigaretteEntity> data = parseData(json, type);
                        // When the list can't be parsed, the view is never built and only a toast
                        // is shown.
                        if (data == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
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
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    protected void initView() {
        // The layout manager is set only here, and onRefresh later calls setData directly, so it
        // is set just once.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setData();
    }

    @Override
    protected void setData() {
        // Each call makes a new adapter and new listeners for the current mData. After a refresh,
        // the old adapter and its click handlers are gone.
        CigaretteAdapter adapter = new CigaretteAdapter(R.layout.cigarette_item, mData);
        binding.recyclerView.setAdapter(adapter);
        // Only clicks on these two child views reach the listener below.
        adapter.addChildClickViewIds(R.id.ll_info, R.id.tv_del);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_info: {
                    // position indexes mData, the same list the adapter shows.
                    CigaretteEntity cigaretteEntity = mData.get(position);
                    // The popup gets this exact entity object and writes the edited values into it
                    // before updating the server. notifyDataSetChanged is then enough to show
                    // them, with no reload.
                    CigaretteAddPop addPop = new CigaretteAddPop(CigaretteActivity.this, cigaretteEntity);
                    addPop.setOnAdd(new CigaretteAddPop.OnAdd() {
                        @Override
                        public void add(CigaretteEntity entity) {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    addPop.showPopupWindow();
                    break;
                }
                case R.id.tv_del: {
                    delete(mData.get(position), adapter);
                    break;
                }
            }
        });

        // A popup given null creates a new entry. On success autoRefresh runs onRefresh, which
        // reloads page 1 so that the new entry appears.
        binding.tvAdd.setOnClickListener(v -> {
            CigaretteAddPop addPop = new CigaretteAddPop(CigaretteActivity.this, null);
            addPop.setOnAdd(new CigaretteAddPop.OnAdd() {
                @Override
                public void add(CigaretteEntity entity) {
                    binding.refreshLayout.autoRefresh();
                }
            });
            addPop.showPopupWindow();
        });
    }

    /**
     * Shows a progress dialog and asks the server to delete the entry with this yid. The dialog is
     * closed first in both callbacks.
     */
    private void delete(CigaretteEntity info, CigaretteAdapter adapter) {
        MyProgressDialog dialog = new MyProgressDialog(this, getResources().getString(R.string.hold_on));
        dialog.show();
        RetrofitUtil.getRequest().deleteCigarette("delete", info.getYid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity result = parseResult(json);
                    if (result.isSuccess()) {
                        // On success the first element equal to info is removed from mData, so the
                        // row disappears without a reload.
                        mData.remove(info);
                        adapter.notifyDataSetChanged();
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
                dialog.dismiss();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request, so the request asks for the next page. For example, with page
        // 2 shown, a pull asks for 3. If page 3 comes back empty, page drops to 2 again and the
        // next pull repeats the request for 3.
        page += 1;
        RetrofitUtil.getRequest().getCigaretteList(page, "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Called before any parsing, so the loading footer stops on every branch,
                // including the early returns.
                refreshLayout.finishLoadMore();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);

                    ResultEntity result = parseResult(json);

                    if(result == null) {
                        page--;
                        return;
                    }

                    if (result.isSuccess()) {
                        Type type = new TypeToken<List<CigaretteEntity>>() {
                        }.getType();
                        List<CigaretteEntity> data = parseData(json, type);
                        if (data == null) {
                            page--;
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        if (data.size() == 0) {
                            page--;
                        } else {
                            mData.addAll(data);
                            // The adapter on the view is the one setData built around the current
                            // mData, so the rows just appended show up.
                            binding.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        page--;
                        result.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    page--;
                    showShortToast(R.string.load_result_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                page--;
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request, which itself asks for page 1, so a load-more that follows asks
        // for page 2.
        page = 1;
        RetrofitUtil.getRequest().getCigaretteList(1, "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stops the refresh header before parsing, so it stops on every branch.
                refreshLayout.finishRefresh();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);

                    ResultEntity result = parseResult(json);

                    if(result == null) return;

                    if (result.isSuccess()) {
                        Type type = new TypeToken<List<CigaretteEntity>>() {
                        }.getType();
                        List<CigaretteEntity> data = parseData(json, type);
                        if (data == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        mData = data;
                        // setData, not initView, because the layout manager is already in place.
                        // Only the adapter is rebuilt around the new list.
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
                refreshLayout.finishRefresh();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    protected void onViewClicked() {

    }
}
