/*
 * Binds the banner_funny layout, whose CardView root is exposed twice, through getRoot and through
 * the public group field, both the same object. bind casts the root first and then requires the
 * im_funny ImageView. It throws NullPointerException naming that ID when the image is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class BannerFunnyBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  /**
   * This is the same instance as rootView, since bind assigns both from the one cast.
   */
  @NonNull
  public final androidx.cardview.widget.CardView group;

  @NonNull
  public final ImageView imFunny;

  private BannerFunnyBinding(@NonNull androidx.cardview.widget.CardView rootView,
      @NonNull androidx.cardview.widget.CardView group, @NonNull ImageView imFunny) {
    this.rootView = rootView;
    this.group = group;
    this.imFunny = imFunny;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerFunnyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerFunnyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_funny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerFunnyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The cast runs before the child lookup, so a root of the wrong type throws
      // ClassCastException even if im_funny is also missing.
      androidx.cardview.widget.CardView group = (androidx.cardview.widget.CardView) rootView;

      ImageView imFunny = ViewBindings.findChildViewById(rootView, R.id.im_funny);
      if (imFunny == null) {
        id = R.id.im_funny;
        break missingId;
      }
      // rootView is cast a second time here, and both casts yield the same CardView.
      return new BannerFunnyBinding((androidx.cardview.widget.CardView) rootView, group, imFunny);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
