/*
 * Wraps an inflated feedback_activity layout so callers get typed views instead of separate
 * findViewById calls. Either inflate builds the tree and hands it to bind, or bind receives a tree
 * inflated elsewhere. bind resolves five ids in turn, including a nested toolbar binding, and
 * builds the object only if every one is found; the fields are final, so one instance stays tied
 * to one view tree.
 */
package com.beldalia.smoking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalia.smoking.R;

/**
 * Binds the feedback_activity layout: name, phone and message fields, the send text and a nested
 * toolbar binding.
 */
public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final TextView tvSend;

  private FeedbackActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etMsg,
      @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.etName = etName;
    this.etPhone = etPhone;
    this.includeToolbar = includeToolbar;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_activity, parent, false);
    // A true flag with a null parent throws NullPointerException here, after inflation but before
    // any id is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the missing view and jumps past the return to the throw
    // below; the return is the only normal way out of the block.
    missingId: {
      id = R.id.et_msg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested binding is built from the include's root before tv_send is looked up, so any
      // exception it throws comes before tv_send is checked.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails with
      // ClassCastException.
      return new FeedbackActivityBinding((LinearLayout) rootView, etMsg, etName, etPhone,
          binding_includeToolbar, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
