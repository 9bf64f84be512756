/*
 * Inflates or wraps the smoke detail layout and exposes its LinearLayout root, a nested toolbar
 * binding, the list, its SmartRefreshLayout and the date TextView. The inflate overloads inflate
 * the layout unattached, attach it to parent only on request and hand the root to bind. bind looks
 * up include_toolbar, recycler_view, refreshLayout and tv_time in that order and stops at the
 * first absent view, throwing with its resource name. The toolbar include is wrapped in its own
 * binding before the remaining lookups.
 */
package com.beldalia.smoking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.beldalia.smoking.R;

/**
 * Binds smoke_detail_activity: a toolbar include, the day's list in a SmartRefreshLayout and the
 * date label. All are non-null after bind returns.
 */
public final class SmokeDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTime;

  private SmokeDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmokeDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmokeDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, which bind casts to LinearLayout; parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.smoke_detail_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmokeDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      // The view found here goes to ToolbarIncludeBinding.bind, which casts it to TitleBar. An
      // include of another type therefore fails with ClassCastException, not the missing-view
      // NullPointerException.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Only the include's root is checked here. ToolbarIncludeBinding.bind resolves it before
      // the next id is looked up.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The toolbar argument is the nested binding, not the
      // raw include view.
      return new SmokeDetailActivityBinding((LinearLayout) rootView, binding_includeToolbar,
          recyclerView, refreshLayout, tvTime);
    }
    // id holds the failing lookup: with the toolbar, list and refresh layout present but tv_time
    // absent, the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
