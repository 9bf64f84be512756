/*
 * Home screen for logging the cigarettes smoked today and showing how long ago the last one was.
 * loadData, onRefresh and onLoadMore each fetch today's records into mDataSmoke, passing the same
 * date as both range ends. setData hands that list to a SmokeAdapter, and setInfo reads it for the
 * "time since last" line. loadData and onRefresh also reload the cigarette list to find the
 * default one. Tapping the smoke area while logged in records a cigarette under the default's id
 * and plays a two-minute animation, and a tap during that animation asks for confirmation first.
 * Each successful add, and each resume after the first, calls loadData again.
 */
package com.beldalia.smoking.ui.smoke;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.BaseFragment;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.databinding.SmokeFragmentBinding;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.cigarette.CigaretteAddPop;
import com.beldalia.smoking.ui.cigarette.CigarettePop;
import com.beldalia.smoking.ui.entity.CigaretteEntity;
import com.beldalia.smoking.ui.entity.SmokeEntity;
import com.beldalia.smoking.ui.my.MyActivity;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.LogUtil;
import com.beldalia.smoking.util.LoginUtil;
import com.beldalia.smoking.util.TokenUtil;
import com.beldalia.smoking.widget.dialog.MyProgressDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmokeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    SmokeFragmentBinding binding;

    /**
     * This is a 1-based page number. Load-more advances it and steps it back on an empty page or
     * a failed request, and loadData and refresh reset it to 1.
     */
    private int page = 1;
    /**
     * Records shown in the list. It is null until the first successful load, and setData and
     * setInfo need it non-null. Load and refresh replace it, load-more appends to it, and delete
     * removes from it.
     */
    private List<SmokeEntity> mDataSmoke;
    /**
     * Null until loadCigarette succeeds. The settings button does nothing while it is null.
     */
    private List<CigaretteEntity> mDataCigarette;
    /**
     * Makes the first onResume skip its reload.
     */
    private boolean isFirst = true;
    /**
     * Cigarette whose id is sent with each new record. It keeps its old value when a reloaded list
     * has no default entry, and stays null if none was ever found.
     */
    private CigaretteEntity cigaretteDef;
    /**
     * Whether this is running decides if a tap records at once or asks for confirmation first.
     */
    private AnimationDrawable animationDrawable;

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        binding = SmokeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initStateBar() {

    }

    @Override
    protected void initHeaderView() {
        // The date is set only here, not on any reload.
        binding.tvTime.setText(DateTimeUtil.getCurTime_md_c());
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void loadData(View parentView) {
        // Without a user id nothing is requested, and the list stays as it was.
        if (isEmpty(TokenUtil.getUid()))
            return;
        loadCigarette();
        // The same date is used as both range ends, so only today's entries are requested. The
        // list is replaced, so it starts again from the first page.
        page = 1;
        String time = DateTimeUtil.getCurTime_ymd();
        RetrofitUtil.getRequest().getSmokeList(page, "", time, time)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity result = parseResult(json);
                            if (result == null) {
                                showShortToast(R.string.data_fail);
                                return;
                            }
                            if (result.isSuccess()) {
                                Type type = new TypeToken<List<SmokeEntity>>() {
                                }.getType();
                                List<SmokeEntity> list = parseData(json, type);
                                if (list == null) {
                                    showShortToast(R.string.data_fail);
                                    return;
                                }
                                // The new list replaces the old one, and initView builds a fresh
                                // adapter around it.
                                mDataSmoke = list;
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

    /**
     * Fetches all cigarettes into mDataCigarette and picks the default. It is called from
     * loadData, from onRefresh and after either cigarette popup reports a change, so addSmoke
     * sends the latest default.
     */
    private void loadCigarette() {
        RetrofitUtil.getRequest().getCigaretteAll()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity result = parseResult(json);
                            // A null result drops the response, leaving the previous list and
                            // default in place.
                            if (result == null)
                                return;
                            if (result.isSuccess()) {
                                Type type = new TypeToken<List<CigaretteEntity>>() {
                                }.getType();
                                List<CigaretteEntity> list = parseData(json, type);
                                if (list == null) {
                                    showShortToast(R.string.data_fail);
                                    return;
                                }
                                mDataCigarette = list;
                                // the first entry marked as default becomes the default cigarette
                                for (CigaretteEntity entity : mDataCigarette) {
                                    if (entity.getMoren() == 1) {
                                        cigaretteDef = entity;
                                        break;
                                    }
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

    /**
     * Runs after each successful loadData, so the layout manager is set again each time before
     * setData replaces the adapter.
     */
    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setNestedScrollingEnabled(false);
        setData();
    }

    /**
     * Refreshes the info line, then builds a new adapter over mDataSmoke on every call.
     */
    @Override
    protected void setData() {
        setInfo();
        SmokeAdapter adapter = new SmokeAdapter(R.layout.smoke_item, mDataSmoke);
        adapter.addChildClickViewIds(R.id.tv_del);
        // The clicked position indexes mDataSmoke directly, so the rows must stay in the same
        // order as that list.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> delete(mDataSmoke.get(position), adapter));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Deletes one record on the server and, only on success, removes it locally and updates the
     * list and the info line. The progress dialog is dismissed first in both callbacks, so it
     * closes after any reply or failure.
     */
    private void delete(SmokeEntity entity, SmokeAdapter adapter) {
        MyProgressDialog dialog = new MyProgressDialog(mContext, getResources().getString(R.string.hold_on));
        dialog.show();
        RetrofitUtil.getRequest().deleteSmoke("delete", entity.getLid())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dialog.dismiss();
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity result = parseResult(json);
                            if (result == null)
                                return;
                            if (result.isSuccess()) {
                                mDataSmoke.remove(entity);
                                adapter.notifyDataSetChanged();
                                // setInfo now reads the new first entry. If the list has become
                                // empty, the info line keeps its old text.
                                setInfo();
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

    /**
     * Treats the first record's time as the previous cigarette and shows the elapsed text. With an
     * empty list it leaves tvInfo unchanged. The time is turned into a String with + "" before
     * formatting.
     */
    private void setInfo() {
        if (mDataSmoke.size() > 0) {
            String time = DateTimeUtil.getTimeFormatText(mDataSmoke.get(0).getTime() + "");
            binding.tvInfo.setText("距离上一只烟  已过去" + time);
        }
    }

    @Override
    protected void onViewClicked() {
        binding.imgHead.setOnClickListener(v -> startActivity(MyActivity.class));
        binding.flSmoke.setOnClickListener(v -> {
            if (!LoginUtil.isLogin(mContext)) return;
            // A tap with no animation running starts a smoking session. A tap while one is running
            // opens SmokeAddPop, so a second record needs confirmation.
            if (animationDrawable == null || !animationDrawable.isRunning()) {
                binding.tvInfo.setVisibility(View.GONE);
                binding.imgCircleBg.setVisibility(View.VISIBLE);
                binding.imgCircle.setImageResource(R.mipmap.ic_home_circle_blue);
                binding.imgS.setBackgroundResource(R.drawable.ic_smoke_s);
                binding.tvSmoke.setText("抽烟中");
                // Posting runs the cast after the new background has been set. The cast assumes
                // ic_smoke_s is an AnimationDrawable and throws otherwise.
                binding.imgS.post(() -> {
                    animationDrawable = (AnimationDrawable) binding.imgS.getBackground();
                    animationDrawable.start();
                    // 20 * 6000 = 120000 ms, so after two minutes the idle icons, the label and
                    // the info line come back.
                    new Handler().postDelayed(() -> {
                        animationDrawable.stop();
                        binding.imgS.setBackgroundResource(R.mipmap.ic_smoke_s);
                        binding.tvInfo.setVisibility(View.VISIBLE);
                        binding.imgCircleBg.setVisibility(View.GONE);
                        binding.imgCircle.setImageResource(R.mipmap.ic_home_circle);
                        binding.tvSmoke.setText("抽烟");
                    }, 20 * 6000);
                });
                // The record is posted right away, not when the animation ends.
                addSmoke();
            } else {
                // Confirming calls addSmoke without restarting the animation.
                SmokeAddPop pop = new SmokeAddPop(mContext, this::addSmoke);
                pop.showPopupWindow();
            }
        });
        binding.imgSetting.setOnClickListener(v -> {
            if (!LoginUtil.isLogin(mContext)) return;
            // Null means the cigarette list never loaded, so no popup is offered.
            if (mDataCigarette == null)
                return;
            // With cigarettes the picker opens, and otherwise the add form. Either callback
            // reloads cigarettes, so cigaretteDef picks up the change.
            if (mDataCigarette.size() > 0) {
                CigarettePop cigarettePop = new CigarettePop(mContext, null);
                cigarettePop.setOnChose((cigaretteEntity, smokeEntity) -> loadCigarette());
                cigarettePop.showPopupWindow();
            } else {
                CigaretteAddPop addPop = new CigaretteAddPop(mContext, null);
                addPop.setOnAdd(entity -> loadCigarette());
                addPop.showPopupWindow();
            }
        });
    }

    /**
     * Posts a new record tagged with the default cigarette's id, or an empty id when no default is
     * known. On success it reloads both lists through loadData.
     */
    private void addSmoke() {
        String yid = "";
        if (cigaretteDef != null)
            yid = cigaretteDef.getYid();
        RetrofitUtil.getRequest().addSmoke("add", yid, "")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity result = parseResult(json);
                            if (result == null)
                                return;
                            if (result.isSuccess()) {
                                loadData(mRootView);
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
    public void onResume() {
        super.onResume();
        // The first resume returns early. Every later one, for example on coming back from
        // MyActivity, reloads both lists.
        if (isFirst) {
            isFirst = false;
            return;
        }
        loadData(mRootView);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (isEmpty(TokenUtil.getUid())) {
            refreshLayout.finishLoadMore();
            return;
        }
        // The page is advanced before the request and stepped back on every outcome that adds
        // nothing. For example, page 1 becomes 2, and an empty reply sets it back to 1, so the
        // next load-more asks for page 2 again.
        page++;
        String time = DateTimeUtil.getCurTime_ymd();
        RetrofitUtil.getRequest().getSmokeList(page, "", time, time)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Stops the load-more spinner before parsing, so it ends whatever the
                        // outcome.
                        refreshLayout.finishLoadMore();
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity result = parseResult(json);
                            if (result == null) {
                                page--;
                                return;
                            }
                            if (result.isSuccess()) {
                                Type type = new TypeToken<List<SmokeEntity>>() {
                                }.getType();
                                List<SmokeEntity> list = parseData(json, type);
                                if (list == null) {
                                    page--;
                                    showShortToast(R.string.data_fail);
                                    return;
                                }
                                if (list.size() == 0) {
                                    page--;
                                } else {
                                    // If mDataSmoke is still null, addAll throws
                                    // NullPointerException, and the catch below steps the page
                                    // back.
                                    mDataSmoke.addAll(list);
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
        if (isEmpty(TokenUtil.getUid())) {
            refreshLayout.finishRefresh();
            return;
        }
        // Refresh also reloads cigarettes and restarts from page 1, as loadData does.
        loadCigarette();
        page = 1;
        String time = DateTimeUtil.getCurTime_ymd();
        RetrofitUtil.getRequest().getSmokeList(page, "", time, time)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Stops the refresh spinner before parsing, so it ends on every reply.
                        refreshLayout.finishRefresh();
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity result = parseResult(json);
                            if (result == null)
                                return;
                            if (result.isSuccess()) {
                                Type type = new TypeToken<List<SmokeEntity>>() {
                                }.getType();
                                List<SmokeEntity> list = parseData(json, type);
                                if (list == null) {
                                    showShortToast(R.string.data_fail);
                                    return;
                                }
                                mDataSmoke = list;
                                // Only the adapter is replaced here, and the layout manager set by
                                // initView is kept.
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

}
