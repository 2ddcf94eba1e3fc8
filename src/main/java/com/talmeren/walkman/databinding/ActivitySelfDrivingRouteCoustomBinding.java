/*
 * Binds the layout R.layout.activity_self_driving_route_coustom to typed references for ten
 * required views, including a SwipeRecyclerView and two TextViews. Callers use inflate, which
 * builds the tree and passes its root to bind, or call bind directly on a tree they already have.
 * bind checks every id in a fixed order and only then calls the private constructor. A missing
 * view therefore never yields a partly filled binding; it raises an exception instead.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivitySelfDrivingRouteCoustomBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addRoute;

  @NonNull
  public final ImageView aiRoute;

  @NonNull
  public final FrameLayout fmBac;

  @NonNull
  public final LinearLayout linRouteStartEnd;

  @NonNull
  public final RelativeLayout reRouteBottom;

  @NonNull
  public final RelativeLayout reTitle;

  /**
   * Typed as the library's SwipeRecyclerView. The generic lookup result is cast on assignment, so
   * a view of another class under route_edit_list throws ClassCastException rather than being
   * treated as missing.
   */
  @NonNull
  public final SwipeRecyclerView routeEditList;

  @NonNull
  public final ImageView selfDrivingBack;

  @NonNull
  public final TextView tvRouteEnd;

  @NonNull
  public final TextView tvRouteStart;

  /**
   * Only bind calls this, after all ten lookups succeed, so no argument can be null here.
   */
  private ActivitySelfDrivingRouteCoustomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addRoute, @NonNull ImageView aiRoute, @NonNull FrameLayout fmBac,
      @NonNull LinearLayout linRouteStartEnd, @NonNull RelativeLayout reRouteBottom,
      @NonNull RelativeLayout reTitle, @NonNull SwipeRecyclerView routeEditList,
      @NonNull ImageView selfDrivingBack, @NonNull TextView tvRouteEnd,
      @NonNull TextView tvRouteStart) {
    this.rootView = rootView;
    this.addRoute = addRoute;
    this.aiRoute = aiRoute;
    this.fmBac = fmBac;
    this.linRouteStartEnd = linRouteStartEnd;
    this.reRouteBottom = reRouteBottom;
    this.reTitle = reTitle;
    this.routeEditList = routeEditList;
    this.selfDrivingBack = selfDrivingBack;
    this.tvRouteEnd = tvRouteEnd;
    this.tvRouteStart = tvRouteStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfDrivingRouteCoustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the returned root has no layout params
    // from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfDrivingRouteCoustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is always the layout's root, which
    // bind expects. When attachToParent is true it is added to parent afterwards, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_self_driving_route_coustom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfDrivingRouteCoustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing resource id. For example, if add_route and ai_route resolve but fm_bac
    // does not, the exception names fm_bac and no later ids are searched.
    missingId: {
      id = R.id.add_route;
      ImageView addRoute = ViewBindings.findChildViewById(rootView, id);
      if (addRoute == null) {
        break missingId;
      }

      id = R.id.ai_route;
      ImageView aiRoute = ViewBindings.findChildViewById(rootView, id);
      if (aiRoute == null) {
        break missingId;
      }

      id = R.id.fm_bac;
      FrameLayout fmBac = ViewBindings.findChildViewById(rootView, id);
      if (fmBac == null) {
        break missingId;
      }

      id = R.id.lin_route_start_end;
      LinearLayout linRouteStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (linRouteStartEnd == null) {
        break missingId;
      }

      id = R.id.re_route_bottom;
      RelativeLayout reRouteBottom = ViewBindings.findChildViewById(rootView, id);
      if (reRouteBottom == null) {
        break missingId;
      }

      id = R.id.re_title;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.route_edit_list;
      SwipeRecyclerView routeEditList = ViewBindings.findChildViewById(rootView, id);
      if (routeEditList == null) {
        break missingId;
      }

      id = R.id.self_driving_back;
      ImageView selfDrivingBack = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingBack == null) {
        break missingId;
      }

      id = R.id.tv_route_end;
      TextView tvRouteEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteEnd == null) {
        break missingId;
      }

      id = R.id.tv_route_start;
      TextView tvRouteStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteStart == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySelfDrivingRouteCoustomBinding((RelativeLayout) rootView, addRoute, aiRoute,
          fmBac, linRouteStartEnd, reRouteBottom, reTitle, routeEditList, selfDrivingBack,
          tvRouteEnd, tvRouteStart);
    }
    // Only reached after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
