/*
 * Binds the views of the activity_guide_audio_detail layout to typed, final fields so callers
 * reach them without their own ID lookups. Either inflate method builds the tree and hands it to
 * bind, and bind may also be given a tree inflated elsewhere. bind looks up twenty IDs in a fixed
 * order and calls the constructor only when every lookup has found a view, so a binding never
 * holds a null field. The object keeps no state beyond these references into one view tree.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CustomViewpager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityGuideAudioDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imAudioList;

  @NonNull
  public final ImageView imAudioPre;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imMuseumPic;

  @NonNull
  public final ImageView imNext;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout linGuideDetailMuseumBac;

  @NonNull
  public final LinearLayout linRightIcon;

  @NonNull
  public final RelativeLayout reControll;

  @NonNull
  public final RelativeLayout reSeek;

  @NonNull
  public final SeekBar seekbarUniversity;

  @NonNull
  public final TabLayout tabTitle;

  /**
   * The view under tab_viewpage must be a CustomViewpager, because findChildViewById is generic
   * and the assignment in bind casts its result; a view of another class throws ClassCastException
   * there.
   */
  @NonNull
  public final CustomViewpager tabViewpage;

  @NonNull
  public final TextView tvChangeSpeed;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMuseumInfo;

  @NonNull
  public final TextView tvMuseumMore;

  @NonNull
  public final TextView tvMuseumName;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so bind is the only way to get an instance, and its null checks are what back the
   * NonNull annotations on these parameters.
   */
  private ActivityGuideAudioDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imAudioList, @NonNull ImageView imAudioPre, @NonNull ImageView imBack,
      @NonNull ImageView imMuseumPic, @NonNull ImageView imNext, @NonNull ImageView imPlay,
      @NonNull ImageView ivVolume, @NonNull LinearLayout linGuideDetailMuseumBac,
      @NonNull LinearLayout linRightIcon, @NonNull RelativeLayout reControll,
      @NonNull RelativeLayout reSeek, @NonNull SeekBar seekbarUniversity,
      @NonNull TabLayout tabTitle, @NonNull CustomViewpager tabViewpage,
      @NonNull TextView tvChangeSpeed, @NonNull TextView tvEndTime, @NonNull TextView tvMuseumInfo,
      @NonNull TextView tvMuseumMore, @NonNull TextView tvMuseumName, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.imAudioList = imAudioList;
    this.imAudioPre = imAudioPre;
    this.imBack = imBack;
    this.imMuseumPic = imMuseumPic;
    this.imNext = imNext;
    this.imPlay = imPlay;
    this.ivVolume = ivVolume;
    this.linGuideDetailMuseumBac = linGuideDetailMuseumBac;
    this.linRightIcon = linRightIcon;
    this.reControll = reControll;
    this.reSeek = reSeek;
    this.seekbarUniversity = seekbarUniversity;
    this.tabTitle = tabTitle;
    this.tabViewpage = tabViewpage;
    this.tvChangeSpeed = tvChangeSpeed;
    this.tvEndTime = tvEndTime;
    this.tvMuseumInfo = tvMuseumInfo;
    this.tvMuseumMore = tvMuseumMore;
    this.tvMuseumName = tvMuseumName;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is attached
    // nowhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. Attaching is
    // left to addView below because inflating with attachment would return parent rather than the
    // layout's root, and bind must receive the root.
    View root = inflater.inflate(R.layout.activity_guide_audio_detail, parent, false);
    // attachToParent true needs a non-null parent, else addView is called on null and throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideAudioDetailBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID that was not found; the
    // code after the labeled block reads it to build the message.
    int id;
    missingId: {
      // Lookups stop at the first null. If im_back is absent, im_audio_list and im_audio_pre are
      // found, the break leaves id equal to R.id.im_back, and the seventeen later IDs are never
      // checked. findChildViewById searches the children of rootView and below, never rootView
      // itself, and if rootView is not a ViewGroup it finds nothing, so the error then names
      // im_audio_list.
      id = R.id.im_audio_list;
      ImageView imAudioList = ViewBindings.findChildViewById(rootView, id);
      if (imAudioList == null) {
        break missingId;
      }

      id = R.id.im_audio_pre;
      ImageView imAudioPre = ViewBindings.findChildViewById(rootView, id);
      if (imAudioPre == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.im_museum_pic;
      ImageView imMuseumPic = ViewBindings.findChildViewById(rootView, id);
      if (imMuseumPic == null) {
        break missingId;
      }

      id = R.id.im_next;
      ImageView imNext = ViewBindings.findChildViewById(rootView, id);
      if (imNext == null) {
        break missingId;
      }

      id = R.id.im_play;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.lin_guide_detail_museum_bac;
      LinearLayout linGuideDetailMuseumBac = ViewBindings.findChildViewById(rootView, id);
      if (linGuideDetailMuseumBac == null) {
        break missingId;
      }

      id = R.id.lin_right_icon;
      LinearLayout linRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (linRightIcon == null) {
        break missingId;
      }

      id = R.id.re_controll;
      RelativeLayout reControll = ViewBindings.findChildViewById(rootView, id);
      if (reControll == null) {
        break missingId;
      }

      id = R.id.re_seek;
      RelativeLayout reSeek = ViewBindings.findChildViewById(rootView, id);
      if (reSeek == null) {
        break missingId;
      }

      id = R.id.seekbar_university;
      SeekBar seekbarUniversity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarUniversity == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tab_viewpage;
      CustomViewpager tabViewpage = ViewBindings.findChildViewById(rootView, id);
      if (tabViewpage == null) {
        break missingId;
      }

      id = R.id.tv_change_speed;
      TextView tvChangeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSpeed == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_museum_info;
      TextView tvMuseumInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMuseumInfo == null) {
        break missingId;
      }

      id = R.id.tv_museum_more;
      TextView tvMuseumMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMuseumMore == null) {
        break missingId;
      }

      id = R.id.tv_museum_name;
      TextView tvMuseumName = ViewBindings.findChildViewById(rootView, id);
      if (tvMuseumName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. The cast of rootView comes last, so a root
      // that is not a ConstraintLayout fails here with ClassCastException rather than the
      // missing-view error.
      return new ActivityGuideAudioDetailBinding((ConstraintLayout) rootView, imAudioList,
          imAudioPre, imBack, imMuseumPic, imNext, imPlay, ivVolume, linGuideDetailMuseumBac,
          linRightIcon, reControll, reSeek, seekbarUniversity, tabTitle, tabViewpage, tvChangeSpeed,
          tvEndTime, tvMuseumInfo, tvMuseumMore, tvMuseumName, tvStartTime);
    }
    // Resolves the ID to its full name, for example "com.talmeren.walkman:id/tv_start_time", so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and either inflate method uncaught, so no binding is returned;
    // when inflate was called with attachToParent true, the root has already been added to parent
    // at that point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
