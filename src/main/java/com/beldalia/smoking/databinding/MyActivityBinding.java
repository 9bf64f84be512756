/*
 * Exposes the ten views of an inflated my_activity layout as typed final fields. inflate builds
 * the tree, optionally adds it to a parent, and passes it to bind. bind resolves the ids one after
 * another and either returns a complete instance or throws NullPointerException naming the first
 * id it could not find. Nothing is cached, so each call to inflate or bind yields a separate
 * instance.
 */
package com.beldalia.smoking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalia.smoking.R;

/**
 * Binds my_activity: the back button, the account head and the entry rows. All are non-null after
 * bind returns.
 */
public final class MyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgUserHead;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvCigarette;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoAd;

  @NonNull
  public final TextView tvPermission;

  /**
   * Parameter order must stay in step with the call at the end of bind: seven of them are TextView
   * or ImageView pairs of one type, so a swap would still compile.
   */
  private MyActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgUserHead, @NonNull RelativeLayout rlLogin, @NonNull TextView tvAboutUs,
      @NonNull TextView tvCigarette, @NonNull TextView tvFeedback, @NonNull TextView tvId,
      @NonNull TextView tvName, @NonNull TextView tvNoAd, @NonNull TextView tvPermission) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgUserHead = imgUserHead;
    this.rlLogin = rlLogin;
    this.tvAboutUs = tvAboutUs;
    this.tvCigarette = tvCigarette;
    this.tvFeedback = tvFeedback;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvNoAd = tvNoAd;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received; every other field is a view found beneath it.
    return rootView;
  }

  @NonNull
  public static MyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it.
    View root = inflater.inflate(R.layout.my_activity, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      // Attaching happens before bind, so if a lookup then fails, the root is already in the
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. Only the first missing id is reported, and later ids are never
   * checked once one fails.
   */
  @NonNull
  public static MyActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before the lookup so that, on failure, the reporting code after the block
      // reads the right value.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      ImageView imgUserHead = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHead == null) {
        break missingId;
      }

      // rl_login must be a RelativeLayout; the inferred cast turns any other view class with this
      // id into a ClassCastException instead of the missing-view error.
      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_cigarette;
      TextView tvCigarette = ViewBindings.findChildViewById(rootView, id);
      if (tvCigarette == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_ad;
      TextView tvNoAd = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAd == null) {
        break missingId;
      }

      // Last lookup: if only tv_permission is absent, the nine views already found are discarded
      // and the exception names tv_permission.
      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      // Argument order follows the constructor; the root is cast to LinearLayout without a check.
      return new MyActivityBinding((LinearLayout) rootView, imgBack, imgUserHead, rlLogin,
          tvAboutUs, tvCigarette, tvFeedback, tvId, tvName, tvNoAd, tvPermission);
    }
    // The thrown type is NullPointerException carrying the resource name, so which view was absent
    // is read from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
