package com.beldalia.smoking.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beldalia.smoking.util.StringUtil;

import java.lang.reflect.Type;

/**
 * Base of the app's screens. onCreate sets the view from getLayoutRes, then runs initHeaderView,
 * loadData and onViewClicked. initView and setData are called by the subclasses themselves, once
 * their data has arrived.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initHeaderView(savedInstanceState);
        loadData();
        onViewClicked();
    }

    /**
     * The root view of the screen, usually binding.getRoot().
     */
    protected abstract View getLayoutRes();

    protected abstract void initHeaderView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void setData();

    protected abstract void loadData();

    protected abstract void onViewClicked();

    /**
     * Lets the content run under a transparent status bar with dark icons. The screens push their
     * title down by ScreenUtil.getStatusHeight themselves.
     */
    protected void setBackgroundStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    protected void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showShortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Focuses the field and opens the soft keyboard for it once it is laid out.
     */
    protected void showInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * The {"status","msg"} envelope of an answer, or null when it does not parse.
     */
    protected ResultEntity parseResult(String json) {
        return ResultEntity.parse(json);
    }

    /**
     * The answer's "data" bound to type, or null when it is missing or does not parse.
     */
    protected <T> T parseData(String json, Type type) {
        return ResultEntity.parseData(json, type);
    }
}
