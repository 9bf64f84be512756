/*
 * Holds typed references to the record_history_activity layout: a toolbar include, a StateLayout
 * and six text views. The root LinearLayout is also exposed as llContent. Callers inflate through
 * either overload or call bind on an existing root. bind resolves ids in a fixed order and builds
 * the holder only when every one is present. A missing id ends binding with an exception naming
 * it, and later ids are then not looked up.
 */
package com.beldalia.smoking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalia.smoking.R;
import com.beldalia.smoking.widget.state_layout.StateLayout;

public final class RecordHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  /**
   * Refers to the root LinearLayout itself, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumAvg;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceAvg;

  @NonNull
  public final TextView tvTar;

  @NonNull
  public final TextView tvTime;

  private RecordHistoryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull LinearLayout llContent,
      @NonNull StateLayout stateLayout, @NonNull TextView tvNum, @NonNull TextView tvNumAvg,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceAvg, @NonNull TextView tvTar,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.llContent = llContent;
    this.stateLayout = stateLayout;
    this.tvNum = tvNum;
    this.tvNumAvg = tvNumAvg;
    this.tvPrice = tvPrice;
    this.tvPriceAvg = tvPriceAvg;
    this.tvTar = tvTar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, which bind requires.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.record_history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordHistoryActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates before tv_num and the other text views are
      // checked.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      // Assigned from the root without a lookup. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num_avg;
      TextView tvNumAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvNumAvg == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_avg;
      TextView tvPriceAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAvg == null) {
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

      // Every looked-up view is non-null at this point, because each lookup above either succeeded
      // or broke out of the block.
      return new RecordHistoryActivityBinding((LinearLayout) rootView, binding_includeToolbar,
          llContent, stateLayout, tvNum, tvNumAvg, tvPrice, tvPriceAvg, tvTar, tvTime);
    }
    // For example, a layout lacking only tv_price_avg passes the checks from include_toolbar
    // through tv_price. It then breaks with id set to R.id.tv_price_avg, and the exception message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
