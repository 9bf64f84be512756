package com.beldalia.smoking.base;

import android.content.Context;
import android.widget.Toast;

import com.beldalia.smoking.util.StringUtil;

import java.lang.reflect.Type;

import razerdp.basepopup.BasePopupWindow;

/**
 * Base of the app's popups. The constructor keeps the context, then calls initContentView (which
 * sets the content view, so onViewCreated has bound the views) and initView.
 */
public abstract class BasePop extends BasePopupWindow {
    protected Context context;

    public BasePop(Context context) {
        super(context);
        this.context = context;
        initContentView();
        initView();
    }

    protected abstract void initContentView();

    protected abstract void initView();

    protected boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    protected void showShortToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showShortToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    protected ResultEntity parseResult(String json) {
        return ResultEntity.parse(json);
    }

    protected <T> T parseData(String json, Type type) {
        return ResultEntity.parseData(json, type);
    }
}
