/*
 * Wraps cigarette_init_activity in a holder of the brand input fields, the title frame and the
 * skip and finish buttons. inflate builds the layout, and bind resolves the seven ids under
 * rootView one after another. The first one absent stops the search and becomes the id named in a
 * NullPointerException, so callers either get every field set or no binding at all.
 */
package com.beldalia.smoking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalia.smoking.R;

/**
 * Binds cigarette_init_activity: the title frame, four EditText fields of a brand and the skip
 * and finish buttons. All are non-null after bind returns.
 */
public final class CigaretteInitActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etTar;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvSkip;

  /**
   * The fields are final and set once here, and the constructor is private so bind's checks cannot
   * be skipped.
   */
  private CigaretteInitActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull EditText etNum, @NonNull EditText etPrice, @NonNull EditText etTar,
      @NonNull FrameLayout flTitle, @NonNull TextView tvFinish, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.etName = etName;
    this.etNum = etNum;
    this.etPrice = etPrice;
    this.etTar = etTar;
    this.flTitle = flTitle;
    this.tvFinish = tvFinish;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CigaretteInitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached, and the caller
    // attaches it, for example by returning getRoot from BaseActivity.getLayoutRes for
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CigaretteInitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cigarette_init_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CigaretteInitActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_tar;
      EditText etTar = ViewBindings.findChildViewById(rootView, id);
      if (etTar == null) {
        break missingId;
      }

      // The title frame is checked after the four inputs, so a layout missing both et_tar and
      // fl_title reports et_tar.
      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of producing the
      // missing-view message.
      return new CigaretteInitActivityBinding((LinearLayout) rootView, etName, etNum, etPrice,
          etTar, flTitle, tvFinish, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the full resource name of id, not the raw integer, so it reads as
    // the fixed prefix followed by a package-qualified name such as the one for tv_skip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
