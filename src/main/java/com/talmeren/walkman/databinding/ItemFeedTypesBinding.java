/*
 * Holds typed references to a RelativeLayout root with one ImageView and two TextViews. The
 * inflate overloads build the view tree and pass it to bind. bind looks up the three children by
 * id and returns the holder only if all are present, otherwise it throws naming the missing id.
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

public final class ItemFeedTypesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imCheck;

  @NonNull
  public final TextView tvFeedKey;

  @NonNull
  public final TextView tvFeedValue;

  private ItemFeedTypesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imCheck,
      @NonNull TextView tvFeedKey, @NonNull TextView tvFeedValue) {
    this.rootView = rootView;
    this.imCheck = imCheck;
    this.tvFeedKey = tvFeedKey;
    this.tvFeedValue = tvFeedValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters because false goes to the inflater;
   * attachToParent true calls addView on it, so it must not be null then.
   */
  @NonNull
  public static ItemFeedTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedTypesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first lookup that returns null, with id still set to that
    // lookup's id for the error message.
    missingId: {
      id = R.id.im_check;
      ImageView imCheck = ViewBindings.findChildViewById(rootView, id);
      if (imCheck == null) {
        break missingId;
      }

      id = R.id.tv_feed_key;
      TextView tvFeedKey = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedKey == null) {
        break missingId;
      }

      id = R.id.tv_feed_value;
      TextView tvFeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedValue == null) {
        break missingId;
      }

      // Every child is known to be non-null here; the root cast throws ClassCastException if the
      // top view is not a RelativeLayout.
      return new ItemFeedTypesBinding((RelativeLayout) rootView, imCheck, tvFeedKey, tvFeedValue);
    }
    // For example, a tree with im_check but without tv_feed_key reaches this line with id holding
    // tv_feed_key, and tv_feed_value is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
