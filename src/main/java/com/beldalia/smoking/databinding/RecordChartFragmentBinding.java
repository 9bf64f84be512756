/*
 * Binds the record_chart_fragment layout, whose root is a StateLayout wrapping a BarChart and four
 * text views. inflate delegates to bind, which requires each id in turn and throws naming the
 * first absent one. Both getRoot and stateLayout return that root, so callers may use either.
 */
package com.beldalia.smoking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.beldalia.smoking.R;
import com.beldalia.smoking.widget.state_layout.StateLayout;

public final class RecordChartFragmentBinding implements ViewBinding {
  /**
   * Typed as StateLayout, so getRoot returns that type instead of a LinearLayout.
   */
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final BarChart chart;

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

  private RecordChartFragmentBinding(@NonNull StateLayout rootView, @NonNull BarChart chart,
      @NonNull StateLayout stateLayout, @NonNull TextView tvBack, @NonNull TextView tvMax,
      @NonNull TextView tvMin, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.chart = chart;
    this.stateLayout = stateLayout;
    this.tvBack = tvBack;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordChartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. With attachToParent true, a non-null parent is
    // required for the addView call below.
    View root = inflater.inflate(R.layout.record_chart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordChartFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The root is the state layout itself, so no id lookup is done. A root that is not a
      // StateLayout throws ClassCastException here, after chart has been found.
      StateLayout stateLayout = (StateLayout) rootView;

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

      // The root is passed twice: once as rootView and once as stateLayout.
      return new RecordChartFragmentBinding((StateLayout) rootView, chart, stateLayout, tvBack,
          tvMax, tvMin, tvTime);
    }
    // Reached only from a break, so id is one of chart, tv_back, tv_max, tv_min or tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
