/*
 * Binds a list screen built from the activity_common_list layout. bind finds seven required
 * children by id: a FrameLayout container, a LinearLayout, two plain View lines, two text views
 * and a back image. It passes them, with the root cast to RelativeLayout, to the private
 * constructor. inflate only creates the tree and defers to bind, so bind can also be used on a
 * tree that was inflated elsewhere.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityCommonListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainerOrder;

  @NonNull
  public final LinearLayout liView;

  /**
   * Declared as a plain View, like lineScene, so any view class placed under line_goods is
   * accepted.
   */
  @NonNull
  public final View lineGoods;

  @NonNull
  public final View lineScene;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final ImageView viewBack;

  /**
   * Only stores the references that bind has already verified as non-null.
   */
  private ActivityCommonListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainerOrder, @NonNull LinearLayout liView,
      @NonNull View lineGoods, @NonNull View lineScene, @NonNull TextView tvGoods,
      @NonNull TextView tvScene, @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.flContainerOrder = flContainerOrder;
    this.liView = liView;
    this.lineGoods = lineGoods;
    this.lineScene = lineScene;
    this.tvGoods = tvGoods;
    this.tvScene = tvScene;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, while a
    // supplied parent still provides layout params. The optional addView then attaches it.
    View root = inflater.inflate(R.layout.activity_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonListBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order fl_container_order, li_view, line_goods, line_scene,
    // tv_goods, tv_scene, view_back. For example, if li_view is absent, id is still li_view at the
    // break, so that is the name reported and the last five are skipped.
    missingId: {
      id = R.id.fl_container_order;
      FrameLayout flContainerOrder = ViewBindings.findChildViewById(rootView, id);
      if (flContainerOrder == null) {
        break missingId;
      }

      id = R.id.li_view;
      LinearLayout liView = ViewBindings.findChildViewById(rootView, id);
      if (liView == null) {
        break missingId;
      }

      id = R.id.line_goods;
      View lineGoods = ViewBindings.findChildViewById(rootView, id);
      if (lineGoods == null) {
        break missingId;
      }

      id = R.id.line_scene;
      View lineScene = ViewBindings.findChildViewById(rootView, id);
      if (lineScene == null) {
        break missingId;
      }

      id = R.id.tv_goods;
      TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tv_scene;
      TextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the root of the layout to be a RelativeLayout.
      return new ActivityCommonListBinding((RelativeLayout) rootView, flContainerOrder, liView,
          lineGoods, lineScene, tvGoods, tvScene, viewBack);
    }
    // Resolves the id that triggered the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
