/*
 * Wraps login_pop in a holder of its four text views: the two agreement links and the cancel and
 * continue buttons. inflate builds the layout, and bind checks tv_cancel, tv_login, tv_private and
 * tv_user in that order, returning a full binding or throwing with the first missing id.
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
 * Binds login_pop: the two agreement links and the cancel and continue buttons.
 */
public final class LoginPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvUser;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private LoginPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvLogin, @NonNull TextView tvPrivate, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvLogin = tvLogin;
    this.tvPrivate = tvPrivate;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added by hand, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.login_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order here decides the message: with tv_login and tv_user both absent, id is left at
      // tv_login.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException from this
      // cast.
      return new LoginPopBinding((LinearLayout) rootView, tvCancel, tvLogin, tvPrivate, tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, with the view's resource name appended to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
