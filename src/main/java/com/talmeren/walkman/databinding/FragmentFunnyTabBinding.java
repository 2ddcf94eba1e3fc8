/*
 * Binds the fragment_funny_tab layout: a RelativeLayout root and thirty-three descendant views,
 * all required. Among them are a Banner, two MarqueeText titles and several fields that come in
 * pairs, the second named with Two. Both inflate overloads end in bind, which looks each ID up in
 * field order, stops at the first miss and throws a NullPointerException naming it. When every
 * view is found, bind passes them all to the private constructor. The fields are final, so a
 * binding keeps the views found at bind time.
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

public final class FragmentFunnyTabBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind fills it by casting the given view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Banner class from com.ms.banner, so the layout must declare that class or a
   * subclass under funny_xbanner.
   */
  @NonNull
  public final Banner funnyXbanner;

  /**
   * Each ImageView and its Two counterpart are distinct views under distinct IDs. Both must exist
   * in the layout whatever their visibility, because bind requires every ID.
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
   * Only the container is bound; any children it has are not exposed by this binding.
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
   * Unlike reTabTwo, which is a RelativeLayout, this field is a NestedScrollView, so code handling
   * both should assume only ViewGroup in common.
   */
  @NonNull
  public final NestedScrollView reTabOne;

  @NonNull
  public final RelativeLayout reTabTwo;

  @NonNull
  public final RelativeLayout reTabTwoAudio;

  /**
   * Bound without an adapter or layout manager; the caller must set both before it shows items.
   */
  @NonNull
  public final RecyclerView recycleJd;

  /**
   * A separate SeekBar instance from seekbarFunnyTwo; listeners or progress set on one do not
   * affect the other.
   */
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
   * Typed as MarqueeText, so a view with this ID of any other class makes bind throw a
   * ClassCastException.
   */
  @NonNull
  public final MarqueeText tvTabTwoTitle;

  @NonNull
  public final MarqueeText tvTitle;

  /**
   * Declared as plain View, so a widget of any type under view_guide satisfies the lookup. It is
   * the only field here that cannot fail with a ClassCastException.
   */
  @NonNull
  public final View viewGuide;

  /**
   * Takes thirty-four arguments in field order. Many share a type: nine ImageViews, seven
   * TextViews and six non-root RelativeLayouts. A swapped argument therefore compiles and binds
   * the wrong view.
   */
  private FragmentFunnyTabBinding(@NonNull RelativeLayout rootView, @NonNull Banner funnyXbanner,
      @NonNull ImageView imAudioList, @NonNull ImageView imAudioListTwo,
      @NonNull ImageView imAudioSys, @NonNull ImageView imAudioSysTwo, @NonNull ImageView imLook,
      @NonNull ImageView imNext, @NonNull ImageView imNextTwo, @NonNull ImageView imPlay,
      @NonNull ImageView imPlayTwo, @NonNull LinearLayout indicator,
      @NonNull LinearLayout linMarquee, @NonNull LinearLayout linMarqueeTwo,
      @NonNull RelativeLayout reBanner, @NonNull RelativeLayout reControll,
      @NonNull RelativeLayout reSeek, @NonNull RelativeLayout reSeekTwo,
      @NonNull NestedScrollView reTabOne, @NonNull RelativeLayout reTabTwo,
      @NonNull RelativeLayout reTabTwoAudio, @NonNull RecyclerView recycleJd,
      @NonNull SeekBar seekbarFunny, @NonNull SeekBar seekbarFunnyTwo, @NonNull TextView tvContent,
      @NonNull TextView tvEndTime, @NonNull TextView tvEndTimeTwo, @NonNull TextView tvGuide,
      @NonNull TextView tvStartTime, @NonNull TextView tvStartTimeTwo,
      @NonNull TextView tvTabTwoContent, @NonNull MarqueeText tvTabTwoTitle,
      @NonNull MarqueeText tvTitle, @NonNull View viewGuide) {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the layout with no parent, so the root element's layout params are dropped; prefer the
   * three-argument form when a container exists.
   */
  @NonNull
  public static FragmentFunnyTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunnyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so it only shapes layout params; the attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_funny_tab, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFunnyTabBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, naming the missing ID.
    int id;
    // id is declared before the block, so the value from the failed lookup survives the break and
    // reaches the error path.
    missingId: {
      // Lookups follow field order, which is alphabetical by resource ID, from funny_xbanner to
      // view_guide.
      id = R.id.funny_xbanner;
      // Returns null when no view has this ID. A view with this ID but of another class fails the
      // implicit generic cast with a ClassCastException instead.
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

      // Example: if only seekbar_funny and tv_guide were absent, bind would stop here and report
      // seekbar_funny. tv_guide would be reported only after seekbar_funny is added.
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

      // Reached only when all thirty-three lookups returned non-null. The RelativeLayout cast on
      // the root comes last, so a wrong root type is caught only after every child was found.
      return new FragmentFunnyTabBinding((RelativeLayout) rootView, funnyXbanner, imAudioList,
          imAudioListTwo, imAudioSys, imAudioSysTwo, imLook, imNext, imNextTwo, imPlay, imPlayTwo,
          indicator, linMarquee, linMarqueeTwo, reBanner, reControll, reSeek, reSeekTwo, reTabOne,
          reTabTwo, reTabTwoAudio, recycleJd, seekbarFunny, seekbarFunnyTwo, tvContent, tvEndTime,
          tvEndTimeTwo, tvGuide, tvStartTime, tvStartTimeTwo, tvTabTwoContent, tvTabTwoTitle,
          tvTitle, viewGuide);
    }
    // getResourceName yields the full package:type/entry name, so a missing tv_guide is reported
    // as Missing required view with ID: <package>:id/tv_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
