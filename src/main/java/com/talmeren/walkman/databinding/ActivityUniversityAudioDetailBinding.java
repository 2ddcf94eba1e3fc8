/*
 * Binds the seventeen child views of the activity_university_audio_detail layout: several
 * ImageViews, three nested RelativeLayouts, TextViews, a SeekBar, a TabLayout and a ViewPager.
 * inflate creates the tree and passes its root to bind. bind checks each required ID in a fixed
 * order and builds the binding only when every one resolved. Callers then reach the views through
 * the public final fields instead of making repeated findViewById calls.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talmeren.walkman.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityUniversityAudioDetailBinding implements ViewBinding {
  /**
   * The root view, kept private and returned by getRoot; it is the same object passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imAudioList;

  @NonNull
  public final ImageView imAudioPre;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imNext;

  @NonNull
  public final ImageView imPlay;

  /**
   * reControll, reScenic and reSeek are child RelativeLayouts found by ID, distinct from the
   * private root.
   */
  @NonNull
  public final RelativeLayout reControll;

  @NonNull
  public final RelativeLayout reScenic;

  @NonNull
  public final RelativeLayout reSeek;

  @NonNull
  public final ImageView scenicImg;

  @NonNull
  public final TextView scenicLookNum;

  @NonNull
  public final TextView scenicName;

  @NonNull
  public final TextView scenicNum;

  @NonNull
  public final SeekBar seekbarUniversity;

  /**
   * tabTitle and tabViewpage are looked up separately; this class does not link the tabs to the
   * pager, so any such wiring is left to the caller.
   */
  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final ViewPager tabViewpage;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * first.
   */
  private ActivityUniversityAudioDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imAudioList, @NonNull ImageView imAudioPre, @NonNull ImageView imBack,
      @NonNull ImageView imNext, @NonNull ImageView imPlay, @NonNull RelativeLayout reControll,
      @NonNull RelativeLayout reScenic, @NonNull RelativeLayout reSeek,
      @NonNull ImageView scenicImg, @NonNull TextView scenicLookNum, @NonNull TextView scenicName,
      @NonNull TextView scenicNum, @NonNull SeekBar seekbarUniversity, @NonNull TabLayout tabTitle,
      @NonNull ViewPager tabViewpage, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.imAudioList = imAudioList;
    this.imAudioPre = imAudioPre;
    this.imBack = imBack;
    this.imNext = imNext;
    this.imPlay = imPlay;
    this.reControll = reControll;
    this.reScenic = reScenic;
    this.reSeek = reSeek;
    this.scenicImg = scenicImg;
    this.scenicLookNum = scenicLookNum;
    this.scenicName = scenicName;
    this.scenicNum = scenicNum;
    this.seekbarUniversity = seekbarUniversity;
    this.tabTitle = tabTitle;
    this.tabViewpage = tabViewpage;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniversityAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversityAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a true attachToParent is honoured by addView below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_university_audio_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniversityAudioDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each lookup below either stores a found view or breaks out of the missingId block. The
    // checks run in field order, so when several views are absent only the first is reported; for
    // example, im_audio_list is named before im_play.
    missingId: {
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

      id = R.id.re_controll;
      RelativeLayout reControll = ViewBindings.findChildViewById(rootView, id);
      if (reControll == null) {
        break missingId;
      }

      id = R.id.re_scenic;
      RelativeLayout reScenic = ViewBindings.findChildViewById(rootView, id);
      if (reScenic == null) {
        break missingId;
      }

      id = R.id.re_seek;
      RelativeLayout reSeek = ViewBindings.findChildViewById(rootView, id);
      if (reSeek == null) {
        break missingId;
      }

      id = R.id.scenic_img;
      ImageView scenicImg = ViewBindings.findChildViewById(rootView, id);
      if (scenicImg == null) {
        break missingId;
      }

      id = R.id.scenic_look_num;
      TextView scenicLookNum = ViewBindings.findChildViewById(rootView, id);
      if (scenicLookNum == null) {
        break missingId;
      }

      id = R.id.scenic_name;
      TextView scenicName = ViewBindings.findChildViewById(rootView, id);
      if (scenicName == null) {
        break missingId;
      }

      id = R.id.scenic_num;
      TextView scenicNum = ViewBindings.findChildViewById(rootView, id);
      if (scenicNum == null) {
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
      ViewPager tabViewpage = ViewBindings.findChildViewById(rootView, id);
      if (tabViewpage == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityUniversityAudioDetailBinding((RelativeLayout) rootView, imAudioList,
          imAudioPre, imBack, imNext, imPlay, reControll, reScenic, reSeek, scenicImg,
          scenicLookNum, scenicName, scenicNum, seekbarUniversity, tabTitle, tabViewpage,
          tvEndTime, tvStartTime);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name, so the
    // message names the layout ID rather than an integer. The label and this String share the name
    // missingId but live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
