/*
 * Wraps calendar_info_pop in a holder with its single button field. inflate builds the layout, and
 * bind checks that tv_sure exists under the root before returning, otherwise it throws naming that
 * id.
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
 * Binds calendar_info_pop: the legend of the calendar marks, closed by tvSure.
 */
public final class CalendarInfoPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSure;

  private CalendarInfoPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarInfoPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and attachToParent stays false, as the
    // three-argument form requires when parent is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarInfoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_info_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarInfoPopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new CalendarInfoPopBinding((LinearLayout) rootView, tvSure);
    }
    // With only one lookup, id can only be R.id.tv_sure here; getResourceName turns it into the
    // full package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
