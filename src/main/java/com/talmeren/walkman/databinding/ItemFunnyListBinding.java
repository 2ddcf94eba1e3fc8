/*
 * Holds typed references to a RelativeLayout root with two CardViews, an ImageView and a TextView.
 * The root is also exposed as reViewFunny, so that field and getRoot return the same view. The
 * inflate overloads pass the tree to bind, which finds the four children by id and throws with the
 * first missing id's name if any is absent.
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

public final class ItemFunnyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewFunny;

  @NonNull
  public final CardView group;

  @NonNull
  public final ImageView imFunny;

  @NonNull
  public final RelativeLayout reViewFunny;

  @NonNull
  public final TextView tvFunny;

  /**
   * reViewFunny always receives the same object as rootView when built through bind.
   */
  private ItemFunnyListBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardViewFunny,
      @NonNull CardView group, @NonNull ImageView imFunny, @NonNull RelativeLayout reViewFunny,
      @NonNull TextView tvFunny) {
    this.rootView = rootView;
    this.cardViewFunny = cardViewFunny;
    this.group = group;
    this.imFunny = imFunny;
    this.reViewFunny = reViewFunny;
    this.tvFunny = tvFunny;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunnyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunnyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching; the parent only supplies layout parameters, and a
    // true attachToParent calls addView on it, so it must be non-null.
    View root = inflater.inflate(R.layout.item_funny_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunnyListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the missing child; lookups after a
    // miss do not run.
    missingId: {
      id = R.id.card_view_funny;
      CardView cardViewFunny = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFunny == null) {
        break missingId;
      }

      id = R.id.group;
      CardView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.im_funny;
      ImageView imFunny = ViewBindings.findChildViewById(rootView, id);
      if (imFunny == null) {
        break missingId;
      }

      // No id lookup happens for this field; it is the root cast, so id is not changed and a root
      // that is not a RelativeLayout throws ClassCastException before tv_funny is checked.
      RelativeLayout reViewFunny = (RelativeLayout) rootView;

      id = R.id.tv_funny;
      TextView tvFunny = ViewBindings.findChildViewById(rootView, id);
      if (tvFunny == null) {
        break missingId;
      }

      return new ItemFunnyListBinding((RelativeLayout) rootView, cardViewFunny, group, imFunny,
          reViewFunny, tvFunny);
    }
    // Example: with card_view_funny, group and im_funny present but tv_funny absent, id holds
    // tv_funny when the block is left, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
