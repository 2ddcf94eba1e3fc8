/*
 * Wraps the view tree of the fragment_redlint_tab layout, whose root is a RelativeLayout, in an
 * object holding typed references to 33 of its descendants. Both inflate overloads build the tree
 * and hand its root to bind. bind finds every required view by ID in a fixed order and calls the
 * private constructor only when all are present. Otherwise it throws a NullPointerException naming
 * the first missing ID. All fields are final and set once, so a binding refers only to the tree it
 * was built from, and a newly inflated tree needs a new binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.funny.MarqueeText;
import com.ms.banner.Banner;

public final class FragmentRedlintTabBinding implements ViewBinding {
  /**
   * Private and read through getRoot; typed RelativeLayout because bind casts the root to that
   * class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Banner from an external banner library; bind only requires that a view with ID funny_xbanner
   * exists under the root, and its class is enforced by the cast at assignment.
   */
  @NonNull
  public final Banner funnyXbanner;

  /**
   * Each "Two" field, such as imAudioListTwo beside imAudioList, has its own ID and its own lookup
   * in bind, so each field of a pair points to its own view.
   */
  @NonNull
  public final ImageView imAudioList;

  @NonNull
  public final ImageView imAudioListTwo;

  @NonNull
  public final ImageView imAudioSys;

  @NonNull
  public final ImageView imAudioSysTwo;

  @NonNull
  public final ImageView imLook;

  @NonNull
  public final ImageView imNext;

  @NonNull
  public final ImageView imNextTwo;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final ImageView imPlayTwo;

  /**
   * Held as a LinearLayout; a view of another class under ID indicator makes bind throw
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final LinearLayout linMarquee;

  @NonNull
  public final LinearLayout linMarqueeTwo;

  @NonNull
  public final RelativeLayout reBanner;

  @NonNull
  public final RelativeLayout reControll;

  @NonNull
  public final RelativeLayout reSeek;

  @NonNull
  public final RelativeLayout reSeekTwo;

  /**
   * Typed NestedScrollView, unlike the other re-prefixed fields, which are RelativeLayouts, so
   * RelativeLayout-specific calls do not apply to it.
   */
  @NonNull
  public final NestedScrollView reTabOne;

  @NonNull
  public final RelativeLayout reTabTwo;

  @NonNull
  public final RelativeLayout reTabTwoAudio;

  @NonNull
  public final RecyclerView recycleJd;

  @NonNull
  public final SeekBar seekbarFunny;

  @NonNull
  public final SeekBar seekbarFunnyTwo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeTwo;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeTwo;

  @NonNull
  public final TextView tvTabTwoContent;

  /**
   * MarqueeText is an app widget; like tvTitle, it is fetched through the generic
   * findChildViewById, whose result is cast to MarqueeText on assignment in bind.
   */
  @NonNull
  public final MarqueeText tvTabTwoTitle;

  @NonNull
  public final MarqueeText tvTitle;

  /**
   * Declared as a plain View, so any view class placed under ID view_guide satisfies bind.
   */
  @NonNull
  public final View viewGuide;

  private FragmentRedlintTabBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner funnyXbanner, @NonNull ImageView imAudioList,
      @NonNull ImageView imAudioListTwo, @NonNull ImageView imAudioSys,
      @NonNull ImageView imAudioSysTwo, @NonNull ImageView imLook, @NonNull ImageView imNext,
      @NonNull ImageView imNextTwo, @NonNull ImageView imPlay, @NonNull ImageView imPlayTwo,
      @NonNull LinearLayout indicator, @NonNull LinearLayout linMarquee,
      @NonNull LinearLayout linMarqueeTwo, @NonNull RelativeLayout reBanner,
      @NonNull RelativeLayout reControll, @NonNull RelativeLayout reSeek,
      @NonNull RelativeLayout reSeekTwo, @NonNull NestedScrollView reTabOne,
      @NonNull RelativeLayout reTabTwo, @NonNull RelativeLayout reTabTwoAudio,
      @NonNull RecyclerView recycleJd, @NonNull SeekBar seekbarFunny,
      @NonNull SeekBar seekbarFunnyTwo, @NonNull TextView tvContent, @NonNull TextView tvEndTime,
      @NonNull TextView tvEndTimeTwo, @NonNull TextView tvGuide, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartTimeTwo, @NonNull TextView tvTabTwoContent,
      @NonNull MarqueeText tvTabTwoTitle, @NonNull MarqueeText tvTitle, @NonNull View viewGuide) {
    this.rootView = rootView;
    this.funnyXbanner = funnyXbanner;
    this.imAudioList = imAudioList;
    this.imAudioListTwo = imAudioListTwo;
    this.imAudioSys = imAudioSys;
    this.imAudioSysTwo = imAudioSysTwo;
    this.imLook = imLook;
    this.imNext = imNext;
    this.imNextTwo = imNextTwo;
    this.imPlay = imPlay;
    this.imPlayTwo = imPlayTwo;
    this.indicator = indicator;
    this.linMarquee = linMarquee;
    this.linMarqueeTwo = linMarqueeTwo;
    this.reBanner = reBanner;
    this.reControll = reControll;
    this.reSeek = reSeek;
    this.reSeekTwo = reSeekTwo;
    this.reTabOne = reTabOne;
    this.reTabTwo = reTabTwo;
    this.reTabTwoAudio = reTabTwoAudio;
    this.recycleJd = recycleJd;
    this.seekbarFunny = seekbarFunny;
    this.seekbarFunnyTwo = seekbarFunnyTwo;
    this.tvContent = tvContent;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeTwo = tvEndTimeTwo;
    this.tvGuide = tvGuide;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeTwo = tvStartTimeTwo;
    this.tvTabTwoContent = tvTabTwoContent;
    this.tvTabTwoTitle = tvTabTwoTitle;
    this.tvTitle = tvTitle;
    this.viewGuide = viewGuide;
  }

  /**
   * Returns the same root object that bind received, narrowed to RelativeLayout; every public
   * field is a view found inside this root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere; the caller adds it itself.
   */
  @NonNull
  public static FragmentRedlintTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedlintTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach so that it returns the layout's own root rather
    // than the parent; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_redlint_tab, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so true must come
    // with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is missing the root has already been added
    // to parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Lookups run inside rootView's hierarchy in the order written, so only one missing view is
   * reported per call: if im_play and tv_title were both absent, the message would name im_play,
   * and tv_title would surface only after im_play is restored.
   */
  @NonNull
  public static FragmentRedlintTabBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.funny_xbanner;
      // findChildViewById returns null when no view inside the root has the ID; the cast at this
      // assignment checks the class, so a view of the wrong class throws ClassCastException here.
      Banner funnyXbanner = ViewBindings.findChildViewById(rootView, id);
      if (funnyXbanner == null) {
        break missingId;
      }

      id = R.id.im_audio_list;
      ImageView imAudioList = ViewBindings.findChildViewById(rootView, id);
      if (imAudioList == null) {
        break missingId;
      }

      id = R.id.im_audio_list_two;
      ImageView imAudioListTwo = ViewBindings.findChildViewById(rootView, id);
      if (imAudioListTwo == null) {
        break missingId;
      }

      id = R.id.im_audio_sys;
      ImageView imAudioSys = ViewBindings.findChildViewById(rootView, id);
      if (imAudioSys == null) {
        break missingId;
      }

      id = R.id.im_audio_sys_two;
      ImageView imAudioSysTwo = ViewBindings.findChildViewById(rootView, id);
      if (imAudioSysTwo == null) {
        break missingId;
      }

      id = R.id.im_look;
      ImageView imLook = ViewBindings.findChildViewById(rootView, id);
      if (imLook == null) {
        break missingId;
      }

      id = R.id.im_next;
      ImageView imNext = ViewBindings.findChildViewById(rootView, id);
      if (imNext == null) {
        break missingId;
      }

      id = R.id.im_next_two;
      ImageView imNextTwo = ViewBindings.findChildViewById(rootView, id);
      if (imNextTwo == null) {
        break missingId;
      }

      id = R.id.im_play;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.im_play_two;
      ImageView imPlayTwo = ViewBindings.findChildViewById(rootView, id);
      if (imPlayTwo == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lin_marquee;
      LinearLayout linMarquee = ViewBindings.findChildViewById(rootView, id);
      if (linMarquee == null) {
        break missingId;
      }

      id = R.id.lin_marquee_two;
      LinearLayout linMarqueeTwo = ViewBindings.findChildViewById(rootView, id);
      if (linMarqueeTwo == null) {
        break missingId;
      }

      id = R.id.re_banner;
      RelativeLayout reBanner = ViewBindings.findChildViewById(rootView, id);
      if (reBanner == null) {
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

      id = R.id.re_seek_two;
      RelativeLayout reSeekTwo = ViewBindings.findChildViewById(rootView, id);
      if (reSeekTwo == null) {
        break missingId;
      }

      id = R.id.re_tab_one;
      NestedScrollView reTabOne = ViewBindings.findChildViewById(rootView, id);
      if (reTabOne == null) {
        break missingId;
      }

      id = R.id.re_tab_two;
      RelativeLayout reTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (reTabTwo == null) {
        break missingId;
      }

      id = R.id.re_tab_two_audio;
      RelativeLayout reTabTwoAudio = ViewBindings.findChildViewById(rootView, id);
      if (reTabTwoAudio == null) {
        break missingId;
      }

      id = R.id.recycle_jd;
      RecyclerView recycleJd = ViewBindings.findChildViewById(rootView, id);
      if (recycleJd == null) {
        break missingId;
      }

      id = R.id.seekbar_funny;
      SeekBar seekbarFunny = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFunny == null) {
        break missingId;
      }

      id = R.id.seekbar_funny_two;
      SeekBar seekbarFunnyTwo = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFunnyTwo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time_two;
      TextView tvEndTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeTwo == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time_two;
      TextView tvStartTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTwo == null) {
        break missingId;
      }

      id = R.id.tv_tab_two_content;
      TextView tvTabTwoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTwoContent == null) {
        break missingId;
      }

      id = R.id.tv_tab_two_title;
      MarqueeText tvTabTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTwoTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_guide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed; the cast still throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentRedlintTabBinding((RelativeLayout) rootView, funnyXbanner, imAudioList,
          imAudioListTwo, imAudioSys, imAudioSysTwo, imLook, imNext, imNextTwo, imPlay, imPlayTwo,
          indicator, linMarquee, linMarqueeTwo, reBanner, reControll, reSeek, reSeekTwo, reTabOne,
          reTabTwo, reTabTwoAudio, recycleJd, seekbarFunny, seekbarFunnyTwo, tvContent, tvEndTime,
          tvEndTimeTwo, tvGuide, tvStartTime, tvStartTimeTwo, tvTabTwoContent, tvTabTwoTitle,
          tvTitle, viewGuide);
    }
    // id still holds the ID of the failed lookup. getResourceName turns it into a
    // package:type/name string, for example com.talmeren.walkman:id/im_play, so the message shows
    // a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate declare nothing; its text is the
    // fixed prefix followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
