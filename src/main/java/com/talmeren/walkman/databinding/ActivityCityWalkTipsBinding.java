/*
 * Binds the city-walk tips screen. inflate builds the tree from the activity_city_walk_tips layout
 * and passes its root to bind. bind finds six required children by id and hands them, with the
 * root cast to RelativeLayout, to the private constructor. Instances come only from bind, and
 * getRoot returns the same root the fields were found under.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityCityWalkTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardTips;

  @NonNull
  public final ImageView tipsBack;

  /**
   * Declared as a plain View, so any view class placed under tips_line satisfies the lookup.
   */
  @NonNull
  public final View tipsLine;

  @NonNull
  public final RecyclerView tipsList;

  @NonNull
  public final TextView tipsSkip;

  @NonNull
  public final TextView tvTipsNum;

  /**
   * Only stores references. bind has already checked that each one is non-null.
   */
  private ActivityCityWalkTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardTips, @NonNull ImageView tipsBack, @NonNull View tipsLine,
      @NonNull RecyclerView tipsList, @NonNull TextView tipsSkip, @NonNull TextView tvTipsNum) {
    this.rootView = rootView;
    this.cardTips = cardTips;
    this.tipsBack = tipsBack;
    this.tipsLine = tipsLine;
    this.tipsList = tipsList;
    this.tipsSkip = tipsSkip;
    this.tvTipsNum = tvTipsNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityWalkTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityWalkTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the result is the layout
    // root. The parent only supplies layout params, and attachment happens through addView when
    // requested.
    View root = inflater.inflate(R.layout.activity_city_walk_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityWalkTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order from card_tips to tv_tips_num. The first null breaks out with
    // id left on that view, so only the earliest missing id is reported and later ones are not
    // searched.
    missingId: {
      id = R.id.card_tips;
      CardView cardTips = ViewBindings.findChildViewById(rootView, id);
      if (cardTips == null) {
        break missingId;
      }

      id = R.id.tips_back;
      ImageView tipsBack = ViewBindings.findChildViewById(rootView, id);
      if (tipsBack == null) {
        break missingId;
      }

      id = R.id.tips_line;
      View tipsLine = ViewBindings.findChildViewById(rootView, id);
      if (tipsLine == null) {
        break missingId;
      }

      id = R.id.tips_list;
      RecyclerView tipsList = ViewBindings.findChildViewById(rootView, id);
      if (tipsList == null) {
        break missingId;
      }

      id = R.id.tips_skip;
      TextView tipsSkip = ViewBindings.findChildViewById(rootView, id);
      if (tipsSkip == null) {
        break missingId;
      }

      id = R.id.tv_tips_num;
      TextView tvTipsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsNum == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. A root of another type fails here,
      // after every child lookup has already succeeded.
      return new ActivityCityWalkTipsBinding((RelativeLayout) rootView, cardTips, tipsBack,
          tipsLine, tipsList, tipsSkip, tvTipsNum);
    }
    // getResourceName turns the integer id left by the failed step into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
