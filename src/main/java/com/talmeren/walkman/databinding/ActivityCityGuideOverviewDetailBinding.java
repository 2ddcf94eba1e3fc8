/*
 * Gives typed access to the eighteen required views of the activity_city_guide_overview_detail
 * layout under a LinearLayout root. Both inflate overloads end in bind, which looks up the ids one
 * at a time in field declaration order. It throws a NullPointerException naming the first id it
 * does not find. Only when all eighteen are present does it call the private constructor, so no
 * field of a returned binding is null and none can be reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class ActivityCityGuideOverviewDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the supplied root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout heardView;

  /**
   * bind assigns the view found under im_heard to this CircleImageView field, so that view must be
   * of this class.
   */
  @NonNull
  public final CircleImageView imHeard;

  @NonNull
  public final ImageView imPlayer;

  @NonNull
  public final RelativeLayout imView;

  @NonNull
  public final ImageView ivPlayerIcon;

  @NonNull
  public final RecyclerView playRecyclerView;

  @NonNull
  public final RelativeLayout reDetailType;

  @NonNull
  public final RelativeLayout reDetailType2;

  @NonNull
  public final RelativeLayout rlNavigationMenu;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleNumber;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMenuContent;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order here must match the argument order in bind's return. Several adjacent
   * parameters share a type, so swapping two of them would still type-check and silently cross the
   * fields.
   */
  private ActivityCityGuideOverviewDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout heardView, @NonNull CircleImageView imHeard,
      @NonNull ImageView imPlayer, @NonNull RelativeLayout imView,
      @NonNull ImageView ivPlayerIcon, @NonNull RecyclerView playRecyclerView,
      @NonNull RelativeLayout reDetailType, @NonNull RelativeLayout reDetailType2,
      @NonNull RelativeLayout rlNavigationMenu, @NonNull SeekBar seekBar, @NonNull TextView title,
      @NonNull TextView titleNumber, @NonNull TextView tvContent, @NonNull TextView tvContentTitle,
      @NonNull TextView tvEndTime, @NonNull TextView tvMenuContent, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.heardView = heardView;
    this.imHeard = imHeard;
    this.imPlayer = imPlayer;
    this.imView = imView;
    this.ivPlayerIcon = ivPlayerIcon;
    this.playRecyclerView = playRecyclerView;
    this.reDetailType = reDetailType;
    this.reDetailType2 = reDetailType2;
    this.rlNavigationMenu = rlNavigationMenu;
    this.seekBar = seekBar;
    this.title = title;
    this.titleNumber = titleNumber;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvEndTime = tvEndTime;
    this.tvMenuContent = tvMenuContent;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityGuideOverviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityGuideOverviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params. The addView below needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_city_guide_overview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityGuideOverviewDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step writes id before searching, so breaking out skips the return and leaves id at the
    // failing view. For example, if heard_view is present but im_heard is absent, id ends as
    // R.id.im_heard and the sixteen later ids are never searched.
    missingId: {
      id = R.id.heard_view;
      RelativeLayout heardView = ViewBindings.findChildViewById(rootView, id);
      if (heardView == null) {
        break missingId;
      }

      id = R.id.im_heard;
      CircleImageView imHeard = ViewBindings.findChildViewById(rootView, id);
      if (imHeard == null) {
        break missingId;
      }

      id = R.id.im_player;
      ImageView imPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imPlayer == null) {
        break missingId;
      }

      id = R.id.im_view;
      RelativeLayout imView = ViewBindings.findChildViewById(rootView, id);
      if (imView == null) {
        break missingId;
      }

      id = R.id.iv_player_icon;
      ImageView ivPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerIcon == null) {
        break missingId;
      }

      id = R.id.play_recyclerView;
      RecyclerView playRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playRecyclerView == null) {
        break missingId;
      }

      id = R.id.re_detail_type;
      RelativeLayout reDetailType = ViewBindings.findChildViewById(rootView, id);
      if (reDetailType == null) {
        break missingId;
      }

      id = R.id.re_detail_type2;
      RelativeLayout reDetailType2 = ViewBindings.findChildViewById(rootView, id);
      if (reDetailType2 == null) {
        break missingId;
      }

      id = R.id.rl_navigation_menu;
      RelativeLayout rlNavigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigationMenu == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_number;
      TextView titleNumber = ViewBindings.findChildViewById(rootView, id);
      if (titleNumber == null) {
        break missingId;
      }

      // tv_content is also looked up by ActivityCityCultureBinding. The search stays among the
      // views under this root, so the two layouts never pick up each other's view.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_menu_content;
      TextView tvMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuContent == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all eighteen ids resolved.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order. The
      // cast requires the layout's root element to be a LinearLayout.
      return new ActivityCityGuideOverviewDetailBinding((LinearLayout) rootView, heardView, imHeard,
          imPlayer, imView, ivPlayerIcon, playRecyclerView, reDetailType, reDetailType2,
          rlNavigationMenu, seekBar, title, titleNumber, tvContent, tvContentTitle, tvEndTime,
          tvMenuContent, tvStartTime, tvTitle);
    }
    // getResourceName turns the failing id into its full name, such as ...:id/tv_end_time, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
