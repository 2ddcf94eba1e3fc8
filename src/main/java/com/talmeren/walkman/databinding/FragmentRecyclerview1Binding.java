/*
 * Binds the fragment_recyclerview1 layout, holding its LinearLayout root and fourteen descendant
 * views as final fields. These are eight TextViews, the app's AudioPlayView, a NestedScrollView, a
 * plain View, a nested LinearLayout, a RelativeLayout and a RecyclerView. The two inflate
 * overloads build the tree and pass it to bind, which callers may also use on a tree they already
 * have. bind checks all fourteen IDs in a fixed order and constructs the binding only if every one
 * is found; otherwise it throws naming the first absent ID.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.AudioPlayView;

public final class FragmentRecyclerview1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aSort;

  @NonNull
  public final TextView audioContent;

  @NonNull
  public final AudioPlayView audioCpntrol;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final NestedScrollView audioScroll;

  @NonNull
  public final TextView audioTitle;

  /**
   * Declared as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View detailTopView;

  @NonNull
  public final TextView distanceSort;

  @NonNull
  public final TextView hotSort;

  /**
   * Found among the root's descendants, so this is a LinearLayout nested inside the root, separate
   * from rootView.
   */
  @NonNull
  public final LinearLayout linSort;

  @NonNull
  public final RelativeLayout reTopAudio;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView synthesisSort;

  @NonNull
  public final TextView tvDetailTopText;

  /**
   * Private and called only from bind, after every lookup has succeeded. Each field is assigned
   * exactly once.
   */
  private FragmentRecyclerview1Binding(@NonNull LinearLayout rootView, @NonNull TextView aSort,
      @NonNull TextView audioContent, @NonNull AudioPlayView audioCpntrol,
      @NonNull TextView audioName, @NonNull NestedScrollView audioScroll,
      @NonNull TextView audioTitle, @NonNull View detailTopView, @NonNull TextView distanceSort,
      @NonNull TextView hotSort, @NonNull LinearLayout linSort, @NonNull RelativeLayout reTopAudio,
      @NonNull RecyclerView recyclerView, @NonNull TextView synthesisSort,
      @NonNull TextView tvDetailTopText) {
    this.rootView = rootView;
    this.aSort = aSort;
    this.audioContent = audioContent;
    this.audioCpntrol = audioCpntrol;
    this.audioName = audioName;
    this.audioScroll = audioScroll;
    this.audioTitle = audioTitle;
    this.detailTopView = detailTopView;
    this.distanceSort = distanceSort;
    this.hotSort = hotSort;
    this.linSort = linSort;
    this.reTopAudio = reTopAudio;
    this.recyclerView = recyclerView;
    this.synthesisSort = synthesisSort;
    this.tvDetailTopText = tvDetailTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerview1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added through addView below, so
    // bind runs the same way whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_recyclerview1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerview1Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the latest lookup. A break leaves it set to the first missing view's ID, and no
    // later lookups run.
    missingId: {
      id = R.id.a_sort;
      TextView aSort = ViewBindings.findChildViewById(rootView, id);
      if (aSort == null) {
        break missingId;
      }

      id = R.id.audio_content;
      TextView audioContent = ViewBindings.findChildViewById(rootView, id);
      if (audioContent == null) {
        break missingId;
      }

      id = R.id.audio_cpntrol;
      // The result is cast to AudioPlayView on assignment. A different view class under this ID
      // throws ClassCastException instead of reaching the null check.
      AudioPlayView audioCpntrol = ViewBindings.findChildViewById(rootView, id);
      if (audioCpntrol == null) {
        break missingId;
      }

      id = R.id.audio_name;
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.audio_scroll;
      NestedScrollView audioScroll = ViewBindings.findChildViewById(rootView, id);
      if (audioScroll == null) {
        break missingId;
      }

      id = R.id.audio_title;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.detail_top_view;
      // Because the declared type is View, only a null result can fail this step.
      View detailTopView = ViewBindings.findChildViewById(rootView, id);
      if (detailTopView == null) {
        break missingId;
      }

      id = R.id.distance_sort;
      TextView distanceSort = ViewBindings.findChildViewById(rootView, id);
      if (distanceSort == null) {
        break missingId;
      }

      id = R.id.hot_sort;
      TextView hotSort = ViewBindings.findChildViewById(rootView, id);
      if (hotSort == null) {
        break missingId;
      }

      id = R.id.lin_sort;
      LinearLayout linSort = ViewBindings.findChildViewById(rootView, id);
      if (linSort == null) {
        break missingId;
      }

      id = R.id.re_top_audio;
      RelativeLayout reTopAudio = ViewBindings.findChildViewById(rootView, id);
      if (reTopAudio == null) {
        break missingId;
      }

      // The search is limited to rootView's descendants, so it returns this tree's view even
      // though other layouts in this package also use recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.synthesis_sort;
      TextView synthesisSort = ViewBindings.findChildViewById(rootView, id);
      if (synthesisSort == null) {
        break missingId;
      }

      id = R.id.tv_detail_top_text;
      TextView tvDetailTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTopText == null) {
        break missingId;
      }

      // The cast expects a LinearLayout at the top of the layout. It runs only after all fourteen
      // lookups have succeeded.
      return new FragmentRecyclerview1Binding((LinearLayout) rootView, aSort, audioContent,
          audioCpntrol, audioName, audioScroll, audioTitle, detailTopView, distanceSort, hotSort,
          linSort, reTopAudio, recyclerView, synthesisSort, tvDetailTopText);
    }
    // Example: if hot_sort is the first missing ID, eight lookups succeed, the ninth breaks, and
    // the message ends with hot_sort's full resource name. lin_sort and the IDs after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
