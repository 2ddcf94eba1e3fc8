/*
 * Wraps the city_walk_info_view layout. The inflate methods build the view tree and pass its root
 * to bind. bind looks up ten required children by ID and stores them, together with the
 * RelativeLayout root, in final fields. Callers then use the public fields for the widgets and
 * getRoot for the container. Because bind throws when any child is missing, a binding object
 * exists only when every field holds a view.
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

/**
 * Each instance is tied to the single view tree it was built from, since every field is set once
 * in the constructor and never reassigned.
 */
public final class CityWalkInfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoDistance;

  @NonNull
  public final TextView infoGoto;

  @NonNull
  public final RoundImageView infoIm;

  @NonNull
  public final TextView infoName;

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

  @NonNull
  public final TextView tvAiRecommend;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private CityWalkInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infoDistance, @NonNull TextView infoGoto, @NonNull RoundImageView infoIm,
      @NonNull TextView infoName, @NonNull PAGView infoPag, @NonNull TextView infoPlayAudio,
      @NonNull TextView infoType, @NonNull LinearLayout playAudio,
      @NonNull RelativeLayout reContent, @NonNull TextView tvAiRecommend) {
    this.rootView = rootView;
    this.infoDistance = infoDistance;
    this.infoGoto = infoGoto;
    this.infoIm = infoIm;
    this.infoName = infoName;
    this.infoPag = infoPag;
    this.infoPlayAudio = infoPlayAudio;
    this.infoType = infoType;
    this.playAudio = playAudio;
    this.reContent = reContent;
    this.tvAiRecommend = tvAiRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout parameters and is not attached to anything.
   */
  @NonNull
  public static CityWalkInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityWalkInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but the attach
    // flag is fixed at false; attaching happens separately below.
    View root = inflater.inflate(R.layout.city_walk_info_view, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityWalkInfoViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out while id still holds the ID being sought. For example, if both
    // info_distance and info_goto are absent, the loop stops at the first check and the message
    // names info_distance.
    missingId: {
      id = R.id.info_distance;
      // findChildViewById searches the descendants of the root and not the root itself.
      TextView infoDistance = ViewBindings.findChildViewById(rootView, id);
      if (infoDistance == null) {
        break missingId;
      }

      id = R.id.info_goto;
      TextView infoGoto = ViewBindings.findChildViewById(rootView, id);
      if (infoGoto == null) {
        break missingId;
      }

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

      id = R.id.tv_ai_recommend;
      TextView tvAiRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRecommend == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new CityWalkInfoViewBinding((RelativeLayout) rootView, infoDistance, infoGoto,
          infoIm, infoName, infoPag, infoPlayAudio, infoType, playAudio, reContent, tvAiRecommend);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
