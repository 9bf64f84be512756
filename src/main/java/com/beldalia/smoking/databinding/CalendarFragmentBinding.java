/*
 * Gives typed access to the calendar screen's layout, which has sixteen views including the
 * third-party CalendarView. The inflate overloads produce the layout root and pass it to bind.
 * bind looks up fifteen ids one after another, then wraps them with the root. A returned binding
 * therefore has every field set, and a missing id ends in an exception instead of a partial
 * binding.
 */
package com.beldalia.smoking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.beldalia.smoking.R;

/**
 * Binds calendar_fragment: the month switcher, the CalendarView and the rows of the selected
 * day. All are non-null after bind returns.
 */
public final class CalendarFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's CalendarView, so the view under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * Like every field here, this is assigned from a generic lookup. A view of another type under
   * img_next throws ClassCastException in bind rather than a missing-id error.
   */
  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPer;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTar;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, after all fifteen lookups have succeeded.
   */
  private CalendarFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView imgNext, @NonNull ImageView imgPer,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llName, @NonNull LinearLayout llNum,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llTar, @NonNull TextView tvAdd,
      @NonNull TextView tvMonth, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvPrice, @NonNull TextView tvTar, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.imgNext = imgNext;
    this.imgPer = imgPer;
    this.llInfo = llInfo;
    this.llName = llName;
    this.llNum = llNum;
    this.llPrice = llPrice;
    this.llTar = llTar;
    this.tvAdd = tvAdd;
    this.tvMonth = tvMonth;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvTar = tvTar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it.
    View root = inflater.inflate(R.layout.calendar_fragment, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. Only the first missing id is reported, and later ids are never
   * checked once one fails.
   */
  @NonNull
  public static CalendarFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends either in the return or in a break that leaves id on the failed lookup.
    missingId: {
      // This constant is spelled calendarView, so it follows the camelCase id in the layout and
      // would change if that id were renamed.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_per;
      ImageView imgPer = ViewBindings.findChildViewById(rootView, id);
      if (imgPer == null) {
        break missingId;
      }

      // The four ll_ rows and ll_info are each looked up from rootView across the whole tree, so
      // their nesting in the layout does not matter here.
      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_tar;
      LinearLayout llTar = ViewBindings.findChildViewById(rootView, id);
      if (llTar == null) {
        break missingId;
      }

      // For example, if both tv_add and tv_time were missing, the search would stop here and the
      // message would name tv_add only.
      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tar;
      TextView tvTar = ViewBindings.findChildViewById(rootView, id);
      if (tvTar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Several arguments share the types LinearLayout or TextView, so a swapped pair would still
      // compile. The order here must match the constructor's parameter order exactly, and the root
      // must be a LinearLayout for the cast.
      return new CalendarFragmentBinding((LinearLayout) rootView, calendarView, imgNext, imgPer,
          llInfo, llName, llNum, llPrice, llTar, tvAdd, tvMonth, tvName, tvNum, tvPrice, tvTar,
          tvTime);
    }
    // Reached only through a break; getResourceName gives the full name of the id that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
