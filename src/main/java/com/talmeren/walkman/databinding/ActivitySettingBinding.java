/*
 * Binds the layout R.layout.activity_setting to sixteen typed references. One of them, inTitle, is
 * itself a nested IncludeTitleSettingBinding built from an included view, and another, reRoot, is
 * the root view itself. inflate builds the tree and delegates to bind. bind resolves each required
 * id in order and throws on the first one it cannot find. After a successful bind, rootView and
 * reRoot hold the same object.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view; bind builds it from the view found under in_title, and
   * its own fields are reached through it.
   */
  @NonNull
  public final IncludeTitleSettingBinding inTitle;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final RelativeLayout reBackgroundRunning;

  @NonNull
  public final RelativeLayout reEnvironment;

  /**
   * Not a child lookup: bind assigns the root itself, so this is the same RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlEditInfo;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlUpdateVersion;

  @NonNull
  public final RelativeLayout rlUserAccountCenter;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final RelativeLayout rlUserSwitch;

  @NonNull
  public final TextView tvClearSize;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvUpdateVersion;

  /**
   * Private, so bind is the only caller, and it passes references it has already checked.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleSettingBinding inTitle, @NonNull LinearLayout llTabContainer,
      @NonNull RelativeLayout reBackgroundRunning, @NonNull RelativeLayout reEnvironment,
      @NonNull RelativeLayout reRoot, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlEditInfo, @NonNull RelativeLayout rlLogout,
      @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlUpdateVersion,
      @NonNull RelativeLayout rlUserAccountCenter, @NonNull RelativeLayout rlUserAgreement,
      @NonNull RelativeLayout rlUserSwitch, @NonNull TextView tvClearSize,
      @NonNull TextView tvSwitch, @NonNull TextView tvUpdateVersion) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.llTabContainer = llTabContainer;
    this.reBackgroundRunning = reBackgroundRunning;
    this.reEnvironment = reEnvironment;
    this.reRoot = reRoot;
    this.rlClearCache = rlClearCache;
    this.rlEditInfo = rlEditInfo;
    this.rlLogout = rlLogout;
    this.rlPrivacy = rlPrivacy;
    this.rlUpdateVersion = rlUpdateVersion;
    this.rlUserAccountCenter = rlUserAccountCenter;
    this.rlUserAgreement = rlUserAgreement;
    this.rlUserSwitch = rlUserSwitch;
    this.tvClearSize = tvClearSize;
    this.tvSwitch = tvSwitch;
    this.tvUpdateVersion = tvUpdateVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind. parent, when
    // given, only supplies layout params unless attachToParent adds the root to it below. In that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the resource id of the lookup in progress, so a break reports the first
    // missing view. For example, if in_title through re_environment resolve but rl_clear_cache
    // does not, the message names rl_clear_cache.
    missingId: {
      id = R.id.in_title;
      // Looked up as a plain View because the included layout is wrapped by its own binding class
      // rather than stored directly.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The nested binding is built from the included view before the remaining lookups continue.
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

      id = R.id.re_environment;
      RelativeLayout reEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (reEnvironment == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched for, since it is the view the search starts
      // from. It needs no null check and does not change id.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_edit_info;
      RelativeLayout rlEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlEditInfo == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_update_version;
      RelativeLayout rlUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdateVersion == null) {
        break missingId;
      }

      id = R.id.rl_user_account_center;
      RelativeLayout rlUserAccountCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAccountCenter == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.rl_user_switch;
      RelativeLayout rlUserSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlUserSwitch == null) {
        break missingId;
      }

      id = R.id.tv_clear_size;
      TextView tvClearSize = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSize == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      TextView tvUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      // The cast of rootView here repeats the one made for reRoot, so both constructor arguments
      // end up as the same object.
      return new ActivitySettingBinding((RelativeLayout) rootView, binding_inTitle, llTabContainer,
          reBackgroundRunning, reEnvironment, reRoot, rlClearCache, rlEditInfo, rlLogout, rlPrivacy,
          rlUpdateVersion, rlUserAccountCenter, rlUserAgreement, rlUserSwitch, tvClearSize,
          tvSwitch, tvUpdateVersion);
    }
    // Only reached via a break, after which id holds the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
