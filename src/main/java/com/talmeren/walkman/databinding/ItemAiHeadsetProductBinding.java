/*
 * Keeps typed references to the layout's root LinearLayout and three children: an ImageView, a
 * name TextView and a TextView used as the connect control. bind looks each one up in order, and
 * both inflate overloads go through it. The first child that is missing stops the lookup and
 * raises an exception with that child's resource name.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * Binding for R.layout.item_ai_headset_product: one headset with its name and its connect button.
 */
public final class ItemAiHeadsetProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headsetImg;

  @NonNull
  public final TextView tvHeadsetName;

  @NonNull
  public final TextView aiHeadsetProductConnect;

  /**
   * Private, so every instance comes from bind after all three views have been found.
   */
  private ItemAiHeadsetProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView headsetImg, @NonNull TextView tvHeadsetName, @NonNull TextView aiHeadsetProductConnect) {
    this.rootView = rootView;
    this.headsetImg = headsetImg;
    this.tvHeadsetName = tvHeadsetName;
    this.aiHeadsetProductConnect = aiHeadsetProductConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiHeadsetProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiHeadsetProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent still supplies layout params. When
    // attachToParent is true, the root is then added, and the parent must not be null.
    View root = inflater.inflate(R.layout.item_ai_headset_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiHeadsetProductBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the exception below, with id still
    // holding the id of the view not found.
    missingId: {
      id = R.id.headset_img;
      ImageView headsetImg = ViewBindings.findChildViewById(rootView, id);
      if (headsetImg == null) {
        break missingId;
      }

      id = R.id.tv_headset_name;
      TextView tvHeadsetName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadsetName == null) {
        break missingId;
      }

      // The connect control is bound as a TextView, so the layout must declare it as a TextView or
      // one of its subclasses.
      id = R.id.ai_headset_product_connect;
      TextView aiHeadsetProductConnect = ViewBindings.findChildViewById(rootView, id);
      if (aiHeadsetProductConnect == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws.
      return new ItemAiHeadsetProductBinding((LinearLayout) rootView, headsetImg, tvHeadsetName, aiHeadsetProductConnect);
    }
    // Turns the numeric id into its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
