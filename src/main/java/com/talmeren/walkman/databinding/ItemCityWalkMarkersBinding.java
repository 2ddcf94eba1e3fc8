/*
 * Binds the item_city_walk_markers layout, a CardView root holding a nested CardView, two
 * ImageViews, a PAGView from libpag, a RelativeLayout and three TextViews. Both inflate overloads
 * end in bind, which resolves all eight children by id in declaration order and throws at the
 * first absent one, naming it. The fields are final and set once in the private constructor, so
 * callers read views from the binding instead of looking them up again.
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

import org.libpag.PAGView;

public final class ItemCityWalkMarkersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A second CardView distinct from the root, found by id inside it.
   */
  @NonNull
  public final CardView cardType;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final ImageView imScenic;

  /**
   * Typed as PAGView, so the view with id pag_play must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PAGView pagPlay;

  @NonNull
  public final RelativeLayout rePlayView;

  @NonNull
  public final TextView tvLabs;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private ItemCityWalkMarkersBinding(@NonNull CardView rootView, @NonNull CardView cardType,
      @NonNull ImageView imPlay, @NonNull ImageView imScenic, @NonNull PAGView pagPlay,
      @NonNull RelativeLayout rePlayView, @NonNull TextView tvLabs, @NonNull TextView tvName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardType = cardType;
    this.imPlay = imPlay;
    this.imScenic = imScenic;
    this.pagPlay = pagPlay;
    this.rePlayView = rePlayView;
    this.tvLabs = tvLabs;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityWalkMarkersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityWalkMarkersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root is returned; parent still provides layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_walk_markers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityWalkMarkersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If im_scenic is absent, card_type and im_play are found, id becomes im_scenic, the lookup
    // returns null and control jumps past the return to the exception; pag_play and later ids are
    // never tried.
    missingId: {
      id = R.id.card_type;
      CardView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.im_play;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.im_scenic;
      ImageView imScenic = ViewBindings.findChildViewById(rootView, id);
      if (imScenic == null) {
        break missingId;
      }

      id = R.id.pag_play;
      PAGView pagPlay = ViewBindings.findChildViewById(rootView, id);
      if (pagPlay == null) {
        break missingId;
      }

      id = R.id.re_play_view;
      RelativeLayout rePlayView = ViewBindings.findChildViewById(rootView, id);
      if (rePlayView == null) {
        break missingId;
      }

      id = R.id.tv_labs;
      TextView tvLabs = ViewBindings.findChildViewById(rootView, id);
      if (tvLabs == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemCityWalkMarkersBinding((CardView) rootView, cardType, imPlay, imScenic, pagPlay,
          rePlayView, tvLabs, tvName, tvType);
    }
    // id still holds the id of the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
