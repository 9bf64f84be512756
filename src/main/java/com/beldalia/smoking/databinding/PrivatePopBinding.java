/*
 * Holds typed references to the views of the private_pop layout, so callers can reach them without
 * their own findViewById calls. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root to bind directly. bind
 * looks up each required descendant by id in a fixed order. It builds the holder only when every
 * view is found, and otherwise throws naming the first absent id. All fields are final and set
 * once in the private constructor.
 */
package com.beldalia.smoking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalia.smoking.R;

public final class PrivatePopBinding implements ViewBinding {
  /**
   * Root LinearLayout of the inflated layout, returned by getRoot; bind also stores this same
   * object in lLayoutBg.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot() refer
   * to one LinearLayout.
   */
  @NonNull
  public final LinearLayout lLayoutBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvChildren;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvPermissions;

  @NonNull
  public final TextView tvPrivateAgreement;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private so that instances come only from bind, which has null-checked every looked-up argument
   * first.
   */
  private PrivatePopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout lLayoutBg, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAgree, @NonNull TextView tvChildren,
      @NonNull TextView tvContent, @NonNull TextView tvDisagree, @NonNull TextView tvPermissions,
      @NonNull TextView tvPrivateAgreement, @NonNull TextView tvTitle, @NonNull TextView tvTop,
      @NonNull TextView tvUserAgreement, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.lLayoutBg = lLayoutBg;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvAgree = tvAgree;
    this.tvChildren = tvChildren;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvPermissions = tvPermissions;
    this.tvPrivateAgreement = tvPrivateAgreement;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
    this.tvUserAgreement = tvUserAgreement;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivatePopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivatePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, while attachToRoot is always
    // false. bind therefore receives the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null or the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.private_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivatePopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The normal exit is the return at the end of this block. Reaching the code after the block
    // means a break fired, and id then holds the lookup that failed.
    missingId: {
      id = R.id.img_back;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout. It
      // runs after the img_back check, so a missing img_back is reported first.
      LinearLayout lLayoutBg = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_children;
      TextView tvChildren = ViewBindings.findChildViewById(rootView, id);
      if (tvChildren == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_permissions;
      TextView tvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissions == null) {
        break missingId;
      }

      id = R.id.tv_private_agreement;
      TextView tvPrivateAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateAgreement == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new PrivatePopBinding((LinearLayout) rootView, imgBack, lLayoutBg, recyclerView,
          scrollView, tvAgree, tvChildren, tvContent, tvDisagree, tvPermissions,
          tvPrivateAgreement, tvTitle, tvTop, tvUserAgreement, viewFlipper);
    }
    // getResourceName gives the name in package:type/entry form, so a missing tv_agree is named as
    // ...:id/tv_agree in the message. It throws Resources.NotFoundException if id has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, no field of a returned binding is ever null. Lookups after the
    // failing one are never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
