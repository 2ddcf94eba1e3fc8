/*
 * Wraps the guide_info_view layout, a RelativeLayout with ten required descendants: a CardView,
 * two ImageViews, three RelativeLayouts and four TextViews. Both inflate overloads produce the
 * view tree and pass its root to bind. bind looks up each child by id in a fixed order and
 * constructs the holder only when every lookup succeeds. If one is missing, it throws a
 * NullPointerException that names the first absent resource. The instance keeps final references,
 * so the same views stay bound for as long as the holder is kept.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Immutable after construction: every field is final and set once from bind.
 */
public final class GuideInfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardImg;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imImg;

  @NonNull
  public final RelativeLayout linContent;

  @NonNull
  public final RelativeLayout reVView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final RelativeLayout vBac;

  private GuideInfoViewBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardImg,
      @NonNull ImageView imClose, @NonNull ImageView imImg, @NonNull RelativeLayout linContent,
      @NonNull RelativeLayout reVView, @NonNull TextView tvContent, @NonNull TextView tvGo,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull RelativeLayout vBac) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.imClose = imClose;
    this.imImg = imImg;
    this.linContent = linContent;
    this.reVView = reVView;
    this.tvContent = tvContent;
    this.tvGo = tvGo;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.vBac = vBac;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached; whoever shows it must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in the inflate call and is done by hand below. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.guide_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one exit. Say card_img, im_close and im_img are found but lin_content is
    // missing: the break leaves id at R.id.lin_content, the message names it, and the six lookups
    // after it never run.
    missingId: {
      id = R.id.card_img;
      // Only rootView's descendants are searched, and the result is cast to the declared view
      // type.
      CardView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_img;
      ImageView imImg = ViewBindings.findChildViewById(rootView, id);
      if (imImg == null) {
        break missingId;
      }

      id = R.id.lin_content;
      RelativeLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.re_v_view;
      RelativeLayout reVView = ViewBindings.findChildViewById(rootView, id);
      if (reVView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.v_bac;
      RelativeLayout vBac = ViewBindings.findChildViewById(rootView, id);
      if (vBac == null) {
        break missingId;
      }

      // All ten views are present here; the root must also be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new GuideInfoViewBinding((RelativeLayout) rootView, cardImg, imClose, imImg,
          linContent, reVView, tvContent, tvGo, tvName, tvNumber, vBac);
    }
    // Turns the last assigned id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
