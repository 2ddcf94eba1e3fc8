/*
 * Binds R.layout.dialog_city_walk_two_scenic to seventeen typed child references plus its
 * RelativeLayout root. inflate creates the tree, and bind resolves every required id below the
 * root in a fixed order. Only when all are present does the private constructor store them;
 * otherwise bind throws with the resource name of the first absent id. The returned object is a
 * plain holder of final references with no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.InnerNestedScrollView;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class DialogCityWalkTwoScenicBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach the root, while the children are public final
   * fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentText;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RecyclerView imList;

  /**
   * Typed as the project's RoundImageView; a view of another class under im_scenic fails the cast
   * at lookup with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final RoundImageView imScenic;

  @NonNull
  public final LinearLayout linBu;

  @NonNull
  public final InnerNestedScrollView nestView;

  @NonNull
  public final RelativeLayout reScenicView;

  @NonNull
  public final RelativeLayout reTopView;

  /**
   * Typed as CardView, so the view under to_guide must be a CardView or a subclass for the
   * lookup's cast to pass.
   */
  @NonNull
  public final CardView toGuide;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentText;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvScenicName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXc;

  /**
   * Reached only from bind once all seventeen children are non-null; the parameters follow the
   * same order as the lookups.
   */
  private DialogCityWalkTwoScenicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentText, @NonNull ImageView imClose,
      @NonNull RecyclerView imList, @NonNull RoundImageView imScenic, @NonNull LinearLayout linBu,
      @NonNull InnerNestedScrollView nestView, @NonNull RelativeLayout reScenicView,
      @NonNull RelativeLayout reTopView, @NonNull CardView toGuide, @NonNull TextView tvContent,
      @NonNull TextView tvContentText, @NonNull TextView tvInfo, @NonNull TextView tvLocation,
      @NonNull TextView tvNavigation, @NonNull TextView tvScenicName, @NonNull TextView tvTitle,
      @NonNull TextView tvXc) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.imClose = imClose;
    this.imList = imList;
    this.imScenic = imScenic;
    this.linBu = linBu;
    this.nestView = nestView;
    this.reScenicView = reScenicView;
    this.reTopView = reTopView;
    this.toGuide = toGuide;
    this.tvContent = tvContent;
    this.tvContentText = tvContentText;
    this.tvInfo = tvInfo;
    this.tvLocation = tvLocation;
    this.tvNavigation = tvNavigation;
    this.tvScenicName = tvScenicName;
    this.tvTitle = tvTitle;
    this.tvXc = tvXc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact root passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogCityWalkTwoScenicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent without attaching; the root then carries no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityWalkTwoScenicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the return value is the layout's root, which bind needs; a
    // given parent only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.dialog_city_walk_two_scenic, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a failed bind leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogCityWalkTwoScenicBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error message.
    int id;
    // The first absent id in lookup order is the one reported: with both tv_location and tv_title
    // missing, the message names tv_location.
    missingId: {
      id = R.id.content_text;
      // Also returns null for a non-ViewGroup root, which makes content_text the reported id in
      // that case.
      RelativeLayout contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_list;
      RecyclerView imList = ViewBindings.findChildViewById(rootView, id);
      if (imList == null) {
        break missingId;
      }

      id = R.id.im_scenic;
      RoundImageView imScenic = ViewBindings.findChildViewById(rootView, id);
      if (imScenic == null) {
        break missingId;
      }

      id = R.id.lin_bu;
      LinearLayout linBu = ViewBindings.findChildViewById(rootView, id);
      if (linBu == null) {
        break missingId;
      }

      id = R.id.nest_view;
      InnerNestedScrollView nestView = ViewBindings.findChildViewById(rootView, id);
      if (nestView == null) {
        break missingId;
      }

      id = R.id.re_scenic_view;
      RelativeLayout reScenicView = ViewBindings.findChildViewById(rootView, id);
      if (reScenicView == null) {
        break missingId;
      }

      id = R.id.re_top_view;
      RelativeLayout reTopView = ViewBindings.findChildViewById(rootView, id);
      if (reTopView == null) {
        break missingId;
      }

      id = R.id.to_guide;
      CardView toGuide = ViewBindings.findChildViewById(rootView, id);
      if (toGuide == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_text;
      TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_scenic_name;
      TextView tvScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_xc;
      TextView tvXc = ViewBindings.findChildViewById(rootView, id);
      if (tvXc == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new DialogCityWalkTwoScenicBinding((RelativeLayout) rootView, contentText, imClose,
          imList, imScenic, linBu, nestView, reScenicView, reTopView, toGuide, tvContent,
          tvContentText, tvInfo, tvLocation, tvNavigation, tvScenicName, tvTitle, tvXc);
    }
    // Only reached by a break, so id is the failed lookup; getResourceName gives its full name,
    // for example one ending in id/content_text in the non-ViewGroup case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
