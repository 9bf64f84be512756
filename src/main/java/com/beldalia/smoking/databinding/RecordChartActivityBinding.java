/*
 * Provides typed access to the record_chart_activity layout: a BarChart, a StateLayout, four text
 * views and a nested toolbar binding. The root LinearLayout is also exposed as llContent. bind
 * checks ids in the order chart, include_toolbar, state_layout, tv_back, tv_max, tv_min, tv_time
 * and stops at the first missing one. Both inflate overloads only inflate the layout and delegate
 * to bind.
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

import com.github.mikephil.charting.charts.BarChart;
import com.beldalia.smoking.R;
import com.beldalia.smoking.widget.state_layout.StateLayout;

public final class RecordChartActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  /**
   * Same object as the root; bind fills it from rootView rather than by id lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * A descendant of the root here, unlike record_chart_fragment, where the StateLayout is the root
   * itself.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvTime;

  private RecordChartActivityBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull LinearLayout llContent,
      @NonNull StateLayout stateLayout, @NonNull TextView tvBack, @NonNull TextView tvMax,
      @NonNull TextView tvMin, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.chart = chart;
    this.includeToolbar = includeToolbar;
    this.llContent = llContent;
    this.stateLayout = stateLayout;
    this.tvBack = tvBack;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordChartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordChartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, so bind always sees this
    // layout's own root.
    View root = inflater.inflate(R.layout.record_chart_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordChartActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Built as soon as the include is found, before state_layout and the text views are checked.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      // The cast throws ClassCastException if the root is not a LinearLayout, and it does so
      // before state_layout is checked.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new RecordChartActivityBinding((LinearLayout) rootView, chart, binding_includeToolbar,
          llContent, stateLayout, tvBack, tvMax, tvMin, tvTime);
    }
    // For example, with chart present but tv_min absent, id is R.id.tv_min when the break fires,
    // so the message names tv_min.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
