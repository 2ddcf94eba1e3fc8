/*
 * Binds the self-driving tab layout, a RelativeLayout holding an ImageView icon and a TextView
 * label, into typed fields. inflate builds the view tree and hands its root to bind. bind looks up
 * both children in turn and throws, naming the first missing ID, so a returned binding always has
 * both fields filled.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class SelfDrivingTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selfDrivingTabIcon;

  @NonNull
  public final TextView tvSelfDrivingTab;

  private SelfDrivingTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selfDrivingTabIcon, @NonNull TextView tvSelfDrivingTab) {
    this.rootView = rootView;
    this.selfDrivingTabIcon = selfDrivingTabIcon;
    this.tvSelfDrivingTab = tvSelfDrivingTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfDrivingTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfDrivingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the inflated root rather than the
    // parent. The parent is added to below only on request, and only then must it be non-null.
    View root = inflater.inflate(R.layout.self_driving_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfDrivingTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If the icon is missing, the text
      // view is never searched, and id still holds R.id.self_driving_tab_icon.
      id = R.id.self_driving_tab_icon;
      ImageView selfDrivingTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingTabIcon == null) {
        break missingId;
      }

      id = R.id.tv_self_driving_tab;
      TextView tvSelfDrivingTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfDrivingTab == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of any other type makes this throw
      // ClassCastException rather than NullPointerException.
      return new SelfDrivingTabBinding((RelativeLayout) rootView, selfDrivingTabIcon,
          tvSelfDrivingTab);
    }
    // Only the break path reaches here; it converts the failing ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
