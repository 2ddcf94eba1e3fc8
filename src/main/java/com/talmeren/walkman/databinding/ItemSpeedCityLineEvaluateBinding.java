/*
 * Wraps the item_speed_city_line_evaluate layout: a RelativeLayout root holding a RecyclerView, a
 * CircleImageView, an inner RelativeLayout and three TextViews. Both inflate overloads pass the
 * inflated root to bind, which looks up the six children by id in a fixed order. If all are found
 * it builds the holder; the first missing one ends the search and becomes a NullPointerException
 * that names its id. Callers fill the item through the public fields and place it in a container
 * with getRoot.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class ItemSpeedCityLineEvaluateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested list found by id; nothing here gives it an adapter or layout manager, so the caller
   * must set them for it to display items.
   */
  @NonNull
  public final RecyclerView evaluateImgList;

  @NonNull
  public final CircleImageView imEvaluateHead;

  /**
   * An inner RelativeLayout under the root, distinct from rootView despite having the same type.
   */
  @NonNull
  public final RelativeLayout reEvaluate;

  @NonNull
  public final TextView tvEvaluateContent;

  @NonNull
  public final TextView tvEvaluateName;

  @NonNull
  public final TextView tvEvaluateTime;

  private ItemSpeedCityLineEvaluateBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView evaluateImgList, @NonNull CircleImageView imEvaluateHead,
      @NonNull RelativeLayout reEvaluate, @NonNull TextView tvEvaluateContent,
      @NonNull TextView tvEvaluateName, @NonNull TextView tvEvaluateTime) {
    this.rootView = rootView;
    this.evaluateImgList = evaluateImgList;
    this.imEvaluateHead = imEvaluateHead;
    this.reEvaluate = reEvaluate;
    this.tvEvaluateContent = tvEvaluateContent;
    this.tvEvaluateName = tvEvaluateName;
    this.tvEvaluateTime = tvEvaluateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedCityLineEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the tree detached and without container-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedCityLineEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so root is the item view rather than parent; attaching happens
    // only on request through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_speed_city_line_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedCityLineEvaluateBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // Lookups stop at the first miss, so a root lacking tv_evaluate_name and tv_evaluate_time
    // reports tv_evaluate_name only, since id still holds that value when the block is left.
    missingId: {
      id = R.id.evaluate_img_list;
      RecyclerView evaluateImgList = ViewBindings.findChildViewById(rootView, id);
      if (evaluateImgList == null) {
        break missingId;
      }

      id = R.id.im_evaluate_head;
      CircleImageView imEvaluateHead = ViewBindings.findChildViewById(rootView, id);
      if (imEvaluateHead == null) {
        break missingId;
      }

      // Found by its own id; this lookup does not return the root even though the root is also a
      // RelativeLayout.
      id = R.id.re_evaluate;
      RelativeLayout reEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (reEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_content;
      TextView tvEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateContent == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_name;
      TextView tvEvaluateName = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateName == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_time;
      TextView tvEvaluateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ItemSpeedCityLineEvaluateBinding((RelativeLayout) rootView, evaluateImgList,
          imEvaluateHead, reEvaluate, tvEvaluateContent, tvEvaluateName, tvEvaluateTime);
    }
    // The numeric id is turned into its package:type/entry name so the exception names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
