/*
 * Holds typed references to every view of the navigation_page layout that this class binds, so
 * callers reach them through fields instead of repeated lookups. An instance comes either from an
 * inflate overload, which inflates the layout and passes its root to bind, or from bind called
 * directly on an already inflated tree. bind looks up each required child by id in a fixed order.
 * It wraps the two included layouts in their own binding objects and hands everything to the
 * private constructor. The first id that cannot be found stops binding with an exception naming
 * that id, so no half-filled instance is ever returned.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapView;
import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.ContentScrollView;
import com.talmeren.walkman.lding.widget.ScrollLayout;
import com.talmeren.walkman.lding.widget.ShadowLayout;
import com.talmeren.walkman.lding.widget.progressbar.CircularProgressBar;
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;
import com.google.android.material.tabs.TabLayout;

import org.libpag.PAGView;

/**
 * Implements ViewBinding, whose contract is only getRoot; all other views are public final fields
 * that bind has already checked for null, so callers need no null checks. Each instance refers to
 * exactly one inflated tree, and binding a second inflation yields a separate instance with
 * separate view references.
 */
public final class NavigationPageBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the very same object in reGuideRoot
   * as well, so the two fields always point at one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioStateView;

  @NonNull
  public final ViewPager audioViewPager;

  @NonNull
  public final MapView bmapView;

  @NonNull
  public final ImageView cacheClose;

  @NonNull
  public final View cardViewShadow;

  @NonNull
  public final ConstraintLayout clPlayingInfo;

  /**
   * Not a raw view but the binding of the included layout found under compass_view; the included
   * layout's children are reached through this nested object.
   */
  @NonNull
  public final CompassGuideBinding compassView;

  @NonNull
  public final ContentScrollView contentScroll;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout fgNavigationPageContainer;

  @NonNull
  public final RelativeLayout flBottomSPlay;

  @NonNull
  public final FrameLayout flCoordinator;

  @NonNull
  public final ImageView floorArrow;

  @NonNull
  public final ImageView floorDown;

  /**
   * Only located by bind; no adapter or layout manager is attached here, so the owner must
   * configure it before it shows anything.
   */
  @NonNull
  public final RecyclerView guideLineList;

  @NonNull
  public final View guidePlayViewBac;

  @NonNull
  public final View guidePlayViewTopBac;

  @NonNull
  public final ImageView hideorshow;

  @NonNull
  public final ImageView imLineArrow;

  /**
   * Animation view from the PAG library; bind only finds it, and nothing here loads or plays a
   * file.
   */
  @NonNull
  public final PAGView imMuseumAi;

  @NonNull
  public final ImageView imShowTab;

  /**
   * Typed as RelativeLayout despite its prefix, so image-specific calls are not available on it;
   * the field types mirror the view classes found in the layout, not the naming pattern.
   */
  @NonNull
  public final RelativeLayout ivAmplify;

  @NonNull
  public final ImageView ivAudioType;

  @NonNull
  public final ImageView ivAutomatic;

  @NonNull
  public final ImageView ivCheckLaunch;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivDownloadOffine;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivEvaluation;

  /**
   * Typed as LinearLayout, not ImageView, for the same reason as ivAmplify above.
   */
  @NonNull
  public final LinearLayout ivGuideAi;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivIssue;

  @NonNull
  public final ImageView ivItinerary;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPart;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayerIcon;

  @NonNull
  public final ImageView ivPlayingScenic;

  @NonNull
  public final ImageView ivPlayingScenicBg;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSaid;

  @NonNull
  public final ImageView ivScenic;

  @NonNull
  public final ImageView ivScenicSpots;

  @NonNull
  public final ImageView ivScenicWalking;

  @NonNull
  public final RelativeLayout ivShrink;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout linBottomIcon;

  @NonNull
  public final LinearLayout linCacheBu;

  @NonNull
  public final LinearLayout linGuideHelp;

  @NonNull
  public final LinearLayout linIssue;

  @NonNull
  public final LinearLayout linMore;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final RelativeLayout llMapIcon;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final RelativeLayout locationLoading;

  @NonNull
  public final PAGView locationLoadingPag;

  @NonNull
  public final RelativeLayout mapAnim;

  @NonNull
  public final ImageView moreClose;

  @NonNull
  public final LinearLayout navigationpartMenu;

  @NonNull
  public final FrameLayout playingScenicBg;

  /**
   * Project-specific progress widget; bind only finds it, and its progress value is left at
   * whatever the layout declares.
   */
  @NonNull
  public final CircularProgressBar progressBarG;

  @NonNull
  public final RelativeLayout reCache;

  @NonNull
  public final ShadowLayout reFloor;

  @NonNull
  public final RelativeLayout reGuideAudio;

  @NonNull
  public final View reGuideBack;

  /**
   * Same object as rootView, exposed publicly under the root's own id name, while rootView itself
   * is private and reached through getRoot.
   */
  @NonNull
  public final RelativeLayout reGuideRoot;

  @NonNull
  public final RelativeLayout reLine;

  @NonNull
  public final RelativeLayout reLineList;

  @NonNull
  public final RelativeLayout reMore;

  @NonNull
  public final RelativeLayout reOfficCache;

  @NonNull
  public final RelativeLayout reTab;

  @NonNull
  public final RelativeLayout rlNavigationPage;

  /**
   * Nested binding for the included layout under scenic_change_view, built the same way as
   * compassView.
   */
  @NonNull
  public final ScenicChangeViewBinding scenicChangeView;

  @NonNull
  public final ScrollLayout scrollDownLayout;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final TextView tvCacheCurrent;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final SharpTextView tvCancelLineDelay;

  @NonNull
  public final TextView tvChangeSpeed;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final TextView tvMenuContent;

  @NonNull
  public final TextView tvPlayingScenicName;

  @NonNull
  public final TextView tvRenovate;

  /**
   * Second RecyclerView in the layout besides guideLineList; like that one, it is found but not
   * configured here.
   */
  @NonNull
  public final RecyclerView xreFloor;

  /**
   * Private so that instances come only from bind, which has already rejected every null; the body
   * just stores each reference as given, with no lookups and no copies.
   */
  private NavigationPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioStateView,
      @NonNull ViewPager audioViewPager, @NonNull MapView bmapView,
      @NonNull ImageView cacheClose, @NonNull View cardViewShadow,
      @NonNull ConstraintLayout clPlayingInfo, @NonNull CompassGuideBinding compassView,
      @NonNull ContentScrollView contentScroll, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout fgNavigationPageContainer, @NonNull RelativeLayout flBottomSPlay,
      @NonNull FrameLayout flCoordinator, @NonNull ImageView floorArrow,
      @NonNull ImageView floorDown, @NonNull RecyclerView guideLineList,
      @NonNull View guidePlayViewBac, @NonNull View guidePlayViewTopBac,
      @NonNull ImageView hideorshow, @NonNull ImageView imLineArrow,
      @NonNull PAGView imMuseumAi, @NonNull ImageView imShowTab,
      @NonNull RelativeLayout ivAmplify, @NonNull ImageView ivAudioType,
      @NonNull ImageView ivAutomatic, @NonNull ImageView ivCheckLaunch,
      @NonNull ImageView ivCollection, @NonNull ImageView ivDownloadOffine,
      @NonNull ImageView ivError, @NonNull ImageView ivEvaluation,
      @NonNull LinearLayout ivGuideAi, @NonNull ImageView ivHelp, @NonNull ImageView ivIssue,
      @NonNull ImageView ivItinerary, @NonNull ImageView ivModel, @NonNull ImageView ivMore,
      @NonNull ImageView ivPart, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayerIcon,
      @NonNull ImageView ivPlayingScenic, @NonNull ImageView ivPlayingScenicBg,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivSaid, @NonNull ImageView ivScenic,
      @NonNull ImageView ivScenicSpots, @NonNull ImageView ivScenicWalking,
      @NonNull RelativeLayout ivShrink, @NonNull ImageView ivVideo, @NonNull ImageView ivVolume,
      @NonNull LinearLayout linBottomIcon, @NonNull LinearLayout linCacheBu,
      @NonNull LinearLayout linGuideHelp, @NonNull LinearLayout linIssue,
      @NonNull LinearLayout linMore, @NonNull LinearLayout llError, @NonNull LinearLayout llMap,
      @NonNull RelativeLayout llMapIcon, @NonNull LinearLayout llPlay,
      @NonNull RelativeLayout locationLoading, @NonNull PAGView locationLoadingPag,
      @NonNull RelativeLayout mapAnim, @NonNull ImageView moreClose,
      @NonNull LinearLayout navigationpartMenu, @NonNull FrameLayout playingScenicBg,
      @NonNull CircularProgressBar progressBarG, @NonNull RelativeLayout reCache,
      @NonNull ShadowLayout reFloor, @NonNull RelativeLayout reGuideAudio,
      @NonNull View reGuideBack, @NonNull RelativeLayout reGuideRoot,
      @NonNull RelativeLayout reLine, @NonNull RelativeLayout reLineList,
      @NonNull RelativeLayout reMore, @NonNull RelativeLayout reOfficCache,
      @NonNull RelativeLayout reTab, @NonNull RelativeLayout rlNavigationPage,
      @NonNull ScenicChangeViewBinding scenicChangeView, @NonNull ScrollLayout scrollDownLayout,
      @NonNull TabLayout tabTitle, @NonNull TextView tvCacheCurrent, @NonNull TextView tvCacheSize,
      @NonNull SharpTextView tvCancelLineDelay, @NonNull TextView tvChangeSpeed,
      @NonNull TextView tvGuideTitle, @NonNull TextView tvMenuContent,
      @NonNull TextView tvPlayingScenicName, @NonNull TextView tvRenovate,
      @NonNull RecyclerView xreFloor) {
    // Parameter order must match the call at the end of bind exactly; many parameters share a type
    // such as ImageView, so a swapped pair would still compile but bind the wrong view to a field.
    this.rootView = rootView;
    this.audioStateView = audioStateView;
    this.audioViewPager = audioViewPager;
    this.bmapView = bmapView;
    this.cacheClose = cacheClose;
    this.cardViewShadow = cardViewShadow;
    this.clPlayingInfo = clPlayingInfo;
    // Stores the nested binding object, not the included layout's root view.
    this.compassView = compassView;
    this.contentScroll = contentScroll;
    this.coordinator = coordinator;
    this.fgNavigationPageContainer = fgNavigationPageContainer;
    this.flBottomSPlay = flBottomSPlay;
    this.flCoordinator = flCoordinator;
    this.floorArrow = floorArrow;
    this.floorDown = floorDown;
    this.guideLineList = guideLineList;
    this.guidePlayViewBac = guidePlayViewBac;
    this.guidePlayViewTopBac = guidePlayViewTopBac;
    this.hideorshow = hideorshow;
    this.imLineArrow = imLineArrow;
    this.imMuseumAi = imMuseumAi;
    this.imShowTab = imShowTab;
    this.ivAmplify = ivAmplify;
    this.ivAudioType = ivAudioType;
    this.ivAutomatic = ivAutomatic;
    this.ivCheckLaunch = ivCheckLaunch;
    this.ivCollection = ivCollection;
    this.ivDownloadOffine = ivDownloadOffine;
    this.ivError = ivError;
    this.ivEvaluation = ivEvaluation;
    this.ivGuideAi = ivGuideAi;
    this.ivHelp = ivHelp;
    this.ivIssue = ivIssue;
    this.ivItinerary = ivItinerary;
    this.ivModel = ivModel;
    this.ivMore = ivMore;
    this.ivPart = ivPart;
    this.ivPlay = ivPlay;
    this.ivPlayerIcon = ivPlayerIcon;
    this.ivPlayingScenic = ivPlayingScenic;
    this.ivPlayingScenicBg = ivPlayingScenicBg;
    this.ivQuestion = ivQuestion;
    this.ivSaid = ivSaid;
    this.ivScenic = ivScenic;
    this.ivScenicSpots = ivScenicSpots;
    this.ivScenicWalking = ivScenicWalking;
    this.ivShrink = ivShrink;
    this.ivVideo = ivVideo;
    this.ivVolume = ivVolume;
    this.linBottomIcon = linBottomIcon;
    this.linCacheBu = linCacheBu;
    this.linGuideHelp = linGuideHelp;
    this.linIssue = linIssue;
    this.linMore = linMore;
    this.llError = llError;
    this.llMap = llMap;
    this.llMapIcon = llMapIcon;
    this.llPlay = llPlay;
    this.locationLoading = locationLoading;
    this.locationLoadingPag = locationLoadingPag;
    this.mapAnim = mapAnim;
    this.moreClose = moreClose;
    this.navigationpartMenu = navigationpartMenu;
    this.playingScenicBg = playingScenicBg;
    this.progressBarG = progressBarG;
    this.reCache = reCache;
    this.reFloor = reFloor;
    this.reGuideAudio = reGuideAudio;
    this.reGuideBack = reGuideBack;
    this.reGuideRoot = reGuideRoot;
    this.reLine = reLine;
    this.reLineList = reLineList;
    this.reMore = reMore;
    this.reOfficCache = reOfficCache;
    this.reTab = reTab;
    this.rlNavigationPage = rlNavigationPage;
    // Also a nested binding, so this field never holds the raw view found by id.
    this.scenicChangeView = scenicChangeView;
    this.scrollDownLayout = scrollDownLayout;
    this.tabTitle = tabTitle;
    this.tvCacheCurrent = tvCacheCurrent;
    this.tvCacheSize = tvCacheSize;
    this.tvCancelLineDelay = tvCancelLineDelay;
    this.tvChangeSpeed = tvChangeSpeed;
    this.tvGuideTitle = tvGuideTitle;
    this.tvMenuContent = tvMenuContent;
    this.tvPlayingScenicName = tvPlayingScenicName;
    this.tvRenovate = tvRenovate;
    this.xreFloor = xreFloor;
  }

  /**
   * Returns the view that was passed to bind; for the inflate overloads this is the freshly
   * inflated layout root, attached to a parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no container at hand.
   */
  @NonNull
  public static NavigationPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so the
    // root's layout_ attributes are not applied until the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates navigation_page, optionally attaches it, and binds the result; a missing required
   * view makes it throw after inflation, and after attaching when attachToParent is true.
   */
  @NonNull
  public static NavigationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attaching: the parent is still supplied so the root receives
    // layout params generated for that parent, and attaching separately below keeps the returned
    // view the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.navigation_page, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree by looking up each required view under
   * rootView, stopping at the first absent id. rootView must itself be a RelativeLayout, because
   * it is cast to one and used as the binding's root.
   */
  @NonNull
  public static NavigationPageBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is assigned before each lookup, so after a break
    // it still names the view that failed, which the message after the block reports.
    int id;
    // Labeled block used only as a jump target: any failed lookup breaks out past the return, and
    // the code after the block is reachable only through such a break.
    missingId: {
      id = R.id.audio_state_view;
      // Searches rootView's descendants for the id; the result is cast to the declared type on
      // assignment, so a view of another class under this id fails with a cast error instead of
      // the missing-view exception.
      ImageView audioStateView = ViewBindings.findChildViewById(rootView, id);
      if (audioStateView == null) {
        break missingId;
      }

      // Example: if audio_state_view is found but audio_viewPager is not, id holds
      // R.id.audio_viewPager when the break below runs, no later lookups happen, and the exception
      // names audio_viewPager.
      id = R.id.audio_viewPager;
      ViewPager audioViewPager = ViewBindings.findChildViewById(rootView, id);
      if (audioViewPager == null) {
        break missingId;
      }

      id = R.id.bmapView;
      // The map widget is found like any other child; bind does not touch its lifecycle or
      // settings.
      MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.cache_close;
      ImageView cacheClose = ViewBindings.findChildViewById(rootView, id);
      if (cacheClose == null) {
        break missingId;
      }

      id = R.id.card_view_shadow;
      View cardViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (cardViewShadow == null) {
        break missingId;
      }

      id = R.id.cl_playing_info;
      ConstraintLayout clPlayingInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPlayingInfo == null) {
        break missingId;
      }

      id = R.id.compass_view;
      // Looked up as a plain View because the included layout is wrapped by its own binding class
      // on the next step.
      View compassView = ViewBindings.findChildViewById(rootView, id);
      if (compassView == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested binding is always created from an
      // existing subtree root, never from null.
      CompassGuideBinding binding_compassView = CompassGuideBinding.bind(compassView);

      id = R.id.content_scroll;
      ContentScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fg_navigation_page_container;
      FrameLayout fgNavigationPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgNavigationPageContainer == null) {
        break missingId;
      }

      id = R.id.fl_bottom_s_play;
      RelativeLayout flBottomSPlay = ViewBindings.findChildViewById(rootView, id);
      if (flBottomSPlay == null) {
        break missingId;
      }

      id = R.id.fl_coordinator;
      FrameLayout flCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (flCoordinator == null) {
        break missingId;
      }

      id = R.id.floor_arrow;
      ImageView floorArrow = ViewBindings.findChildViewById(rootView, id);
      if (floorArrow == null) {
        break missingId;
      }

      id = R.id.floor_down;
      ImageView floorDown = ViewBindings.findChildViewById(rootView, id);
      if (floorDown == null) {
        break missingId;
      }

      id = R.id.guide_line_list;
      // Lookup order follows the field order, not the on-screen order, which decides which id is
      // reported when several views are missing at once.
      RecyclerView guideLineList = ViewBindings.findChildViewById(rootView, id);
      if (guideLineList == null) {
        break missingId;
      }

      id = R.id.guide_play_view_bac;
      View guidePlayViewBac = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayViewBac == null) {
        break missingId;
      }

      id = R.id.guide_play_view_top_bac;
      View guidePlayViewTopBac = ViewBindings.findChildViewById(rootView, id);
      if (guidePlayViewTopBac == null) {
        break missingId;
      }

      id = R.id.hideorshow;
      ImageView hideorshow = ViewBindings.findChildViewById(rootView, id);
      if (hideorshow == null) {
        break missingId;
      }

      id = R.id.im_line_arrow;
      ImageView imLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (imLineArrow == null) {
        break missingId;
      }

      id = R.id.im_museum_ai;
      // Declared as PAGView, so the view under im_museum_ai must be of that class or a subclass
      // for the assignment cast to succeed.
      PAGView imMuseumAi = ViewBindings.findChildViewById(rootView, id);
      if (imMuseumAi == null) {
        break missingId;
      }

      id = R.id.im_showTab;
      ImageView imShowTab = ViewBindings.findChildViewById(rootView, id);
      if (imShowTab == null) {
        break missingId;
      }

      id = R.id.iv_amplify;
      // The view under iv_amplify must be a RelativeLayout here, matching the field type rather
      // than the iv prefix.
      RelativeLayout ivAmplify = ViewBindings.findChildViewById(rootView, id);
      if (ivAmplify == null) {
        break missingId;
      }

      id = R.id.iv_audio_type;
      ImageView ivAudioType = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioType == null) {
        break missingId;
      }

      id = R.id.iv_automatic;
      ImageView ivAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (ivAutomatic == null) {
        break missingId;
      }

      id = R.id.iv_check_launch;
      ImageView ivCheckLaunch = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckLaunch == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_download_offine;
      ImageView ivDownloadOffine = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadOffine == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_evaluation;
      ImageView ivEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluation == null) {
        break missingId;
      }

      id = R.id.iv_guide_ai;
      // Likewise the view under iv_guide_ai must be a LinearLayout, matching the field type.
      LinearLayout ivGuideAi = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideAi == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_issue;
      ImageView ivIssue = ViewBindings.findChildViewById(rootView, id);
      if (ivIssue == null) {
        break missingId;
      }

      id = R.id.iv_itinerary;
      ImageView ivItinerary = ViewBindings.findChildViewById(rootView, id);
      if (ivItinerary == null) {
        break missingId;
      }

      id = R.id.iv_model;
      ImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_part;
      ImageView ivPart = ViewBindings.findChildViewById(rootView, id);
      if (ivPart == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_player_icon;
      ImageView ivPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerIcon == null) {
        break missingId;
      }

      id = R.id.iv_playing_scenic;
      ImageView ivPlayingScenic = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingScenic == null) {
        break missingId;
      }

      id = R.id.iv_playing_scenic_bg;
      ImageView ivPlayingScenicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingScenicBg == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_said;
      ImageView ivSaid = ViewBindings.findChildViewById(rootView, id);
      if (ivSaid == null) {
        break missingId;
      }

      id = R.id.iv_scenic;
      ImageView ivScenic = ViewBindings.findChildViewById(rootView, id);
      if (ivScenic == null) {
        break missingId;
      }

      id = R.id.iv_scenic_spots;
      ImageView ivScenicSpots = ViewBindings.findChildViewById(rootView, id);
      if (ivScenicSpots == null) {
        break missingId;
      }

      id = R.id.iv_scenic_walking;
      ImageView ivScenicWalking = ViewBindings.findChildViewById(rootView, id);
      if (ivScenicWalking == null) {
        break missingId;
      }

      id = R.id.iv_shrink;
      // Like ivAmplify, expected to be a RelativeLayout despite the prefix.
      RelativeLayout ivShrink = ViewBindings.findChildViewById(rootView, id);
      if (ivShrink == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.lin_bottom_icon;
      LinearLayout linBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (linBottomIcon == null) {
        break missingId;
      }

      id = R.id.lin_cache_bu;
      LinearLayout linCacheBu = ViewBindings.findChildViewById(rootView, id);
      if (linCacheBu == null) {
        break missingId;
      }

      id = R.id.lin_guide_help;
      LinearLayout linGuideHelp = ViewBindings.findChildViewById(rootView, id);
      if (linGuideHelp == null) {
        break missingId;
      }

      id = R.id.lin_issue;
      LinearLayout linIssue = ViewBindings.findChildViewById(rootView, id);
      if (linIssue == null) {
        break missingId;
      }

      id = R.id.lin_more;
      LinearLayout linMore = ViewBindings.findChildViewById(rootView, id);
      if (linMore == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.ll_map_icon;
      // Expected to be a RelativeLayout although the prefix suggests a LinearLayout.
      RelativeLayout llMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (llMapIcon == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.location_loading;
      RelativeLayout locationLoading = ViewBindings.findChildViewById(rootView, id);
      if (locationLoading == null) {
        break missingId;
      }

      id = R.id.location_loading_pag;
      // Second PAG animation view; its own id is checked separately from the locationLoading
      // container above it.
      PAGView locationLoadingPag = ViewBindings.findChildViewById(rootView, id);
      if (locationLoadingPag == null) {
        break missingId;
      }

      id = R.id.map_anim;
      RelativeLayout mapAnim = ViewBindings.findChildViewById(rootView, id);
      if (mapAnim == null) {
        break missingId;
      }

      id = R.id.more_close;
      ImageView moreClose = ViewBindings.findChildViewById(rootView, id);
      if (moreClose == null) {
        break missingId;
      }

      id = R.id.navigationpart_menu;
      LinearLayout navigationpartMenu = ViewBindings.findChildViewById(rootView, id);
      if (navigationpartMenu == null) {
        break missingId;
      }

      id = R.id.playing_scenic_bg;
      FrameLayout playingScenicBg = ViewBindings.findChildViewById(rootView, id);
      if (playingScenicBg == null) {
        break missingId;
      }

      id = R.id.progressBar_g;
      CircularProgressBar progressBarG = ViewBindings.findChildViewById(rootView, id);
      if (progressBarG == null) {
        break missingId;
      }

      id = R.id.re_cache;
      RelativeLayout reCache = ViewBindings.findChildViewById(rootView, id);
      if (reCache == null) {
        break missingId;
      }

      id = R.id.re_floor;
      // Uses the project's ShadowLayout class, so the view under re_floor must be that type for
      // the cast to succeed.
      ShadowLayout reFloor = ViewBindings.findChildViewById(rootView, id);
      if (reFloor == null) {
        break missingId;
      }

      id = R.id.re_guide_audio;
      RelativeLayout reGuideAudio = ViewBindings.findChildViewById(rootView, id);
      if (reGuideAudio == null) {
        break missingId;
      }

      id = R.id.re_guide_back;
      View reGuideBack = ViewBindings.findChildViewById(rootView, id);
      if (reGuideBack == null) {
        break missingId;
      }

      // re_guide_root is the layout's root view itself
      RelativeLayout reGuideRoot = (RelativeLayout) rootView;

      // The root cast just above involves no id lookup and cannot cause a break; if the root is
      // not a RelativeLayout it fails with a ClassCastException instead of the missing-view
      // exception.
      id = R.id.re_line;
      RelativeLayout reLine = ViewBindings.findChildViewById(rootView, id);
      if (reLine == null) {
        break missingId;
      }

      id = R.id.re_line_list;
      RelativeLayout reLineList = ViewBindings.findChildViewById(rootView, id);
      if (reLineList == null) {
        break missingId;
      }

      id = R.id.re_more;
      RelativeLayout reMore = ViewBindings.findChildViewById(rootView, id);
      if (reMore == null) {
        break missingId;
      }

      id = R.id.re_officCache;
      RelativeLayout reOfficCache = ViewBindings.findChildViewById(rootView, id);
      if (reOfficCache == null) {
        break missingId;
      }

      id = R.id.re_tab;
      RelativeLayout reTab = ViewBindings.findChildViewById(rootView, id);
      if (reTab == null) {
        break missingId;
      }

      id = R.id.rl_navigation_page;
      RelativeLayout rlNavigationPage = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigationPage == null) {
        break missingId;
      }

      id = R.id.scenic_change_view;
      // Looked up as a plain View for the same reason as compass_view, then wrapped below.
      View scenicChangeView = ViewBindings.findChildViewById(rootView, id);
      if (scenicChangeView == null) {
        break missingId;
      }
      // Like the compass binding, created only once its subtree root is known to exist.
      ScenicChangeViewBinding binding_scenicChangeView = ScenicChangeViewBinding.bind(scenicChangeView);

      id = R.id.scroll_down_layout;
      ScrollLayout scrollDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownLayout == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tv_cache_current;
      TextView tvCacheCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheCurrent == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_cancel_line_delay;
      // Project-specific text view subclass; the view under tv_cancel_line_delay must be of that
      // class.
      SharpTextView tvCancelLineDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLineDelay == null) {
        break missingId;
      }

      id = R.id.tv_change_speed;
      TextView tvChangeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSpeed == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_content;
      TextView tvMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuContent == null) {
        break missingId;
      }

      id = R.id.tv_playing_scenic_name;
      TextView tvPlayingScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingScenicName == null) {
        break missingId;
      }

      id = R.id.tv_renovate;
      TextView tvRenovate = ViewBindings.findChildViewById(rootView, id);
      if (tvRenovate == null) {
        break missingId;
      }

      id = R.id.xre_floor;
      // Last lookup; reaching the return below means every required id was found.
      RecyclerView xreFloor = ViewBindings.findChildViewById(rootView, id);
      if (xreFloor == null) {
        break missingId;
      }

      // Reached only when no lookup failed. The root is passed twice, once as rootView and once as
      // reGuideRoot, and the two nested bindings are passed where the raw included views would
      // otherwise go.
      return new NavigationPageBinding(reGuideRoot, audioStateView, audioViewPager,
          bmapView, cacheClose, cardViewShadow, clPlayingInfo, binding_compassView, contentScroll,
          coordinator, fgNavigationPageContainer, flBottomSPlay, flCoordinator, floorArrow,
          floorDown, guideLineList, guidePlayViewBac, guidePlayViewTopBac, hideorshow, imLineArrow,
          imMuseumAi, imShowTab, ivAmplify, ivAudioType, ivAutomatic, ivCheckLaunch, ivCollection,
          ivDownloadOffine, ivError, ivEvaluation, ivGuideAi, ivHelp, ivIssue, ivItinerary, ivModel,
          ivMore, ivPart, ivPlay, ivPlayerIcon, ivPlayingScenic, ivPlayingScenicBg, ivQuestion,
          ivSaid, ivScenic, ivScenicSpots, ivScenicWalking, ivShrink, ivVideo, ivVolume,
          linBottomIcon, linCacheBu, linGuideHelp, linIssue, linMore, llError, llMap, llMapIcon,
          llPlay, locationLoading, locationLoadingPag, mapAnim, moreClose, navigationpartMenu,
          playingScenicBg, progressBarG, reCache, reFloor, reGuideAudio, reGuideBack, reGuideRoot,
          reLine, reLineList, reMore, reOfficCache, reTab, rlNavigationPage, binding_scenicChangeView,
          scrollDownLayout, tabTitle, tvCacheCurrent, tvCacheSize, tvCancelLineDelay, tvChangeSpeed,
          tvGuideTitle, tvMenuContent, tvPlayingScenicName, tvRenovate, xreFloor);
    }
    // Reached only through a break, so id is the first id in lookup order whose view was absent;
    // getResourceName turns that integer into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends here, which is why a binding returned from bind never holds a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
