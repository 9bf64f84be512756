package com.beldalia.smoking.widget.state_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.beldalia.smoking.R;

/**
 * Wraps its children (the content) and switches between them and a progress view, which comes
 * from the progressView attribute (layout view_progress by default) and is added on first use.
 */
public class StateLayout extends FrameLayout {
    private final int progressLayout;
    private View progressView;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
        progressLayout = ta.getResourceId(R.styleable.StateLayout_progressView, R.layout.view_progress);
        ta.recycle();
    }

    /**
     * Hides the content and shows the progress view.
     */
    public void showProgressView() {
        if (progressView == null) {
            progressView = LayoutInflater.from(getContext()).inflate(progressLayout, this, false);
            addView(progressView);
        }
        setContentVisibility(GONE);
        progressView.setVisibility(VISIBLE);
    }

    /**
     * Shows the content and hides the progress view.
     */
    public void showContentView() {
        setContentVisibility(VISIBLE);
        if (progressView != null) {
            progressView.setVisibility(GONE);
        }
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressView) {
                child.setVisibility(visibility);
            }
        }
    }
}
