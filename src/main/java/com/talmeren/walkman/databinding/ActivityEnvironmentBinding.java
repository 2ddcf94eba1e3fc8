/*
 * Binds the R.layout.activity_environment layout. bind looks up two required children, a
 * RecyclerView and a LinearLayout, and exposes the root RelativeLayout both through getRoot and as
 * the reRoot field. inflate creates the view tree and delegates to bind. A missing child makes
 * bind throw with that child's resource name.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityEnvironmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listSwitch;

  @NonNull
  public final LinearLayout llBackSetting;

  /**
   * Same object as rootView. It is set from the root itself, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout reRoot;

  private ActivityEnvironmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listSwitch, @NonNull LinearLayout llBackSetting,
      @NonNull RelativeLayout reRoot) {
    this.rootView = rootView;
    this.listSwitch = listSwitch;
    this.llBackSetting = llBackSetting;
    this.reRoot = reRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnvironmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Either null lookup breaks out to the exception below. Only the return inside the block
    // succeeds.
    missingId: {
      id = R.id.list_switch;
      RecyclerView listSwitch = ViewBindings.findChildViewById(rootView, id);
      if (listSwitch == null) {
        break missingId;
      }

      id = R.id.ll_back_setting;
      LinearLayout llBackSetting = ViewBindings.findChildViewById(rootView, id);
      if (llBackSetting == null) {
        break missingId;
      }

      // No lookup is made here: reRoot is the root view itself, which findChildViewById would not
      // return because it searches only below the root. The cast requires the root to be a
      // RelativeLayout.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      return new ActivityEnvironmentBinding((RelativeLayout) rootView, listSwitch, llBackSetting,
          reRoot);
    }
    // Reached only through a break, with id still holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
