/*
 * Inflates the bar's layout into itself and looks up its seven views. It then applies the XML
 * attributes once, in the constructor; after that the public methods change visibility, text, the
 * right image and click listeners at run time. The shorter constructors chain to the
 * three-argument one, so every path inflates before initAttrs reads attributes. Listeners are
 * shared: one for the back image and the left image and text, and one for the right image and
 * text.
 */
package com.beldalia.smoking.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beldalia.smoking.R;

/**
 * The screens' title bar (layout view_titlebar): a back image, a left image and text, a title
 * text or image in the middle, and a right image and text. The TitleBar attributes set the
 * starting state; only the title text shows unless an attribute or method turns a part on.
 */
public class TitleBar extends RelativeLayout {
    private ImageView imgBack;
    private ImageView imgLeft;
    private ImageView imgRight;
    private ImageView imgTitle;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvTitle;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes this RelativeLayout the parent of the inflated views, so the
        // findViewById calls below find them in it.
        LayoutInflater.from(context).inflate(R.layout.view_titlebar, this, true);
        imgBack = findViewById(R.id.img_bar_back);
        imgLeft = findViewById(R.id.img_bar_left);
        imgRight = findViewById(R.id.img_bar_right);
        imgTitle = findViewById(R.id.img_bar_title);
        tvLeft = findViewById(R.id.tv_bar_left);
        tvRight = findViewById(R.id.tv_bar_right);
        tvTitle = findViewById(R.id.tv_bar_title);
        // Must come after the lookups, because initAttrs sets text, colour and visibility on these
        // views.
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // The colour used by the left, title and right text whenever its own colour attribute is
        // absent.
        int black = ContextCompat.getColor(context, R.color.black);

        // back image
        int backDrawable = ta.getResourceId(R.styleable.TitleBar_backDrawable, 0);
        // 0 means the attribute was not given; the image view then keeps whatever image it already
        // had.
        if (backDrawable != 0) {
            imgBack.setImageResource(backDrawable);
        }
        isShowBackImageView(ta.getBoolean(R.styleable.TitleBar_isBackImageShow, false));

        // left image and text
        int leftDrawable = ta.getResourceId(R.styleable.TitleBar_leftDrawable, 0);
        if (leftDrawable != 0) {
            imgLeft.setImageResource(leftDrawable);
        }
        imgLeft.setVisibility(ta.getBoolean(R.styleable.TitleBar_isLeftImageShow, false) ? VISIBLE : GONE);
        tvLeft.setText(ta.getString(R.styleable.TitleBar_leftText));
        tvLeft.setTextColor(ta.getColor(R.styleable.TitleBar_leftTextColor, black));
        setTextSize(tvLeft, ta, R.styleable.TitleBar_leftTextSize, R.dimen.text_size_15sp);
        // The icon goes at the start of the left text only when the flag is set and a drawable id
        // exists, so the same drawable can show twice, in imgLeft and beside tvLeft.
        if (ta.getBoolean(R.styleable.TitleBar_isTextImageLeftShow, false) && leftDrawable != 0) {
            tvLeft.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
        }
        tvLeft.setVisibility(ta.getBoolean(R.styleable.TitleBar_isLeftTextShow, false) ? VISIBLE : GONE);

        // title text and image
        tvTitle.setText(ta.getString(R.styleable.TitleBar_titleText));
        tvTitle.setTextColor(ta.getColor(R.styleable.TitleBar_titleTextColor, black));
        setTextSize(tvTitle, ta, R.styleable.TitleBar_titleTextSize, R.dimen.text_size_17sp);
        int titleDrawable = ta.getResourceId(R.styleable.TitleBar_titleDrawable, 0);
        if (titleDrawable != 0) {
            imgTitle.setImageResource(titleDrawable);
            if (ta.getBoolean(R.styleable.TitleBar_isTitleTextImageShow, false)) {
                // Here the title drawable sits at the end of the title text, and only when
                // titleDrawable is set.
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, titleDrawable, 0);
            }
        }
        // The title text defaults to visible; every other part defaults to gone.
        tvTitle.setVisibility(ta.getBoolean(R.styleable.TitleBar_isTitleTextShow, true) ? VISIBLE : GONE);
        imgTitle.setVisibility(ta.getBoolean(R.styleable.TitleBar_isTitleImageShow, false) ? VISIBLE : GONE);

        // right image and text
        int rightDrawable = ta.getResourceId(R.styleable.TitleBar_rightDrawable, 0);
        if (rightDrawable != 0) {
            imgRight.setImageResource(rightDrawable);
        }
        isShowRightImageView(ta.getBoolean(R.styleable.TitleBar_isRightImageShow, false));
        tvRight.setText(ta.getString(R.styleable.TitleBar_rightText));
        tvRight.setTextColor(ta.getColor(R.styleable.TitleBar_rightTextColor, black));
        setTextSize(tvRight, ta, R.styleable.TitleBar_rightTextSize, R.dimen.text_size_15sp);
        if (ta.getBoolean(R.styleable.TitleBar_isTextImageRightShow, false) && rightDrawable != 0) {
            tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);
        }
        isShowRightTextView(ta.getBoolean(R.styleable.TitleBar_isRightTextShow, false));

        // Returns the array for reuse, so ta must not be read after this line.
        ta.recycle();
    }

    private void setTextSize(TextView textView, TypedArray ta, int index, int defDimen) {
        // getDimension already gives pixels, so the size is set in px; giving it as sp would scale
        // it twice. Example: the 15sp default at a scaled density of 3 becomes 45px.
        float size = ta.getDimension(index, getResources().getDimension(defDimen));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    /**
     * Despite the name, this sets the back image's visibility; GONE also frees its space in the
     * layout.
     */
    public void isShowBackImageView(boolean show) {
        imgBack.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * For the back image and the left image and text.
     */
    public void setOnLeftClickListener(View.OnClickListener listener) {
        imgBack.setOnClickListener(listener);
        imgLeft.setOnClickListener(listener);
        tvLeft.setOnClickListener(listener);
    }

    public void isShowRightImageView(boolean show) {
        imgRight.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Changes only the image; the view stays hidden until isShowRightImageView(true).
     */
    public void setRightDrawable(int resId) {
        imgRight.setImageResource(resId);
    }

    public void isShowRightTextView(boolean show) {
        tvRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * For the right image and the right text.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        imgRight.setOnClickListener(listener);
        tvRight.setOnClickListener(listener);
    }
}
