/*
 * Gives typed access to the main screen's tab pager and its bottom radio group. Inflation always
 * goes through bind. bind resolves the group, then the three buttons, then the pager, and fails on
 * the first id that is absent, so a returned binding has every view set.
 */
package com.beldalia.smoking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalia.smoking.R;
import com.beldalia.smoking.widget.HackyViewPager;

/**
 * Binds the activity_main layout: the tab pager and the bottom radio group with its three buttons.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup bottomRadio;

  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Private, so the only way to get an instance is bind, after all five lookups have succeeded.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup bottomRadio,
      @NonNull RadioButton radio0, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.bottomRadio = bottomRadio;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that has no parent, so the root is neither given container layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the result is the layout root itself; a requested
    // attach happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, and the code after the block reports it.
    missingId: {
      id = R.id.bottom_radio;
      RadioGroup bottomRadio = ViewBindings.findChildViewById(rootView, id);
      if (bottomRadio == null) {
        break missingId;
      }

      // The buttons are searched from rootView across the whole tree, not only inside bottomRadio.
      id = R.id.radio_0;
      RadioButton radio0 = ViewBindings.findChildViewById(rootView, id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio_1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The generic lookup is assigned to HackyViewPager, so a view of another type under
      // view_pager throws ClassCastException here rather than a missing-id error.
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ActivityMainBinding((LinearLayout) rootView, bottomRadio, radio0, radio1, radio2,
          viewPager);
    }
    // Only reached by a break; the message carries the resolved resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
