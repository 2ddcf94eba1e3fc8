/*
 * Binds the fragment_shop_scene layout, whose root is a ConstraintLayout, and exposes four
 * required views: a FrameLayout, a RecyclerView, a TextView and a PullRecyclerView. inflate builds
 * the tree and passes it to bind, which looks each one up by ID in that order. The binding is
 * constructed only when all four exist; otherwise the first missing one is named in a
 * NullPointerException.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class FragmentShopSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * shopOrderList and yPullRecyclerView are two distinct list views with different IDs and
   * classes; bind looks up and stores each separately.
   */
  @NonNull
  public final RecyclerView shopOrderList;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final PullRecyclerView yPullRecyclerView;

  private FragmentShopSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull RecyclerView shopOrderList,
      @NonNull TextView tvText, @NonNull PullRecyclerView yPullRecyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.shopOrderList = shopOrderList;
    this.tvText = tvText;
    this.yPullRecyclerView = yPullRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout's root comes back rather than parent; attaching
    // happens afterwards and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_shop_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing view is reported: if tv_text and yPullRecyclerView were both absent,
   * the message would name tv_text, because it is checked first.
   */
  @NonNull
  public static FragmentShopSceneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.shop_order_list;
      RecyclerView shopOrderList = ViewBindings.findChildViewById(rootView, id);
      if (shopOrderList == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.yPullRecyclerView;
      PullRecyclerView yPullRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (yPullRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentShopSceneBinding((ConstraintLayout) rootView, emptyView, shopOrderList,
          tvText, yPullRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
