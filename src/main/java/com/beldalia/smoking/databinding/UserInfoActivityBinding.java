/*
 * Turns a user_info_activity view tree into an immutable set of typed references for the screen
 * code. inflate builds the tree and hands its root to bind, which finds each child by id in a
 * fixed order. The include_toolbar view is passed on to ToolbarIncludeBinding.bind, and the nested
 * binding it returns is stored as a field. The constructor runs only after every lookup succeeds,
 * and otherwise a NullPointerException naming the first missing id is thrown.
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

import com.beldalia.smoking.R;

/**
 * Binds the user_info_activity layout: head, name, ID, the password and log-out entries and a
 * nested toolbar binding.
 */
public final class UserInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUserHead;

  /**
   * Holds a nested binding, not a view; its root is the view found under include_toolbar.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPwd;

  /**
   * Private, so instances come only from bind.
   */
  private UserInfoActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgUserHead,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull TextView tvId,
      @NonNull TextView tvLogout, @NonNull TextView tvName, @NonNull TextView tvPwd) {
    this.rootView = rootView;
    this.imgUserHead = imgUserHead;
    this.includeToolbar = includeToolbar;
    this.tvId = tvId;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvPwd = tvPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the root, but the root is not attached here.
    View root = inflater.inflate(R.layout.user_info_activity, parent, false);
    // Attaching requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id naming the view just missed; for
    // example, a missing tv_name reports R.id.tv_name, and tv_pwd is then never looked up.
    missingId: {
      id = R.id.img_user_head;
      ImageView imgUserHead = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Found as a plain View because the nested binding, not this class, decides the include
      // root's type.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // A non-null include root that is not a TitleBar fails inside this call with
      // ClassCastException, not with the missing-id message.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new UserInfoActivityBinding((LinearLayout) rootView, imgUserHead,
          binding_includeToolbar, tvId, tvLogout, tvName, tvPwd);
    }
    // Resolves the failed numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
