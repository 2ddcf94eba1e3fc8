/*
 * Gives typed access to the four required children of the activity_ai_headset_product layout.
 * inflate builds the layout and passes its root to bind. bind returns an instance only when every
 * child ID is found; otherwise it throws a NullPointerException that names the first missing one.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.ms.banner.Banner;

public final class ActivityAiHeadsetProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiFindBack;

  @NonNull
  public final Banner aiHeadsetBanner;

  @NonNull
  public final RecyclerView aiHeadsetList;

  @NonNull
  public final RelativeLayout reBackTitle;

  /**
   * Only bind calls this, after all four lookups succeed, so no field is ever null.
   */
  private ActivityAiHeadsetProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aiFindBack, @NonNull Banner aiHeadsetBanner,
      @NonNull RecyclerView aiHeadsetList, @NonNull RelativeLayout reBackTitle) {
    this.rootView = rootView;
    this.aiFindBack = aiFindBack;
    this.aiHeadsetBanner = aiHeadsetBanner;
    this.aiHeadsetList = aiHeadsetList;
    this.reBackTitle = reBackTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiHeadsetProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHeadsetProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the view gets the parent's layout parameters
    // while the returned view is the layout root itself; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_headset_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiHeadsetProductBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in alphabetical order of ID name. If ai_headset_list and re_back_title are both
    // missing, id holds ai_headset_list's ID at the break, so that is the name reported.
    missingId: {
      id = R.id.ai_find_back;
      ImageView aiFindBack = ViewBindings.findChildViewById(rootView, id);
      if (aiFindBack == null) {
        break missingId;
      }

      id = R.id.ai_headset_banner;
      Banner aiHeadsetBanner = ViewBindings.findChildViewById(rootView, id);
      if (aiHeadsetBanner == null) {
        break missingId;
      }

      id = R.id.ai_headset_list;
      RecyclerView aiHeadsetList = ViewBindings.findChildViewById(rootView, id);
      if (aiHeadsetList == null) {
        break missingId;
      }

      id = R.id.re_back_title;
      RelativeLayout reBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (reBackTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityAiHeadsetProductBinding((RelativeLayout) rootView, aiFindBack,
          aiHeadsetBanner, aiHeadsetList, reBackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
