/*
 * Binds the heard_scenic_area_evaluation layout, a LinearLayout root holding seven required views:
 * two CardViews, an ImageView, a RelativeLayout, a RecyclerView and two TextViews. Callers get an
 * instance from inflate, which inflates the layout detached, attaches it if asked and passes it to
 * bind, or from bind directly on an existing view. bind resolves the seven ids one after another
 * and constructs the binding only after all are found, so no public field is ever null. A missing
 * view stops the lookup at that point and becomes a NullPointerException carrying that id's
 * resource name.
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

public final class HeardScenicAreaEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardBdk;

  @NonNull
  public final CardView cardBuyTickets;

  @NonNull
  public final ImageView imEvualationList;

  @NonNull
  public final RelativeLayout reEvaluationTutorial;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; it only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView recycleEvaluationBdk;

  @NonNull
  public final TextView tvEvaluationBuyTickets;

  @NonNull
  public final TextView tvEvaluationTutorial;

  /**
   * Private so that instances come only from bind, after each of the seven views has been found.
   */
  private HeardScenicAreaEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardBdk, @NonNull CardView cardBuyTickets,
      @NonNull ImageView imEvualationList, @NonNull RelativeLayout reEvaluationTutorial,
      @NonNull RecyclerView recycleEvaluationBdk, @NonNull TextView tvEvaluationBuyTickets,
      @NonNull TextView tvEvaluationTutorial) {
    this.rootView = rootView;
    this.cardBdk = cardBdk;
    this.cardBuyTickets = cardBuyTickets;
    this.imEvualationList = imEvualationList;
    this.reEvaluationTutorial = reEvaluationTutorial;
    this.recycleEvaluationBdk = recycleEvaluationBdk;
    this.tvEvaluationBuyTickets = tvEvaluationBuyTickets;
    this.tvEvaluationTutorial = tvEvaluationTutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeardScenicAreaEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeardScenicAreaEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated root gets layout params suited to it. Attaching is
    // done separately, so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.heard_scenic_area_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeardScenicAreaEvaluationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run from card_bdk first to tv_evaluation_tutorial last. For example, if
    // recycle_evaluation_bdk and tv_evaluation_tutorial are both missing, id holds
    // recycle_evaluation_bdk when the block is left, and only that name is reported.
    missingId: {
      id = R.id.card_bdk;
      CardView cardBdk = ViewBindings.findChildViewById(rootView, id);
      if (cardBdk == null) {
        break missingId;
      }

      id = R.id.card_buyTickets;
      CardView cardBuyTickets = ViewBindings.findChildViewById(rootView, id);
      if (cardBuyTickets == null) {
        break missingId;
      }

      id = R.id.im_evualation_list;
      ImageView imEvualationList = ViewBindings.findChildViewById(rootView, id);
      if (imEvualationList == null) {
        break missingId;
      }

      id = R.id.re_evaluation_tutorial;
      RelativeLayout reEvaluationTutorial = ViewBindings.findChildViewById(rootView, id);
      if (reEvaluationTutorial == null) {
        break missingId;
      }

      id = R.id.recycle_evaluation_bdk;
      RecyclerView recycleEvaluationBdk = ViewBindings.findChildViewById(rootView, id);
      if (recycleEvaluationBdk == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_buyTickets;
      TextView tvEvaluationBuyTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationBuyTickets == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_tutorial;
      TextView tvEvaluationTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationTutorial == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. If the view passed to bind has a different type, this
      // throws ClassCastException instead of the missing-view error.
      return new HeardScenicAreaEvaluationBinding((LinearLayout) rootView, cardBdk, cardBuyTickets,
          imEvualationList, reEvaluationTutorial, recycleEvaluationBdk, tvEvaluationBuyTickets,
          tvEvaluationTutorial);
    }
    // Resolves the numeric id to its full resource name in package:id/name form, so the message
    // identifies the view by the name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
