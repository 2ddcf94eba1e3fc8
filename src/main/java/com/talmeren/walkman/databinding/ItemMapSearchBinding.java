/*
 * Binds the item_map_search layout, whose root is a CardView, to its two children, an ImageView
 * and a TextView. Both inflate methods end in bind, which looks the two views up in order and
 * builds the object only if both exist.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemMapSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView searchRouteSel;

  @NonNull
  public final TextView tvSearchRouteName;

  /**
   * Private; it is reached only from bind, once both lookups have succeeded.
   */
  private ItemMapSearchBinding(@NonNull CardView rootView, @NonNull ImageView searchRouteSel,
      @NonNull TextView tvSearchRouteName) {
    this.rootView = rootView;
    this.searchRouteSel = searchRouteSel;
    this.tvSearchRouteName = tvSearchRouteName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects; the
    // parent, if given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.item_map_search, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If search_route_sel is missing, the block is left at once with id still holding it, so
    // tv_search_route_name is never checked and the first missing id is the one reported.
    missingId: {
      id = R.id.search_route_sel;
      ImageView searchRouteSel = ViewBindings.findChildViewById(rootView, id);
      if (searchRouteSel == null) {
        break missingId;
      }

      id = R.id.tv_search_route_name;
      TextView tvSearchRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRouteName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a CardView.
      return new ItemMapSearchBinding((CardView) rootView, searchRouteSel, tvSearchRouteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
