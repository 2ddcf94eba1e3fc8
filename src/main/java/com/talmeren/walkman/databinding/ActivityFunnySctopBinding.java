/*
 * Wraps a RelativeLayout-rooted layout whose views include a collapsing app bar inside a
 * CoordinatorLayout, an image, a PullRecyclerView, a toolbar, and a group of RelativeLayouts and
 * TextViews named for a dialog. Fourteen views are exposed as final fields; reRoot is the root
 * itself and the other thirteen are found by ID. inflate builds the tree and always finishes in
 * bind. bind returns a complete binding or throws NullPointerException naming the first ID it
 * could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityFunnySctopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout centerAppbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToobar;

  @NonNull
  public final CoordinatorLayout coorView;

  @NonNull
  public final ImageView funnyXbanner;

  @NonNull
  public final PullRecyclerView funnyXre;

  @NonNull
  public final RelativeLayout reC;

  /**
   * Found by ID below the root like the other dialog-named views, so it is a distinct descendant
   * and not the root.
   */
  @NonNull
  public final RelativeLayout reDismissIp;

  @NonNull
  public final RelativeLayout reFunnyDialog;

  @NonNull
  public final RelativeLayout reFunnyDialogView;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout reRoot;

  /**
   * Typed as the androidx.appcompat Toolbar, so the view with this ID in the layout must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFunnyDialogCancle;

  @NonNull
  public final TextView tvFunnyDialogContent;

  @NonNull
  public final TextView tvFunnyDialogGo;

  /**
   * All arguments are non-null by the time bind calls this, and rootView and reRoot are always the
   * same instance.
   */
  private ActivityFunnySctopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout centerAppbarLayout,
      @NonNull CollapsingToolbarLayout collapsingToobar, @NonNull CoordinatorLayout coorView,
      @NonNull ImageView funnyXbanner, @NonNull PullRecyclerView funnyXre,
      @NonNull RelativeLayout reC, @NonNull RelativeLayout reDismissIp,
      @NonNull RelativeLayout reFunnyDialog, @NonNull RelativeLayout reFunnyDialogView,
      @NonNull RelativeLayout reRoot, @NonNull Toolbar toolbar,
      @NonNull TextView tvFunnyDialogCancle, @NonNull TextView tvFunnyDialogContent,
      @NonNull TextView tvFunnyDialogGo) {
    this.rootView = rootView;
    this.centerAppbarLayout = centerAppbarLayout;
    this.collapsingToobar = collapsingToobar;
    this.coorView = coorView;
    this.funnyXbanner = funnyXbanner;
    this.funnyXre = funnyXre;
    this.reC = reC;
    this.reDismissIp = reDismissIp;
    this.reFunnyDialog = reFunnyDialog;
    this.reFunnyDialogView = reFunnyDialogView;
    this.reRoot = reRoot;
    this.toolbar = toolbar;
    this.tvFunnyDialogCancle = tvFunnyDialogCancle;
    this.tvFunnyDialogContent = tvFunnyDialogContent;
    this.tvFunnyDialogGo = tvFunnyDialogGo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunnySctopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no parent layout params until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunnySctopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the root; parent only lends layout
    // params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_funny_sctop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunnySctopBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first null. If both coor_view and
      // tv_funny_dialog_go are absent, the message names coor_view.
      id = R.id.center_appbar_layout;
      AppBarLayout centerAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerAppbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toobar;
      // Each assignment casts the generic result to the declared type, so a view whose ID matches
      // but whose class differs throws ClassCastException instead of reaching the missing-ID path.
      CollapsingToolbarLayout collapsingToobar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToobar == null) {
        break missingId;
      }

      id = R.id.coor_view;
      CoordinatorLayout coorView = ViewBindings.findChildViewById(rootView, id);
      if (coorView == null) {
        break missingId;
      }

      id = R.id.funny_xbanner;
      ImageView funnyXbanner = ViewBindings.findChildViewById(rootView, id);
      if (funnyXbanner == null) {
        break missingId;
      }

      id = R.id.funny_xre;
      PullRecyclerView funnyXre = ViewBindings.findChildViewById(rootView, id);
      if (funnyXre == null) {
        break missingId;
      }

      id = R.id.re_c;
      RelativeLayout reC = ViewBindings.findChildViewById(rootView, id);
      if (reC == null) {
        break missingId;
      }

      id = R.id.re_dismiss_ip;
      RelativeLayout reDismissIp = ViewBindings.findChildViewById(rootView, id);
      if (reDismissIp == null) {
        break missingId;
      }

      id = R.id.re_funny_dialog;
      RelativeLayout reFunnyDialog = ViewBindings.findChildViewById(rootView, id);
      if (reFunnyDialog == null) {
        break missingId;
      }

      id = R.id.re_funny_dialog_view;
      RelativeLayout reFunnyDialogView = ViewBindings.findChildViewById(rootView, id);
      if (reFunnyDialogView == null) {
        break missingId;
      }

      // No lookup is needed because the root carries this ID. The cast runs after nine lookups, so
      // a root that is not a RelativeLayout fails here before toolbar and the dialog TextViews are
      // checked.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_funny_dialog_cancle;
      TextView tvFunnyDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvFunnyDialogCancle == null) {
        break missingId;
      }

      id = R.id.tv_funny_dialog_content;
      TextView tvFunnyDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFunnyDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_funny_dialog_go;
      TextView tvFunnyDialogGo = ViewBindings.findChildViewById(rootView, id);
      if (tvFunnyDialogGo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the second cast of the root repeats the
      // one already made for reRoot.
      return new ActivityFunnySctopBinding((RelativeLayout) rootView, centerAppbarLayout,
          collapsingToobar, coorView, funnyXbanner, funnyXre, reC, reDismissIp, reFunnyDialog,
          reFunnyDialogView, reRoot, toolbar, tvFunnyDialogCancle, tvFunnyDialogContent,
          tvFunnyDialogGo);
    }
    // Reached only through a break, with id holding the failed ID. getResourceName renders it as
    // "package:id/entry", such as "<package>:id/re_c".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
