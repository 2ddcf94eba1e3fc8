/*
 * Wraps the dialog_end_research layout in typed fields: seven images, a RelativeLayout named
 * linView, two LinearLayouts, three text views and the root, which is also exposed as reEndView.
 * inflate builds the tree from that layout and passes it to bind. bind looks up thirteen child ids
 * in a fixed order and throws naming the first one missing. reEndView is not searched for but
 * taken from the root itself, so it always refers to the same object that getRoot returns.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogEndResearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imBibi;

  @NonNull
  public final ImageView imBibi2;

  @NonNull
  public final ImageView imImg;

  @NonNull
  public final ImageView imImg2;

  @NonNull
  public final ImageView imImg3;

  @NonNull
  public final ImageView imImg32;

  @NonNull
  public final ImageView imImg33;

  /**
   * Declared as RelativeLayout although linView2 and linView3 are LinearLayouts; the view with id
   * lin_view must be a RelativeLayout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout linView;

  @NonNull
  public final LinearLayout linView2;

  @NonNull
  public final LinearLayout linView3;

  /**
   * Holds the root view rather than a child, so it and getRoot are the same object; changes made
   * through either show on both.
   */
  @NonNull
  public final RelativeLayout reEndView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvTitle;

  private DialogEndResearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imBibi,
      @NonNull ImageView imBibi2, @NonNull ImageView imImg, @NonNull ImageView imImg2,
      @NonNull ImageView imImg3, @NonNull ImageView imImg32, @NonNull ImageView imImg33,
      @NonNull RelativeLayout linView, @NonNull LinearLayout linView2,
      @NonNull LinearLayout linView3, @NonNull RelativeLayout reEndView, @NonNull TextView tvName,
      @NonNull TextView tvName2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imBibi = imBibi;
    this.imBibi2 = imBibi2;
    this.imImg = imImg;
    this.imImg2 = imImg2;
    this.imImg3 = imImg3;
    this.imImg32 = imImg32;
    this.imImg33 = imImg33;
    this.linView = linView;
    this.linView2 = linView2;
    this.linView3 = linView3;
    this.reEndView = reEndView;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndResearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching; the caller adds the root to a container and supplies its
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; when attachToParent is true the
    // parent must be non-null for addView.
    View view = inflater.inflate(R.layout.dialog_end_research, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogEndResearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Children are checked one at a time and id is set before each search, so when the block is
    // left, id names the first view that came back null.
    missingId: {
      id = R.id.im_bibi;
      ImageView imBibi = ViewBindings.findChildViewById(rootView, id);
      if (imBibi == null) {
        break missingId;
      }

      id = R.id.im_bibi2;
      ImageView imBibi2 = ViewBindings.findChildViewById(rootView, id);
      if (imBibi2 == null) {
        break missingId;
      }

      id = R.id.im_img;
      ImageView imImg = ViewBindings.findChildViewById(rootView, id);
      if (imImg == null) {
        break missingId;
      }

      id = R.id.im_img2;
      ImageView imImg2 = ViewBindings.findChildViewById(rootView, id);
      if (imImg2 == null) {
        break missingId;
      }

      id = R.id.im_img3;
      ImageView imImg3 = ViewBindings.findChildViewById(rootView, id);
      if (imImg3 == null) {
        break missingId;
      }

      id = R.id.im_img32;
      ImageView imImg32 = ViewBindings.findChildViewById(rootView, id);
      if (imImg32 == null) {
        break missingId;
      }

      id = R.id.im_img33;
      ImageView imImg33 = ViewBindings.findChildViewById(rootView, id);
      if (imImg33 == null) {
        break missingId;
      }

      id = R.id.lin_view;
      RelativeLayout linView = ViewBindings.findChildViewById(rootView, id);
      if (linView == null) {
        break missingId;
      }

      id = R.id.lin_view2;
      LinearLayout linView2 = ViewBindings.findChildViewById(rootView, id);
      if (linView2 == null) {
        break missingId;
      }

      id = R.id.lin_view3;
      LinearLayout linView3 = ViewBindings.findChildViewById(rootView, id);
      if (linView3 == null) {
        break missingId;
      }

      // The root is taken as reEndView without an id lookup, so this step can never trigger the
      // missing-view path, and id keeps its last value, R.id.lin_view3, until the next assignment.
      // A root that is not a RelativeLayout fails here with ClassCastException, before tv_name is
      // searched.
      RelativeLayout reEndView = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as reEndView, so both fields refer to
      // the same view.
      return new DialogEndResearchBinding((RelativeLayout) rootView, imBibi, imBibi2, imImg, imImg2,
          imImg3, imImg32, imImg33, linView, linView2, linView3, reEndView, tvName, tvName2,
          tvTitle);
    }
    // The id left by the last assignment is turned into its full resource name for the message,
    // for example one ending in id/tv_name2 when only that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
