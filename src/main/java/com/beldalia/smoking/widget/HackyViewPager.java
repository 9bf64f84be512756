/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the parent implementation, logs them and declines to
 * intercept instead of letting them propagate.
 */
package com.beldalia.smoking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.beldalia.smoking.util.LogUtil;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            LogUtil.e("hacky viewpager error1");
            // Returning false leaves the event to the child views, as if the pager had not claimed
            // the gesture.
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtil.e("hacky viewpager error2");
            return false;
        }
    }

}
