/*
 * Wraps record_history_fragment in a holder of its five summary TextViews. inflate builds the
 * layout, and bind looks up tv_num, tv_num_avg, tv_price, tv_price_avg and tv_tar in that order.
 * It stops at the first missing one and throws with its resource name, so a returned binding
 * always has every label set.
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

/**
 * Binds record_history_fragment: the five summary labels. All are non-null after bind returns.
 */
public final class RecordHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private constructor; the fields are final and receive only the views bind has already checked.
   */
  private RecordHistoryFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNum,
      @NonNull TextView tvNumAvg, @NonNull TextView tvPrice, @NonNull TextView tvPriceAvg,
      @NonNull TextView tvTar) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvNumAvg = tvNumAvg;
    this.tvPrice = tvPrice;
    this.tvPriceAvg = tvPriceAvg;
    this.tvTar = tvTar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed as attachToRoot so the inflater returns the layout's own root; attaching
    // when attachToParent is true then needs a non-null parent.
    View root = inflater.inflate(R.layout.record_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordHistoryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The averages are looked up right after their totals. A layout missing tv_num_avg and
      // tv_tar reports tv_num_avg, since the break leaves id at the first failure.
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

      // A root other than LinearLayout throws ClassCastException at this cast.
      return new RecordHistoryFragmentBinding((LinearLayout) rootView, tvNum, tvNumAvg, tvPrice,
          tvPriceAvg, tvTar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id integer is turned into its resource name only on this failure path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
