/*
 * Binds the dialog_guide_foreground layout to typed fields: a RelativeLayout root with re_
 * containers and tv_ and click_ text views for battery optimization, location foreground and
 * notification, plus icon_notification and the tv_cancle image. inflate creates the root and
 * passes it to bind, which resolves the eleven IDs in a fixed order and throws on the first absent
 * one before the private constructor runs. Every field of a returned binding is therefore
 * non-null.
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

public final class DialogGuideForegroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clickBatteryOptimization;

  @NonNull
  public final TextView clickLocationForeground;

  @NonNull
  public final TextView clickNotification;

  @NonNull
  public final ImageView iconNotification;

  @NonNull
  public final RelativeLayout reBatteryOptimization;

  @NonNull
  public final RelativeLayout reLocationForeground;

  @NonNull
  public final RelativeLayout reNotification;

  @NonNull
  public final TextView tvBatteryOptimization;

  /**
   * Typed ImageView even though its name starts with tv, so the tv_cancle view in the layout must
   * be an ImageView for bind's cast to succeed.
   */
  @NonNull
  public final ImageView tvCancle;

  @NonNull
  public final TextView tvLocationForeground;

  @NonNull
  public final TextView tvNotification;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private DialogGuideForegroundBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clickBatteryOptimization, @NonNull TextView clickLocationForeground,
      @NonNull TextView clickNotification, @NonNull ImageView iconNotification,
      @NonNull RelativeLayout reBatteryOptimization, @NonNull RelativeLayout reLocationForeground,
      @NonNull RelativeLayout reNotification, @NonNull TextView tvBatteryOptimization,
      @NonNull ImageView tvCancle, @NonNull TextView tvLocationForeground,
      @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.clickBatteryOptimization = clickBatteryOptimization;
    this.clickLocationForeground = clickLocationForeground;
    this.clickNotification = clickNotification;
    this.iconNotification = iconNotification;
    this.reBatteryOptimization = reBatteryOptimization;
    this.reLocationForeground = reLocationForeground;
    this.reNotification = reNotification;
    this.tvBatteryOptimization = tvBatteryOptimization;
    this.tvCancle = tvCancle;
    this.tvLocationForeground = tvLocationForeground;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideForegroundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from the inflater and the root element's layout_
    // attributes go unused until the caller sets params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideForegroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root and not parent; attachToParent
    // then uses addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide_foreground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideForegroundBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookup order only picks which ID is named: a layout missing both click_notification and
      // tv_cancle reports click_notification.
      id = R.id.click_battery_optimization;
      TextView clickBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (clickBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.click_location_foreground;
      TextView clickLocationForeground = ViewBindings.findChildViewById(rootView, id);
      if (clickLocationForeground == null) {
        break missingId;
      }

      id = R.id.click_notification;
      TextView clickNotification = ViewBindings.findChildViewById(rootView, id);
      if (clickNotification == null) {
        break missingId;
      }

      id = R.id.icon_notification;
      ImageView iconNotification = ViewBindings.findChildViewById(rootView, id);
      if (iconNotification == null) {
        break missingId;
      }

      id = R.id.re_battery_optimization;
      RelativeLayout reBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (reBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.re_location_foreground;
      RelativeLayout reLocationForeground = ViewBindings.findChildViewById(rootView, id);
      if (reLocationForeground == null) {
        break missingId;
      }

      id = R.id.re_notification;
      RelativeLayout reNotification = ViewBindings.findChildViewById(rootView, id);
      if (reNotification == null) {
        break missingId;
      }

      id = R.id.tv_battery_optimization;
      TextView tvBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      // Unlike the neighbouring tv_ lookups this result is cast to ImageView, so a TextView with
      // this ID throws ClassCastException rather than the missing-view error.
      ImageView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_location_foreground;
      TextView tvLocationForeground = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationForeground == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root cast is the last check and throws
      // ClassCastException if the root is not a RelativeLayout.
      return new DialogGuideForegroundBinding((RelativeLayout) rootView, clickBatteryOptimization,
          clickLocationForeground, clickNotification, iconNotification, reBatteryOptimization,
          reLocationForeground, reNotification, tvBatteryOptimization, tvCancle,
          tvLocationForeground, tvNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is the failed lookup; a missing re_notification, for example, gives a message ending in
    // id/re_notification.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
