/*
 * Inflates the item_speed_city_line_scenic layout and holds typed references to its RelativeLayout
 * root and nine views, so callers read fields instead of repeating id lookups. Both inflate
 * overloads end in bind. bind looks each child up by id in a fixed order and builds the instance
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * absent id. The fields are final and set once in the private constructor, so an instance always
 * reflects the view tree it was bound from.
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
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class ItemSpeedCityLineScenicBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns this same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child with
   * this id, so this field can never be the missing view.
   */
  @NonNull
  public final RelativeLayout reSpeedCityLineRoot;

  @NonNull
  public final TextView speedCityLineScenicCar;

  @NonNull
  public final View speedCityLineScenicCircle;

  @NonNull
  public final TextView speedCityLineScenicContent;

  @NonNull
  public final ImageView speedCityLineScenicGl;

  /**
   * Typed as the project's RoundImageView, so if the view under this id is another class, bind
   * fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RoundImageView speedCityLineScenicIm;

  @NonNull
  public final TextView speedCityLineScenicLabel;

  @NonNull
  public final TextView speedCityLineScenicName;

  @NonNull
  public final TextView speedCityLineScenicNext;

  @NonNull
  public final TextView speedCityLineScenicWalk;

  private ItemSpeedCityLineScenicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reSpeedCityLineRoot, @NonNull TextView speedCityLineScenicCar,
      @NonNull View speedCityLineScenicCircle, @NonNull TextView speedCityLineScenicContent,
      @NonNull ImageView speedCityLineScenicGl, @NonNull RoundImageView speedCityLineScenicIm,
      @NonNull TextView speedCityLineScenicLabel, @NonNull TextView speedCityLineScenicName,
      @NonNull TextView speedCityLineScenicNext, @NonNull TextView speedCityLineScenicWalk) {
    this.rootView = rootView;
    this.reSpeedCityLineRoot = reSpeedCityLineRoot;
    this.speedCityLineScenicCar = speedCityLineScenicCar;
    this.speedCityLineScenicCircle = speedCityLineScenicCircle;
    this.speedCityLineScenicContent = speedCityLineScenicContent;
    this.speedCityLineScenicGl = speedCityLineScenicGl;
    this.speedCityLineScenicIm = speedCityLineScenicIm;
    this.speedCityLineScenicLabel = speedCityLineScenicLabel;
    this.speedCityLineScenicName = speedCityLineScenicName;
    this.speedCityLineScenicNext = speedCityLineScenicNext;
    this.speedCityLineScenicWalk = speedCityLineScenicWalk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout_* attributes have no container to
   * resolve against and the caller must add getRoot itself.
   */
  @NonNull
  public static ItemSpeedCityLineScenicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedCityLineScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params and returns the
    // row root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_speed_city_line_scenic, parent, false);
    // Attaching happens here instead; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedCityLineScenicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it, and only a full set of
    // successful lookups reaches the return inside.
    missingId: {
      // Runs before any child lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if every child exists.
      RelativeLayout reSpeedCityLineRoot = (RelativeLayout) rootView;

      // Lookups stop at the first null. If both the circle and walk views were absent, the message
      // would name only speed_city_line_scenic_circle.
      id = R.id.speed_city_line_scenic_car;
      TextView speedCityLineScenicCar = ViewBindings.findChildViewById(rootView, id);
      if (speedCityLineScenicCar == null) {
        break missingId;
      }

      id = R.id.speed_city_line_scenic_circle;
      View speedCityLineScenicCircle = ViewBindings.findChildViewById(rootView, id);
      if (speedCityLineScenicCircle == null) {
        break missingId;
      }

      id = R.id.speed_city_line_scenic_content;
      TextView speedCityLineScenicContent = ViewBindings.findChildViewById(rootView, id);
      if (speedCityLineScenicContent == null) {
        break missingId;
      }

      id = R.id.speed_city_line_scenic_gl;
      ImageView speedCityLineScenicGl = ViewBindings.findChildViewById(rootView, id);
      if (speedCityLineScenicGl == null) {
        break missingId;
      }

      id = R.id.speed_city_line_scenic_im;
      RoundImageView speedCityLineScenicIm = ViewBindings.findChildViewById(rootView, id);
      if (speedCityLineScenicIm == null) {
        break missingId;
      }

      id = R.id.speed_city_line_scenic_label;
      TextView speedCityLineScenicLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedCityLineScenicLabel == null) {
        break missingId;
      }

      id = R.id.speed_city_line_scenic_name;
      TextView speedCityLineScenicName = ViewBindings.findChildViewById(rootView, id);
      if (speedCityLineScenicName == null) {
        break missingId;
      }

      id = R.id.speed_city_line_scenic_next;
      TextView speedCityLineScenicNext = ViewBindings.findChildViewById(rootView, id);
      if (speedCityLineScenicNext == null) {
        break missingId;
      }

      id = R.id.speed_city_line_scenic_walk;
      TextView speedCityLineScenicWalk = ViewBindings.findChildViewById(rootView, id);
      if (speedCityLineScenicWalk == null) {
        break missingId;
      }

      return new ItemSpeedCityLineScenicBinding((RelativeLayout) rootView, reSpeedCityLineRoot,
          speedCityLineScenicCar, speedCityLineScenicCircle, speedCityLineScenicContent,
          speedCityLineScenicGl, speedCityLineScenicIm, speedCityLineScenicLabel,
          speedCityLineScenicName, speedCityLineScenicNext, speedCityLineScenicWalk);
    }
    // id still holds the last id tried, which is the one that came back null; getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
