/*
 * Wraps the activity_upload_pic layout so that its sixteen child views are held as typed final
 * fields next to a ConstraintLayout root. Callers can inflate the layout resource, which then
 * passes the new view to bind, or they can hand an existing view straight to bind. bind resolves
 * every id in a fixed order and builds the object only when all of them are found, so a returned
 * instance never holds a null field.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityUploadPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final CardView cardAddDesc;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSample1;

  @NonNull
  public final ImageView ivSample2;

  @NonNull
  public final ImageView ivSample3;

  @NonNull
  public final RecyclerView recyclerViewUploaded;

  @NonNull
  public final ConstraintLayout topBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSample1;

  @NonNull
  public final TextView tvSample2;

  @NonNull
  public final TextView tvSample3;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ActivityUploadPicBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull CardView cardAddDesc, @NonNull EditText etContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivSample1, @NonNull ImageView ivSample2, @NonNull ImageView ivSample3,
      @NonNull RecyclerView recyclerViewUploaded, @NonNull ConstraintLayout topBg,
      @NonNull TextView tvDesc, @NonNull TextView tvRecord, @NonNull TextView tvSample1,
      @NonNull TextView tvSample2, @NonNull TextView tvSample3, @NonNull TextView tvSceneName,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.cardAddDesc = cardAddDesc;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivSample1 = ivSample1;
    this.ivSample2 = ivSample2;
    this.ivSample3 = ivSample3;
    this.recyclerViewUploaded = recyclerViewUploaded;
    this.topBg = topBg;
    this.tvDesc = tvDesc;
    this.tvRecord = tvRecord;
    this.tvSample1 = tvSample1;
    this.tvSample2 = tvSample2;
    this.tvSample3 = tvSample3;
    this.tvSceneName = tvSceneName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root to a container
    // or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, so parent is used only to
    // build the root's layout params; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_upload_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the view that was not found,
    // which skips the constructor and falls through to the throw below.
    missingId: {
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.card_add_desc;
      CardView cardAddDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardAddDesc == null) {
        break missingId;
      }

      // Lookups stop at the first missing view: if bottom_bg and card_add_desc are present but
      // et_content is absent, the block exits with id equal to R.id.et_content, and iv_back and
      // every later id are never searched.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_sample1;
      ImageView ivSample1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSample1 == null) {
        break missingId;
      }

      id = R.id.iv_sample2;
      ImageView ivSample2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSample2 == null) {
        break missingId;
      }

      id = R.id.iv_sample3;
      ImageView ivSample3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSample3 == null) {
        break missingId;
      }

      id = R.id.recycler_view_uploaded;
      RecyclerView recyclerViewUploaded = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUploaded == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ConstraintLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_sample1;
      TextView tvSample1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSample1 == null) {
        break missingId;
      }

      id = R.id.tv_sample2;
      TextView tvSample2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSample2 == null) {
        break missingId;
      }

      id = R.id.tv_sample3;
      TextView tvSample3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSample3 == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is this layout's ConstraintLayout root; any other
      // root type throws ClassCastException here, and only after every child lookup has succeeded.
      return new ActivityUploadPicBinding((ConstraintLayout) rootView, bottomBg, cardAddDesc,
          etContent, ivBack, ivSample1, ivSample2, ivSample3, recyclerViewUploaded, topBg, tvDesc,
          tvRecord, tvSample1, tvSample2, tvSample3, tvSceneName, tvSubmit);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required child is reported as a NullPointerException, and the caller never
    // receives a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
