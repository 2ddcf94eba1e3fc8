/*
 * Gives typed access to the views of the dialog_guide_seek layout. An inflate overload builds the
 * tree and hands its root to bind, or a caller runs bind on a tree it already has. bind looks up
 * each required child in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding holds every view.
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
import com.talmeren.walkman.lding.widget.research.ResearchSeekBar;

public final class DialogGuideSeekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ResearchSeekBar guideSeek;

  @NonNull
  public final ImageView imNextSeek;

  @NonNull
  public final RelativeLayout reViewSeek;

  @NonNull
  public final TextView tvContentSeek;

  private DialogGuideSeekBinding(@NonNull RelativeLayout rootView,
      @NonNull ResearchSeekBar guideSeek, @NonNull ImageView imNextSeek,
      @NonNull RelativeLayout reViewSeek, @NonNull TextView tvContentSeek) {
    this.rootView = rootView;
    this.guideSeek = guideSeek;
    this.imNextSeek = imNextSeek;
    this.reViewSeek = reViewSeek;
    this.tvContentSeek = tvContentSeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching is left to the step below.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_guide_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideSeekBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.guide_seek;
      ResearchSeekBar guideSeek = ViewBindings.findChildViewById(rootView, id);
      if (guideSeek == null) {
        break missingId;
      }

      id = R.id.im_next_seek;
      ImageView imNextSeek = ViewBindings.findChildViewById(rootView, id);
      if (imNextSeek == null) {
        break missingId;
      }

      // The root itself serves as reViewSeek, so a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout reViewSeek = (RelativeLayout) rootView;

      id = R.id.tv_content_seek;
      TextView tvContentSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSeek == null) {
        break missingId;
      }

      return new DialogGuideSeekBinding((RelativeLayout) rootView, guideSeek, imNextSeek,
          reViewSeek, tvContentSeek);
    }
    // id holds the last id tried. For example, if guide_seek is found and im_next_seek is absent,
    // the message names im_next_seek in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
