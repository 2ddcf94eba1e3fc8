/*
 * Gives typed access to the dialog_show_bigimg layout: image, text and RelativeLayout views under
 * a RelativeLayout root. Both inflate methods hand the tree to bind, which runs seven id lookups
 * in a fixed order. bind does not look up bigView; it reuses the root itself, so bigView and
 * getRoot return the same object. Any missing lookup ends binding with an exception naming that
 * id.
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

public final class DialogShowBigimgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigImg;

  /**
   * Not found by id: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout bigView;

  @NonNull
  public final ImageView imBibi;

  @NonNull
  public final ImageView imImg;

  @NonNull
  public final RelativeLayout linView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private DialogShowBigimgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bigImg,
      @NonNull RelativeLayout bigView, @NonNull ImageView imBibi, @NonNull ImageView imImg,
      @NonNull RelativeLayout linView, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.bigImg = bigImg;
    this.bigView = bigView;
    this.imBibi = imBibi;
    this.imImg = imImg;
    this.linView = linView;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowBigimgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowBigimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_show_bigimg, parent, false);
    // A null parent with a true flag throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowBigimgBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out to the error path below; the return inside needs all seven
    // lookups to succeed.
    missingId: {
      id = R.id.big_img;
      ImageView bigImg = ViewBindings.findChildViewById(rootView, id);
      if (bigImg == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup and no null check. If the root is not a
      // RelativeLayout, ClassCastException is thrown here, before the remaining lookups run,
      // instead of the missing-view error.
      RelativeLayout bigView = (RelativeLayout) rootView;

      id = R.id.im_bibi;
      ImageView imBibi = ViewBindings.findChildViewById(rootView, id);
      if (imBibi == null) {
        break missingId;
      }

      id = R.id.im_img;
      ImageView imImg = ViewBindings.findChildViewById(rootView, id);
      if (imImg == null) {
        break missingId;
      }

      id = R.id.lin_view;
      // The implicit cast at this assignment throws ClassCastException if the view with this id is
      // not a RelativeLayout.
      RelativeLayout linView = ViewBindings.findChildViewById(rootView, id);
      if (linView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // rootView is passed both as the root and as bigView, matching the direct cast above.
      return new DialogShowBigimgBinding((RelativeLayout) rootView, bigImg, bigView, imBibi, imImg,
          linView, tvDate, tvName, tvNum);
    }
    // The first missing id in lookup order is reported, for example im_img when big_img and
    // im_bibi were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
