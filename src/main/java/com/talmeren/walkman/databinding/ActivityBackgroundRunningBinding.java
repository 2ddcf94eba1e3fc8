/*
 * Binds the activity_background_running layout to typed fields, including a nested binding for an
 * included title layout. inflate turns the layout into views and hands the root to bind, which
 * checks every required id in order and throws on the first one missing. The in_title view is
 * found like the others and then passed to IncludeTitleSettingBinding.bind, so that binding's
 * views are resolved inside the included subtree. The root RelativeLayout is also stored as
 * reRoot.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityBackgroundRunningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clickBackgroundRunning;

  @NonNull
  public final TextView clickBatteryOptimization;

  @NonNull
  public final TextView clickCheckPlayer;

  @NonNull
  public final TextView clickHuawei;

  /**
   * A nested binding rather than a view, built by bind from the subtree found under in_title.
   */
  @NonNull
  public final IncludeTitleSettingBinding inTitle;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final RelativeLayout reBackgroundRunning;

  @NonNull
  public final RelativeLayout reBatteryOptimization;

  @NonNull
  public final RelativeLayout reHuawei;

  /**
   * Same object as rootView, taken from the root instead of found by a search.
   */
  @NonNull
  public final RelativeLayout reRoot;

  /**
   * Private; the argument order must match the call in bind, where several TextView and
   * RelativeLayout parameters sit side by side and a swapped pair would still compile.
   */
  private ActivityBackgroundRunningBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clickBackgroundRunning, @NonNull TextView clickBatteryOptimization,
      @NonNull TextView clickCheckPlayer, @NonNull TextView clickHuawei,
      @NonNull IncludeTitleSettingBinding inTitle, @NonNull LinearLayout llTabContainer,
      @NonNull RelativeLayout reBackgroundRunning, @NonNull RelativeLayout reBatteryOptimization,
      @NonNull RelativeLayout reHuawei, @NonNull RelativeLayout reRoot) {
    this.rootView = rootView;
    this.clickBackgroundRunning = clickBackgroundRunning;
    this.clickBatteryOptimization = clickBatteryOptimization;
    this.clickCheckPlayer = clickCheckPlayer;
    this.clickHuawei = clickHuawei;
    this.inTitle = inTitle;
    this.llTabContainer = llTabContainer;
    this.reBackgroundRunning = reBackgroundRunning;
    this.reBatteryOptimization = reBatteryOptimization;
    this.reHuawei = reHuawei;
    this.reRoot = reRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; attaching is done by hand next,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_background_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundRunningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and each failure breaks out with id still naming the view not
      // found, so only the first missing id is reported.
      id = R.id.click_background_running;
      TextView clickBackgroundRunning = ViewBindings.findChildViewById(rootView, id);
      if (clickBackgroundRunning == null) {
        break missingId;
      }

      id = R.id.click_battery_optimization;
      TextView clickBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (clickBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.click_check_player;
      TextView clickCheckPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clickCheckPlayer == null) {
        break missingId;
      }

      id = R.id.click_huawei;
      TextView clickHuawei = ViewBindings.findChildViewById(rootView, id);
      if (clickHuawei == null) {
        break missingId;
      }

      id = R.id.in_title;
      // Held as a plain View because only the included layout's root is needed here; its children
      // are bound in the next step.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from IncludeTitleSettingBinding.bind
      // propagates from here before ll_tab_container is checked.
      IncludeTitleSettingBinding binding_inTitle = IncludeTitleSettingBinding.bind(inTitle);

      id = R.id.ll_tab_container;
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.re_background_running;
      RelativeLayout reBackgroundRunning = ViewBindings.findChildViewById(rootView, id);
      if (reBackgroundRunning == null) {
        break missingId;
      }

      id = R.id.re_battery_optimization;
      RelativeLayout reBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (reBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.re_huawei;
      RelativeLayout reHuawei = ViewBindings.findChildViewById(rootView, id);
      if (reHuawei == null) {
        break missingId;
      }

      // No search: the root is cast directly, so a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      // rootView supplies both the root and reRoot, and the nested binding goes in where the
      // constructor expects inTitle.
      return new ActivityBackgroundRunningBinding((RelativeLayout) rootView, clickBackgroundRunning,
          clickBatteryOptimization, clickCheckPlayer, clickHuawei, binding_inTitle, llTabContainer,
          reBackgroundRunning, reBatteryOptimization, reHuawei, reRoot);
    }
    // Reached only through a break; getResourceName gives the readable name of the id whose lookup
    // failed, and the error is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
