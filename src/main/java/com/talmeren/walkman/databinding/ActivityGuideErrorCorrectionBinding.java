/*
 * Gives typed access to the views of the activity_guide_error_correction layout, whose root is a
 * RelativeLayout. The inflate methods create that tree and pass it to bind, which may also be
 * called on a tree inflated elsewhere. bind resolves sixteen required IDs one after another and
 * constructs the binding only if none is absent, so every public field is non-null once an
 * instance exists. Nothing is cached; each successful call to inflate or bind returns a new
 * binding object.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityGuideErrorCorrectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardAddDesc;

  @NonNull
  public final CardView cardImgs;

  @NonNull
  public final CardView cardIssue;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imSubmitSuccess;

  @NonNull
  public final ImageView ivBack;

  /**
   * A RelativeLayout like the root but a separate view: bind finds it by ID among the root's
   * descendants, while the root arrives as bind's argument and is never matched by a lookup.
   */
  @NonNull
  public final RelativeLayout reSubmitSuccess;

  @NonNull
  public final RecyclerView recyclerViewIssue;

  @NonNull
  public final RecyclerView recyclerViewUploaded;

  /**
   * The view under top_bg must be a ConstraintLayout, otherwise the assignment in bind throws
   * ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final ConstraintLayout topBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvErrorScenic;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvScenic;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubmitOk;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityGuideErrorCorrectionBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardAddDesc, @NonNull CardView cardImgs, @NonNull CardView cardIssue,
      @NonNull EditText etContent, @NonNull ImageView imSubmitSuccess, @NonNull ImageView ivBack,
      @NonNull RelativeLayout reSubmitSuccess, @NonNull RecyclerView recyclerViewIssue,
      @NonNull RecyclerView recyclerViewUploaded, @NonNull ConstraintLayout topBg,
      @NonNull TextView tvDesc, @NonNull TextView tvErrorScenic, @NonNull TextView tvSceneName,
      @NonNull TextView tvScenic, @NonNull TextView tvSubmit, @NonNull TextView tvSubmitOk) {
    this.rootView = rootView;
    this.cardAddDesc = cardAddDesc;
    this.cardImgs = cardImgs;
    this.cardIssue = cardIssue;
    this.etContent = etContent;
    this.imSubmitSuccess = imSubmitSuccess;
    this.ivBack = ivBack;
    this.reSubmitSuccess = reSubmitSuccess;
    this.recyclerViewIssue = recyclerViewIssue;
    this.recyclerViewUploaded = recyclerViewUploaded;
    this.topBg = topBg;
    this.tvDesc = tvDesc;
    this.tvErrorScenic = tvErrorScenic;
    this.tvSceneName = tvSceneName;
    this.tvScenic = tvScenic;
    this.tvSubmit = tvSubmit;
    this.tvSubmitOk = tvSubmitOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the returned root is detached, and the caller must
    // add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because the inflater would then return parent instead of
    // the layout root; parent only supplies layout parameters, and attaching happens through
    // addView when asked for.
    View root = inflater.inflate(R.layout.activity_guide_error_correction, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideErrorCorrectionBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once the block is left by break, it names the view that
    // failed.
    int id;
    missingId: {
      // Sixteen lookups run in this order and the first null ends them. For example, with
      // card_imgs absent, card_add_desc is found, the break leaves id as R.id.card_imgs, and the
      // remaining fourteen IDs are not looked at.
      id = R.id.card_add_desc;
      CardView cardAddDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardAddDesc == null) {
        break missingId;
      }

      id = R.id.card_imgs;
      CardView cardImgs = ViewBindings.findChildViewById(rootView, id);
      if (cardImgs == null) {
        break missingId;
      }

      id = R.id.card_issue;
      CardView cardIssue = ViewBindings.findChildViewById(rootView, id);
      if (cardIssue == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.im_submit_success;
      ImageView imSubmitSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imSubmitSuccess == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.re_submit_success;
      RelativeLayout reSubmitSuccess = ViewBindings.findChildViewById(rootView, id);
      if (reSubmitSuccess == null) {
        break missingId;
      }

      id = R.id.recycler_view_issue;
      RecyclerView recyclerViewIssue = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIssue == null) {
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

      id = R.id.tv_error_scenic;
      TextView tvErrorScenic = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorScenic == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_scenic;
      TextView tvScenic = ViewBindings.findChildViewById(rootView, id);
      if (tvScenic == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit_ok;
      TextView tvSubmitOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitOk == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; casting rootView here throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityGuideErrorCorrectionBinding((RelativeLayout) rootView, cardAddDesc,
          cardImgs, cardIssue, etContent, imSubmitSuccess, ivBack, reSubmitSuccess,
          recyclerViewIssue, recyclerViewUploaded, topBg, tvDesc, tvErrorScenic, tvSceneName,
          tvScenic, tvSubmit, tvSubmitOk);
    }
    // The name is fully qualified, for example "com.talmeren.walkman:id/tv_submit_ok". The error
    // is unchecked and reports only the first missing view, so adding that one may expose the
    // next.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown out of bind and through inflate, so a failure leaves the caller without a binding
    // even though inflate may already have added the root to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
