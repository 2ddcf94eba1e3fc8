/*
 * Binds the activity_university_detail layout. inflate builds the view tree and hands its root to
 * bind, which finds an ImageView, two RelativeLayouts, two TextViews, a RecyclerView and a Banner
 * by ID. reRoot is not looked up: it is the root object itself, so reRoot and getRoot() return the
 * same RelativeLayout. The binding is constructed only once every lookup succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.ms.banner.Banner;

public final class ActivityUniversityDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout reUniversityBac;

  /**
   * topImg is typed RelativeLayout, so the view with this ID must be a RelativeLayout in the
   * layout, not an ImageView.
   */
  @NonNull
  public final RelativeLayout topImg;

  @NonNull
  public final TextView universityContent;

  @NonNull
  public final RecyclerView universityList;

  @NonNull
  public final TextView universityName;

  /**
   * universityXbanner is a Banner from the com.ms.banner library; the binding only stores the
   * reference and configures nothing.
   */
  @NonNull
  public final Banner universityXbanner;

  private ActivityUniversityDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imBack, @NonNull RelativeLayout reRoot,
      @NonNull RelativeLayout reUniversityBac, @NonNull RelativeLayout topImg,
      @NonNull TextView universityContent, @NonNull RecyclerView universityList,
      @NonNull TextView universityName, @NonNull Banner universityXbanner) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.reRoot = reRoot;
    this.reUniversityBac = reUniversityBac;
    this.topImg = topImg;
    this.universityContent = universityContent;
    this.universityList = universityList;
    this.universityName = universityName;
    this.universityXbanner = universityXbanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniversityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; attachToParent with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_university_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniversityDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still holding the ID that was not found, which the lines
    // after the block turn into the exception message.
    missingId: {
      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      // The root layout itself is bound as reRoot
      RelativeLayout reRoot = (RelativeLayout) rootView;

      // reRoot needs no null check because it is the cast root; if the root is not a
      // RelativeLayout, that cast throws ClassCastException before re_university_bac is looked up.
      id = R.id.re_university_bac;
      RelativeLayout reUniversityBac = ViewBindings.findChildViewById(rootView, id);
      if (reUniversityBac == null) {
        break missingId;
      }

      id = R.id.top_img;
      RelativeLayout topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.university_content;
      TextView universityContent = ViewBindings.findChildViewById(rootView, id);
      if (universityContent == null) {
        break missingId;
      }

      id = R.id.university_list;
      RecyclerView universityList = ViewBindings.findChildViewById(rootView, id);
      if (universityList == null) {
        break missingId;
      }

      id = R.id.university_name;
      TextView universityName = ViewBindings.findChildViewById(rootView, id);
      if (universityName == null) {
        break missingId;
      }

      id = R.id.university_xbanner;
      Banner universityXbanner = ViewBindings.findChildViewById(rootView, id);
      if (universityXbanner == null) {
        break missingId;
      }

      // Reached only after all seven ID lookups succeed; for example, a layout lacking
      // university_list ends earlier with that name in the message.
      return new ActivityUniversityDetailBinding((RelativeLayout) rootView, imBack, reRoot,
          reUniversityBac, topImg, universityContent, universityList, universityName,
          universityXbanner);
    }
    // getResourceName maps the numeric ID back to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
