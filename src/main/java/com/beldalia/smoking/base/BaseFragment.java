/*
 * Runs a fixed set of subclass hooks around the fragment's view lifecycle and adds small helpers.
 * onAttach stores the context, and onCreateView takes the root view from the subclass and keeps
 * it. onViewCreated then calls the hooks, while the toast, start and parsing helpers rely on
 * mContext and ResultEntity.
 */
package com.beldalia.smoking.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beldalia.smoking.util.StringUtil;

import java.lang.reflect.Type;

/**
 * Base of the app's fragments. The view comes from getLayoutRes; once it exists initStateBar,
 * initHeaderView, loadData and onViewClicked run in that order. mContext is the hosting activity.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Assigned only in onAttach and never reset in this class, so it is null until the first
     * attach.
     */
    protected Context mContext;
    protected View mRootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before it is returned, so loadData later receives this same root in
        // onViewCreated.
        mRootView = getLayoutRes(inflater, container);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStateBar();
        initHeaderView();
        loadData(mRootView);
        onViewClicked();
    }

    /**
     * The root view of the fragment, usually binding.getRoot() inflated without attaching.
     */
    protected abstract View getLayoutRes(LayoutInflater inflater, ViewGroup container);

    protected abstract void initStateBar();

    protected abstract void initHeaderView();

    /**
     * Neither initView nor setData is called by this base class; each subclass calls them itself.
     */
    protected abstract void initView();

    protected abstract void setData();

    protected abstract void loadData(View view);

    protected abstract void onViewClicked();

    protected boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    protected void showShortToast(int resId) {
        // Covers the case where the fragment was never attached and mContext is still null.
        if (mContext == null) {
            return;
        }
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs an attached fragment, because the intent is built from mContext.
     */
    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    protected void startActivity(Class<?> cls, String key, String value) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * Returns null for a body that is not a JSON object or fails to parse, so check for null
     * before calling isSuccess.
     */
    protected ResultEntity parseResult(String json) {
        return ResultEntity.parse(json);
    }

    protected <T> T parseData(String json, Type type) {
        return ResultEntity.parseData(json, type);
    }
}
