/*
 * Wraps the activity_shop_remommend layout: three scene images, a background image, a
 * PullRecyclerView list and a toolbar. Each view is exposed as a typed final field. The inflate
 * overloads load the layout, and bind looks up the six views by id in a fixed order. The toolbar
 * view is wrapped in its own binding before the rest are passed to the private constructor. The
 * first id with no matching view ends bind with a NullPointerException naming that id, so a
 * returned binding holds every view.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityShopRemommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCityScene;

  @NonNull
  public final ImageView ivCountryScene;

  @NonNull
  public final ImageView ivOneScene;

  /**
   * Found under the id recycler_view and typed as PullRecyclerView. The view with that id in the
   * layout must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PullRecyclerView recyclerView;

  /**
   * A nested binding made from the view with id toolbar; callers reach the toolbar's views through
   * it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final ImageView viewBg;

  private ActivityShopRemommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCityScene, @NonNull ImageView ivCountryScene,
      @NonNull ImageView ivOneScene, @NonNull PullRecyclerView recyclerView,
      @NonNull LayoutToolbarBinding toolbar, @NonNull ImageView viewBg) {
    this.rootView = rootView;
    this.ivCityScene = ivCityScene;
    this.ivCountryScene = ivCountryScene;
    this.ivOneScene = ivOneScene;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopRemommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopRemommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the add below runs when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shop_remommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopRemommendBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow the field order, and the first miss decides the message. If iv_one_scene and
    // view_bg are both absent, only iv_one_scene is reported.
    missingId: {
      id = R.id.iv_city_scene;
      ImageView ivCityScene = ViewBindings.findChildViewById(rootView, id);
      if (ivCityScene == null) {
        break missingId;
      }

      id = R.id.iv_country_scene;
      ImageView ivCountryScene = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryScene == null) {
        break missingId;
      }

      id = R.id.iv_one_scene;
      ImageView ivOneScene = ViewBindings.findChildViewById(rootView, id);
      if (ivOneScene == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      PullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before view_bg is looked up. An exception from this nested bind
      // propagates as it is and skips the missing-id message.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout and throws ClassCastException otherwise, after
      // all six lookups succeed.
      return new ActivityShopRemommendBinding((ConstraintLayout) rootView, ivCityScene,
          ivCountryScene, ivOneScene, recyclerView, binding_toolbar, viewBg);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
