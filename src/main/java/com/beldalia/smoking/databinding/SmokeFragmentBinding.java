/*
 * Gives a smoke_fragment view tree typed, non-null fields, so fragment code can reach the smoke
 * button frame, its images, the text labels and the list without its own lookups. Both inflate
 * overloads build the tree from the layout resource and pass its root to bind, which also serves a
 * tree inflated elsewhere. bind checks eleven ids in a fixed order and constructs the binding only
 * when all are present. The instance is immutable after construction and points at views owned by
 * the tree it was bound to.
 */
package com.beldalia.smoking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.beldalia.smoking.R;

/**
 * Binds smoke_fragment: the top bar, the smoke button with its circle, halo and cigarette images,
 * and today's list in a SmartRefreshLayout. All are non-null after bind returns.
 */
public final class SmokeFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSmoke;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final ImageView imgCircleBg;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgS;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The list's refresh container comes from the SmartRefreshLayout library, so the layout must
   * declare that class under this id for the typed lookup to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSmoke;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes no null argument.
   */
  private SmokeFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSmoke,
      @NonNull ImageView imgCircle, @NonNull ImageView imgCircleBg, @NonNull ImageView imgHead,
      @NonNull ImageView imgS, @NonNull ImageView imgSetting, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvInfo,
      @NonNull TextView tvSmoke, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flSmoke = flSmoke;
    this.imgCircle = imgCircle;
    this.imgCircleBg = imgCircleBg;
    this.imgHead = imgHead;
    this.imgS = imgS;
    this.imgSetting = imgSetting;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvInfo = tvInfo;
    this.tvSmoke = tvSmoke;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmokeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation uses no parent layout params and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmokeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it.
    View root = inflater.inflate(R.layout.smoke_fragment, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      // addView runs after inflation, so bind below still receives the inflated root itself, not
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. Only the first missing id is reported, and later ids are never
   * checked once one fails.
   */
  @NonNull
  public static SmokeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed check breaks here with id unchanged, so the code after the block reports
    // exactly that id; for instance, a missing img_head yields a message for R.id.img_head, and
    // the later ids are never looked up.
    missingId: {
      id = R.id.fl_smoke;
      // findChildViewById searches all of the root's descendants, so a nested view such as one
      // inside fl_smoke is found too.
      FrameLayout flSmoke = ViewBindings.findChildViewById(rootView, id);
      if (flSmoke == null) {
        break missingId;
      }

      id = R.id.img_circle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.img_circle_bg;
      ImageView imgCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (imgCircleBg == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_s;
      ImageView imgS = ViewBindings.findChildViewById(rootView, id);
      if (imgS == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      // Both the list and its refresh container are required; a layout holding only one of them
      // fails here.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is named refreshLayout in camel case, unlike the snake-case ids around it, so the
      // name in the layout file must match it exactly.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_smoke;
      TextView tvSmoke = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoke == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires smoke_fragment's root to be a LinearLayout; another root type throws
      // ClassCastException after all the lookups have succeeded.
      return new SmokeFragmentBinding((LinearLayout) rootView, flSmoke, imgCircle, imgCircleBg,
          imgHead, imgS, imgSetting, recyclerView, refreshLayout, tvInfo, tvSmoke, tvTime);
    }
    // The resource name of the failed id is looked up only on this error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
