/*
 * Binds the walking_infor_view layout, whose root is a SharpRelativeLayout, to ten typed child
 * fields: a card, two images, text views and containers. inflate creates the tree and delegates to
 * bind. bind looks up each child in a fixed order and returns only when all ten are found, so
 * every public field is non-null once an instance exists. The same id variable is reused for each
 * lookup, so whichever lookup fails is the one reported.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout;

public final class WalkingInforViewBinding implements ViewBinding {
  @NonNull
  private final SharpRelativeLayout rootView;

  @NonNull
  public final CardView cardImg;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imImg;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final RelativeLayout reVView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout vBac;

  /**
   * Typed as plain View, so this child may be any widget class in the layout.
   */
  @NonNull
  public final View vView;

  private WalkingInforViewBinding(@NonNull SharpRelativeLayout rootView,
      @NonNull CardView cardImg, @NonNull ImageView imClose, @NonNull ImageView imImg,
      @NonNull LinearLayout linContent, @NonNull RelativeLayout reVView,
      @NonNull TextView tvContent, @NonNull TextView tvGo, @NonNull TextView tvName,
      @NonNull RelativeLayout vBac, @NonNull View vView) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.imClose = imClose;
    this.imImg = imImg;
    this.linContent = linContent;
    this.reVView = reVView;
    this.tvContent = tvContent;
    this.tvGo = tvGo;
    this.tvName = tvName;
    this.vBac = vBac;
    this.vView = vView;
  }

  @Override
  @NonNull
  public SharpRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkingInforViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkingInforViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses the parent's layout params. The optional addView
    // below then attaches the root exactly once, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.walking_infor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkingInforViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first absent id. If both im_close and tv_go were missing, only im_close
    // would be reported, because it is checked earlier.
    missingId: {
      id = R.id.card_img;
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
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.v_bac;
      RelativeLayout vBac = ViewBindings.findChildViewById(rootView, id);
      if (vBac == null) {
        break missingId;
      }

      id = R.id.v_view;
      // Being declared as View, this lookup accepts any view type with the id v_view. The others
      // need the exact declared widget type to avoid a ClassCastException.
      View vView = ViewBindings.findChildViewById(rootView, id);
      if (vView == null) {
        break missingId;
      }

      // The root must really be a SharpRelativeLayout, or this cast fails after all children have
      // already been found.
      return new WalkingInforViewBinding((SharpRelativeLayout) rootView, cardImg, imClose, imImg,
          linContent, reVView, tvContent, tvGo, tvName, vBac, vView);
    }
    // The id holds the last value assigned before the break. For example, a missing lin_content
    // reports com.talmeren.walkman:id/lin_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
