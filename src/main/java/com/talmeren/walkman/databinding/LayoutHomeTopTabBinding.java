/*
 * Binds layout_home_top_tab: a ConstraintLayout root containing an ImageView, a libpag PAGView, a
 * RelativeLayout and a TextView. inflate creates the tree and calls bind, which looks up the four
 * IDs in turn. bind constructs the binding only once all four are found; otherwise it throws with
 * the name of the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGView;

public final class LayoutHomeTopTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imTabIcon;

  /**
   * Holds the libpag view instance from the layout. Both it and imTabIcon are required, so a
   * layout that drops either one fails in bind.
   */
  @NonNull
  public final PAGView pagTabIcon;

  @NonNull
  public final RelativeLayout reTab;

  @NonNull
  public final TextView tvTabText;

  private LayoutHomeTopTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imTabIcon,
      @NonNull PAGView pagTabIcon, @NonNull RelativeLayout reTab, @NonNull TextView tvTabText) {
    this.rootView = rootView;
    this.imTabIcon = imTabIcon;
    this.pagTabIcon = pagTabIcon;
    this.reTab = reTab;
    this.tvTabText = tvTabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination in which a null
    // parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_top_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTopTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // The order is im_tab_icon, pag_tab_icon, re_tab, tv_tab_text. If both pag_tab_icon and
    // tv_tab_text are absent, the message names pag_tab_icon, because the search stops at the
    // first failure.
    missingId: {
      id = R.id.im_tab_icon;
      ImageView imTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (imTabIcon == null) {
        break missingId;
      }

      id = R.id.pag_tab_icon;
      PAGView pagTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (pagTabIcon == null) {
        break missingId;
      }

      id = R.id.re_tab;
      RelativeLayout reTab = ViewBindings.findChildViewById(rootView, id);
      if (reTab == null) {
        break missingId;
      }

      id = R.id.tv_tab_text;
      TextView tvTabText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabText == null) {
        break missingId;
      }

      return new LayoutHomeTopTabBinding((ConstraintLayout) rootView, imTabIcon, pagTabIcon, reTab,
          tvTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
