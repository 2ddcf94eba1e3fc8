/*
 * Inflates or wraps the theme_marker layout and holds typed references to its six named child
 * views under a RelativeLayout root. Both inflate overloads lead into bind. bind looks up each
 * child by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. The fields are final, so one instance stays tied to the single view tree it was
 * built from.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.ShadowLayout;
import com.talmeren.walkman.lding.widget.img.RoundImageView;
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout;

public final class ThemeMarkerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting the passed view, so the
   * layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imScenic;

  @NonNull
  public final LinearLayout linMarker;

  @NonNull
  public final ShadowLayout reScenicContent;

  @NonNull
  public final SharpRelativeLayout reView;

  @NonNull
  public final TextView tvScenicAddress;

  @NonNull
  public final TextView tvScenicName;

  private ThemeMarkerBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView imScenic,
      @NonNull LinearLayout linMarker, @NonNull ShadowLayout reScenicContent,
      @NonNull SharpRelativeLayout reView, @NonNull TextView tvScenicAddress,
      @NonNull TextView tvScenicName) {
    this.rootView = rootView;
    this.imScenic = imScenic;
    this.linMarker = linMarker;
    this.reScenicContent = reScenicContent;
    this.reView = reView;
    this.tvScenicAddress = tvScenicAddress;
    this.tvScenicName = tvScenicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is never attached, so the
    // caller must add getRoot() to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params for the root; attaching
    // is done below instead. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.theme_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so a break leaves id on the lookup that failed. For
   * example, if im_scenic is found but lin_marker is absent, id equals R.id.lin_marker and the
   * exception names that view.
   */
  @NonNull
  public static ThemeMarkerBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.im_scenic;
      RoundImageView imScenic = ViewBindings.findChildViewById(rootView, id);
      if (imScenic == null) {
        break missingId;
      }

      id = R.id.lin_marker;
      LinearLayout linMarker = ViewBindings.findChildViewById(rootView, id);
      if (linMarker == null) {
        break missingId;
      }

      id = R.id.re_scenic_content;
      ShadowLayout reScenicContent = ViewBindings.findChildViewById(rootView, id);
      if (reScenicContent == null) {
        break missingId;
      }

      id = R.id.re_view;
      SharpRelativeLayout reView = ViewBindings.findChildViewById(rootView, id);
      if (reView == null) {
        break missingId;
      }

      id = R.id.tv_scenic_address;
      TextView tvScenicAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicAddress == null) {
        break missingId;
      }

      id = R.id.tv_scenic_name;
      TextView tvScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ThemeMarkerBinding((RelativeLayout) rootView, imScenic, linMarker,
          reScenicContent, reView, tvScenicAddress, tvScenicName);
    }
    // getResourceName returns a name of the form package:id/lin_marker, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
