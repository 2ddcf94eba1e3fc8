/*
 * Binds item_research_achievement_xz, a RelativeLayout root holding an image, a nested
 * RelativeLayout reView and a name text. bind resolves all three by id before creating the binding
 * and throws, naming the first id it cannot find; inflate creates the view and forwards it to
 * bind.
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

public final class ItemResearchAchievementXzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imXz;

  /**
   * A child found by id under the root, so it is a different view from getRoot, unlike the reView
   * in ItemResearchAchievementScBinding.
   */
  @NonNull
  public final RelativeLayout reView;

  @NonNull
  public final TextView tvName;

  private ItemResearchAchievementXzBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imXz, @NonNull RelativeLayout reView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imXz = imXz;
    this.reView = reView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResearchAchievementXzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResearchAchievementXzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root rather than parent because attach is false;
    // attachToParent true then adds that root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_research_achievement_xz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResearchAchievementXzBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_xz;
      ImageView imXz = ViewBindings.findChildViewById(rootView, id);
      if (imXz == null) {
        break missingId;
      }

      id = R.id.re_view;
      // findChildViewById is generic, so its result is assigned as a RelativeLayout without a
      // written cast; a view with this id of another type throws ClassCastException at this
      // assignment instead of yielding null.
      RelativeLayout reView = ViewBindings.findChildViewById(rootView, id);
      if (reView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when imXz, reView and tvName are all non-null.
      return new ItemResearchAchievementXzBinding((RelativeLayout) rootView, imXz, reView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
