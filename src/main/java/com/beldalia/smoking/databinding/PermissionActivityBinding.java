/*
 * Wraps a permission_activity view tree in typed, non-null fields, so callers need no lookups of
 * their own. Both inflate overloads end in bind, which resolves each child by id and builds the
 * instance only once every lookup has succeeded. Otherwise it throws NullPointerException naming
 * the first id it could not find.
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
 * Binds the permission_activity layout: the phone-state entry with its state text and a nested
 * toolbar binding.
 */
public final class PermissionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final LinearLayout llReadPhoneStase;

  @NonNull
  public final TextView tvInfo;

  private PermissionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull LinearLayout llReadPhoneStase,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.llReadPhoneStase = llReadPhoneStase;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the parent's layout params for the root
    // without attaching it; attaching happens only in the next step, on request.
    View root = inflater.inflate(R.layout.permission_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id still holding the id that failed, skipping the return;
    // for example, a missing tv_info reaches the throw with id equal to R.id.tv_info.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // ToolbarIncludeBinding.bind casts the include root to TitleBar, so a root of any other type
      // fails with ClassCastException, not the missing-id message.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.ll_read_phone_stase;
      LinearLayout llReadPhoneStase = ViewBindings.findChildViewById(rootView, id);
      if (llReadPhoneStase == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new PermissionActivityBinding((LinearLayout) rootView, binding_includeToolbar,
          llReadPhoneStase, tvInfo);
    }
    // Resolves the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
