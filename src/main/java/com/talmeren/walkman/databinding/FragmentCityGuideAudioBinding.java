/*
 * Binds the fragment_city_guide_audio layout, a LinearLayout root holding a ViewPager2 and a
 * TabLayout. inflate builds the view and defers to bind, which finds the pager first and the tabs
 * second. A binding is returned only when both exist; otherwise the id of the first missing one
 * goes into the thrown message. Connecting the pager to the tabs is left to the code that uses the
 * binding.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talmeren.walkman.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCityGuideAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id audio_viewPager, whose mixed case must match the layout's id exactly.
   */
  @NonNull
  public final ViewPager2 audioViewPager;

  @NonNull
  public final TabLayout tabTitle;

  private FragmentCityGuideAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 audioViewPager, @NonNull TabLayout tabTitle) {
    this.rootView = rootView;
    this.audioViewPager = audioViewPager;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityGuideAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityGuideAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent, if any, only supplies layout params and the caller
    // attaches the root itself later.
    View root = inflater.inflate(R.layout.fragment_city_guide_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityGuideAudioBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checked before tabTitle, so if both views are absent the error names audio_viewPager, not
      // tab_title.
      id = R.id.audio_viewPager;
      ViewPager2 audioViewPager = ViewBindings.findChildViewById(rootView, id);
      if (audioViewPager == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Both children are non-null here; the root cast throws ClassCastException if the layout's
      // top element is not a LinearLayout.
      return new FragmentCityGuideAudioBinding((LinearLayout) rootView, audioViewPager, tabTitle);
    }
    // E.g. "Missing required view with ID: com.talmeren.walkman:id/tab_title" when only the tabs
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
