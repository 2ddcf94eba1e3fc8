/*
 * Wraps the view_iput_panel layout in a binding with one public field per view: a RelativeLayout
 * root holding an EditText, two ImageViews and two nested RelativeLayouts. Callers obtain it
 * through inflate, which may also attach the new tree to a parent, or through bind for a tree that
 * already exists. bind looks up edit_voice, im_send, im_vioce, re_ll and rl_extra_view in that
 * order and returns only after all five are found. Otherwise it throws, naming the first id not
 * present.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ViewIputPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editVoice;

  @NonNull
  public final ImageView imSend;

  @NonNull
  public final ImageView imVioce;

  /**
   * reLl and rlExtraView share the RelativeLayout type but come from separate ids, re_ll and
   * rl_extra_view.
   */
  @NonNull
  public final RelativeLayout reLl;

  @NonNull
  public final RelativeLayout rlExtraView;

  private ViewIputPanelBinding(@NonNull RelativeLayout rootView, @NonNull EditText editVoice,
      @NonNull ImageView imSend, @NonNull ImageView imVioce, @NonNull RelativeLayout reLl,
      @NonNull RelativeLayout rlExtraView) {
    this.rootView = rootView;
    this.editVoice = editVoice;
    this.imSend = imSend;
    this.imVioce = imVioce;
    this.reLl = reLl;
    this.rlExtraView = rlExtraView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout params; addView attaches the root when
    // asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_iput_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a tree lacking both im_send and re_ll fails at im_send, the earlier of the two, so
   * the absence of re_ll is not reported until im_send is added.
   */
  @NonNull
  public static ViewIputPanelBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.edit_voice;
      EditText editVoice = ViewBindings.findChildViewById(rootView, id);
      if (editVoice == null) {
        break missingId;
      }

      id = R.id.im_send;
      ImageView imSend = ViewBindings.findChildViewById(rootView, id);
      if (imSend == null) {
        break missingId;
      }

      id = R.id.im_vioce;
      ImageView imVioce = ViewBindings.findChildViewById(rootView, id);
      if (imVioce == null) {
        break missingId;
      }

      id = R.id.re_ll;
      RelativeLayout reLl = ViewBindings.findChildViewById(rootView, id);
      if (reLl == null) {
        break missingId;
      }

      id = R.id.rl_extra_view;
      RelativeLayout rlExtraView = ViewBindings.findChildViewById(rootView, id);
      if (rlExtraView == null) {
        break missingId;
      }

      return new ViewIputPanelBinding((RelativeLayout) rootView, editVoice, imSend, imVioce, reLl,
          rlExtraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
