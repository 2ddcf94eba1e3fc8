/*
 * Binds the info navigate view layout: a RelativeLayout root holding a RoundImageView, three
 * TextViews, a PAGView, a LinearLayout and a nested RelativeLayout. Both inflate overloads lead to
 * bind, which resolves the seven children in field order and builds the binding only after all are
 * found. The first absent id ends the lookup and is reported by resource name in a
 * NullPointerException, so no field is null once a binding exists.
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
import com.talmeren.walkman.lding.widget.img.RoundImageView;

import org.libpag.PAGView;

public final class CityWalkInfoNavigateViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView infoIm;

  @NonNull
  public final TextView infoName;

  /**
   * findChildViewById hands back the found view assigned to this type, so a view with this id of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final PAGView infoPag;

  @NonNull
  public final TextView infoPlayAudio;

  @NonNull
  public final TextView infoType;

  @NonNull
  public final LinearLayout playAudio;

  @NonNull
  public final RelativeLayout reContent;

  private CityWalkInfoNavigateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView infoIm, @NonNull TextView infoName, @NonNull PAGView infoPag,
      @NonNull TextView infoPlayAudio, @NonNull TextView infoType,
      @NonNull LinearLayout playAudio, @NonNull RelativeLayout reContent) {
    this.rootView = rootView;
    this.infoIm = infoIm;
    this.infoName = infoName;
    this.infoPag = infoPag;
    this.infoPlayAudio = infoPlayAudio;
    this.infoType = infoType;
    this.playAudio = playAudio;
    this.reContent = reContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityWalkInfoNavigateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityWalkInfoNavigateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; with attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.city_walk_info_navigate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityWalkInfoNavigateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if info_pag is absent, the info_im and info_name lookups pass, id is left as
    // R.id.info_pag, and the four later ids are not checked.
    missingId: {
      id = R.id.info_im;
      RoundImageView infoIm = ViewBindings.findChildViewById(rootView, id);
      if (infoIm == null) {
        break missingId;
      }

      id = R.id.info_name;
      TextView infoName = ViewBindings.findChildViewById(rootView, id);
      if (infoName == null) {
        break missingId;
      }

      id = R.id.info_pag;
      PAGView infoPag = ViewBindings.findChildViewById(rootView, id);
      if (infoPag == null) {
        break missingId;
      }

      id = R.id.info_play_audio;
      TextView infoPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (infoPlayAudio == null) {
        break missingId;
      }

      id = R.id.info_type;
      TextView infoType = ViewBindings.findChildViewById(rootView, id);
      if (infoType == null) {
        break missingId;
      }

      id = R.id.play_audio;
      LinearLayout playAudio = ViewBindings.findChildViewById(rootView, id);
      if (playAudio == null) {
        break missingId;
      }

      id = R.id.re_content;
      RelativeLayout reContent = ViewBindings.findChildViewById(rootView, id);
      if (reContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; reContent is a separate RelativeLayout found by its own
      // id, not the root.
      return new CityWalkInfoNavigateViewBinding((RelativeLayout) rootView, infoIm, infoName,
          infoPag, infoPlayAudio, infoType, playAudio, reContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
