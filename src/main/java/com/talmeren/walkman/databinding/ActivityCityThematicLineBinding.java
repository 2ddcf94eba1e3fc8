/*
 * Gives typed access to a RelativeLayout screen with a back title bar holding a back ImageView and
 * a title TextView, plus a PullRecyclerView list. inflate builds the tree from
 * R.layout.activity_city_thematic_line and passes it to bind. bind looks up the four children by
 * id in a fixed order. It either returns a binding holding all four or throws a
 * NullPointerException naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityCityThematicLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id beneath the root like the other children, so this container must be a descendant
   * of the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout reBackTitle;

  @NonNull
  public final ImageView speedCityLineBack;

  @NonNull
  public final PullRecyclerView speedCityLineEvaluateList;

  @NonNull
  public final TextView tvSpeedCityLineTitle;

  private ActivityCityThematicLineBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reBackTitle, @NonNull ImageView speedCityLineBack,
      @NonNull PullRecyclerView speedCityLineEvaluateList,
      @NonNull TextView tvSpeedCityLineTitle) {
    this.rootView = rootView;
    this.reBackTitle = reBackTitle;
    this.speedCityLineBack = speedCityLineBack;
    this.speedCityLineEvaluateList = speedCityLineEvaluateList;
    this.tvSpeedCityLineTitle = tvSpeedCityLineTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityThematicLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityThematicLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so layout params come from parent. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_city_thematic_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityThematicLineBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Order of checks: re_back_title, speed_city_line_back, speed_city_line_evaluate_list,
    // tv_speed_city_line_title. When several are absent, only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.re_back_title;
      RelativeLayout reBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (reBackTitle == null) {
        break missingId;
      }

      id = R.id.speed_city_line_back;
      ImageView speedCityLineBack = ViewBindings.findChildViewById(rootView, id);
      if (speedCityLineBack == null) {
        break missingId;
      }

      id = R.id.speed_city_line_evaluate_list;
      // The PullRecyclerView type is inferred from the assignment, so a view under this id of
      // another class fails with ClassCastException instead of a null break.
      PullRecyclerView speedCityLineEvaluateList = ViewBindings.findChildViewById(rootView, id);
      if (speedCityLineEvaluateList == null) {
        break missingId;
      }

      id = R.id.tv_speed_city_line_title;
      TextView tvSpeedCityLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedCityLineTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityCityThematicLineBinding((RelativeLayout) rootView, reBackTitle,
          speedCityLineBack, speedCityLineEvaluateList, tvSpeedCityLineTitle);
    }
    // Example: with only the title text missing, id still holds R.id.tv_speed_city_line_title,
    // which getResourceName renders as "<package>:id/tv_speed_city_line_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
