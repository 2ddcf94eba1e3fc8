/*
 * Holds the views of one recommended-spot card so callers can set the picture, the name, location
 * and evaluation texts, and the imAiNavigate image without searching by id. inflate builds the
 * tree, and bind looks up the five ids in a fixed order. bind builds an instance only when every
 * lookup succeeds; otherwise it throws with the first missing id.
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
 * Binding for R.layout.item_ai_scenic_info: a scenic spot the AI recommends, with its picture, place, reviews and navigation.
 */
public final class ItemAiScenicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiGuideImg;

  @NonNull
  public final TextView aiGuideName;

  @NonNull
  public final TextView aiGuideLocation;

  @NonNull
  public final TextView aiGuideEvaluation;

  @NonNull
  public final ImageView imAiNavigate;

  private ItemAiScenicInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiGuideImg, @NonNull TextView aiGuideName, @NonNull TextView aiGuideLocation, @NonNull TextView aiGuideEvaluation, @NonNull ImageView imAiNavigate) {
    this.rootView = rootView;
    this.aiGuideImg = aiGuideImg;
    this.aiGuideName = aiGuideName;
    this.aiGuideLocation = aiGuideLocation;
    this.aiGuideEvaluation = aiGuideEvaluation;
    this.imAiNavigate = imAiNavigate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiScenicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the size attributes on the root element are not kept as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiScenicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters here. Attachment happens after inflation,
    // so bind gets the card's root.
    View root = inflater.inflate(R.layout.item_ai_scenic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiScenicInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_guide_img;
      // Lookups start from the root's children, so the image and texts can sit at any depth below
      // the root.
      ImageView aiGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (aiGuideImg == null) {
        break missingId;
      }

      id = R.id.ai_guide_name;
      TextView aiGuideName = ViewBindings.findChildViewById(rootView, id);
      if (aiGuideName == null) {
        break missingId;
      }

      id = R.id.ai_guide_location;
      TextView aiGuideLocation = ViewBindings.findChildViewById(rootView, id);
      if (aiGuideLocation == null) {
        break missingId;
      }

      id = R.id.ai_guide_evaluation;
      TextView aiGuideEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (aiGuideEvaluation == null) {
        break missingId;
      }

      id = R.id.im_ai_navigate;
      ImageView imAiNavigate = ViewBindings.findChildViewById(rootView, id);
      if (imAiNavigate == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root is cast to LinearLayout, and any
      // other root type throws ClassCastException.
      return new ItemAiScenicInfoBinding((LinearLayout) rootView, aiGuideImg, aiGuideName, aiGuideLocation, aiGuideEvaluation, imAiNavigate);
    }
    // For example, if ai_guide_location is missing, the two earlier lookups have passed, id is
    // R.id.ai_guide_location, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
