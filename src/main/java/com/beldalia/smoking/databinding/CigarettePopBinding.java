/*
 * Wraps cigarette_pop in a holder of the brand list and the edit and confirm buttons. inflate
 * builds the layout, and bind resolves recycler_view, tv_edit and tv_sure in that order, throwing
 * for the first one missing.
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

import com.beldalia.smoking.R;

/**
 * Binds cigarette_pop: the brand list and the edit and confirm buttons.
 */
public final class CigarettePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSure;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private CigarettePopBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEdit, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvEdit = tvEdit;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CigarettePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CigarettePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on the inflater call; attaching happens below through parent.addView,
    // which needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cigarette_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CigarettePopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If tv_edit and tv_sure are both missing, the block breaks here with id set to tv_edit, and
      // tv_sure is never looked up.
      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new CigarettePopBinding((LinearLayout) rootView, recyclerView, tvEdit, tvSure);
    }
    // getResourceName maps id back to its package-qualified name, so the exception text names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
