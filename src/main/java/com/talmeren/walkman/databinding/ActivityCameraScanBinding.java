/*
 * Binds the activity_camera_scan layout under a ConstraintLayout root: a RelativeLayout bar, a
 * LinearLayout, two ImageViews and a CameraX PreviewView. inflate creates the tree and delegates
 * to bind. bind resolves the five children by id in a fixed order and wraps them with the root.
 * Any missing child aborts with its resource name, so a binding that exists has every field set.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityCameraScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final LinearLayout btnAlbum;

  @NonNull
  public final ImageView btnShutter;

  @NonNull
  public final ImageView ivBack;

  /**
   * A PreviewView shows frames only once a CameraX Preview is given its surface provider; this
   * binding just exposes the view.
   */
  @NonNull
  public final PreviewView viewFinder;

  private ActivityCameraScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull LinearLayout btnAlbum,
      @NonNull ImageView btnShutter, @NonNull ImageView ivBack, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAlbum = btnAlbum;
    this.btnShutter = btnShutter;
    this.ivBack = ivBack;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView keeps the return value the layout
    // root whether or not the view is attached.
    View root = inflater.inflate(R.layout.activity_camera_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraScanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below with its id.
    int id;
    // Order matters only for the error: if btn_album and view_finder are both absent, the message
    // names btn_album because it is checked earlier.
    missingId: {
      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_album;
      LinearLayout btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_shutter;
      ImageView btnShutter = ViewBindings.findChildViewById(rootView, id);
      if (btnShutter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element isn't a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityCameraScanBinding((ConstraintLayout) rootView, bottomBar, btnAlbum,
          btnShutter, ivBack, viewFinder);
    }
    // id holds whichever lookup broke out; its resource name is resolved through the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
