/*
 * Gives typed access to the ad-close screen's layout: a toolbar include and two text views. Both
 * inflate overloads inflate the layout unattached and pass the root to bind. bind checks the views
 * in the order toolbar, tv_buy, tv_info, and returns a binding only when all three are present;
 * otherwise it throws with the first missing name.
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
 * Binds the ad_close_mode_activity layout: the purchase state text, the buy text and a nested
 * toolbar binding.
 */
public final class AdCloseModeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private, so callers obtain instances only through bind, with no field left null.
   */
  private AdCloseModeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull TextView tvBuy,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.tvBuy = tvBuy;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCloseModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which gives the root no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCloseModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view, so bind always sees that root.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ad_close_mode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCloseModeActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the block with id naming the view that was not found.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested binding is built from the include's root before tv_buy is looked up.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The layout root is cast to LinearLayout; a different root type throws ClassCastException.
      return new AdCloseModeActivityBinding((LinearLayout) rootView, binding_includeToolbar, tvBuy,
          tvInfo);
    }
    // getResourceName maps the numeric id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
