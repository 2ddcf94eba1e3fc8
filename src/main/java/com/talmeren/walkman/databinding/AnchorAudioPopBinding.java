/*
 * Binds the anchor_audio_pop layout, a RelativeLayout root holding a RoundImageView and three
 * TextViews. inflate creates the view tree and passes it to bind. bind resolves the four children
 * in a fixed order and builds the binding only when all are found. If several are missing, only
 * the first in the order im_anchor_heard, tv_anchor_check, tv_anchor_name, tv_anchor_str is
 * reported.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class AnchorAudioPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imAnchorHeard;

  @NonNull
  public final TextView tvAnchorCheck;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvAnchorStr;

  /**
   * Every field is final and set once here, so a binding refers to the same views for its whole
   * life.
   */
  private AnchorAudioPopBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imAnchorHeard, @NonNull TextView tvAnchorCheck,
      @NonNull TextView tvAnchorName, @NonNull TextView tvAnchorStr) {
    this.rootView = rootView;
    this.imAnchorHeard = imAnchorHeard;
    this.tvAnchorCheck = tvAnchorCheck;
    this.tvAnchorName = tvAnchorName;
    this.tvAnchorStr = tvAnchorStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorAudioPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorAudioPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.anchor_audio_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorAudioPopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      RoundImageView imAnchorHeard = ViewBindings.findChildViewById(rootView, R.id.im_anchor_heard);
      if (imAnchorHeard == null) {
        id = R.id.im_anchor_heard;
        break missingId;
      }
      // This lookup runs only after the image was found, and each later lookup likewise runs only
      // after every earlier one succeeded.
      TextView tvAnchorCheck = ViewBindings.findChildViewById(rootView, R.id.tv_anchor_check);
      if (tvAnchorCheck == null) {
        id = R.id.tv_anchor_check;
        break missingId;
      }
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, R.id.tv_anchor_name);
      if (tvAnchorName == null) {
        id = R.id.tv_anchor_name;
        break missingId;
      }
      TextView tvAnchorStr = ViewBindings.findChildViewById(rootView, R.id.tv_anchor_str);
      if (tvAnchorStr == null) {
        id = R.id.tv_anchor_str;
        break missingId;
      }
      // The cast fails with ClassCastException if the given root is not a RelativeLayout.
      return new AnchorAudioPopBinding((RelativeLayout) rootView, imAnchorHeard, tvAnchorCheck,
          tvAnchorName, tvAnchorStr);
    }
    // Example: if only tv_anchor_name is absent, the first two checks pass and the message ends
    // with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
