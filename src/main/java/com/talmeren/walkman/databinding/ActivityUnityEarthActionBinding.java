/*
 * Binds the views of the activity_unity_earth_action layout to typed fields. inflate builds the
 * view tree from that layout and hands its root to bind, which looks up the TextView and the
 * ImageView by ID and only then calls the private constructor. A binding therefore exists only
 * when both children were found, so its public fields are never null. If a child is missing, bind
 * throws a NullPointerException naming that ID instead.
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

public final class ActivityUnityEarthActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvActionUntiyEarth;

  @NonNull
  public final ImageView unityEarthActionBack;

  private ActivityUnityEarthActionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvActionUntiyEarth, @NonNull ImageView unityEarthActionBack) {
    this.rootView = rootView;
    this.tvActionUntiyEarth = tvActionUntiyEarth;
    this.unityEarthActionBack = unityEarthActionBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnityEarthActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnityEarthActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params while attachToRoot
    // stays false. Attaching is done separately below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_unity_earth_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnityEarthActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_action_untiy_earth;
      TextView tvActionUntiyEarth = ViewBindings.findChildViewById(rootView, id);
      if (tvActionUntiyEarth == null) {
        break missingId;
      }

      id = R.id.unity_earth_action_back;
      ImageView unityEarthActionBack = ViewBindings.findChildViewById(rootView, id);
      if (unityEarthActionBack == null) {
        break missingId;
      }

      return new ActivityUnityEarthActionBinding((RelativeLayout) rootView, tvActionUntiyEarth,
          unityEarthActionBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
