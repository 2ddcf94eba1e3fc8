/*
 * Binds the layout R.layout.activity_self_driving_list to typed view references. inflate builds
 * the view tree and hands it to bind, which looks up each required child by id, and the private
 * constructor stores the results in final public fields. An instance is only ever returned with
 * every field non-null. The root must be a RelativeLayout, because bind casts it before storing
 * it.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talmeren.walkman.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySelfDrivingListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView famLongTop;

  @NonNull
  public final ImageView famTop;

  @NonNull
  public final ImageView famTopTran;

  @NonNull
  public final TabLayout mySelDrivingTab;

  @NonNull
  public final ViewPager2 mySelDrivingViewPager;

  @NonNull
  public final ImageView mySelfDriving;

  @NonNull
  public final ImageView selfDrivingBack;

  /**
   * Private, so bind, after checking every id, is the only way an instance is created; it stores
   * the references without further checks.
   */
  private ActivitySelfDrivingListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView famLongTop, @NonNull ImageView famTop, @NonNull ImageView famTopTran,
      @NonNull TabLayout mySelDrivingTab, @NonNull ViewPager2 mySelDrivingViewPager,
      @NonNull ImageView mySelfDriving, @NonNull ImageView selfDrivingBack) {
    this.rootView = rootView;
    this.famLongTop = famLongTop;
    this.famTop = famTop;
    this.famTopTran = famTopTran;
    this.mySelDrivingTab = mySelDrivingTab;
    this.mySelDrivingViewPager = mySelDrivingViewPager;
    this.mySelfDriving = mySelfDriving;
    this.selfDrivingBack = selfDrivingBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfDrivingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached anywhere and the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfDrivingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params and
    // returns the layout's own root rather than parent. Attaching happens separately below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_self_driving_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfDrivingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. For
    // example, if fam_long_top and fam_top are found but fam_top_tran is not, the block exits at
    // the third step and the exception names fam_top_tran.
    missingId: {
      id = R.id.fam_long_top;
      ImageView famLongTop = ViewBindings.findChildViewById(rootView, id);
      if (famLongTop == null) {
        break missingId;
      }

      id = R.id.fam_top;
      ImageView famTop = ViewBindings.findChildViewById(rootView, id);
      if (famTop == null) {
        break missingId;
      }

      id = R.id.fam_top_tran;
      ImageView famTopTran = ViewBindings.findChildViewById(rootView, id);
      if (famTopTran == null) {
        break missingId;
      }

      id = R.id.my_sel_driving_tab;
      TabLayout mySelDrivingTab = ViewBindings.findChildViewById(rootView, id);
      if (mySelDrivingTab == null) {
        break missingId;
      }

      id = R.id.my_sel_driving_viewPager;
      ViewPager2 mySelDrivingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mySelDrivingViewPager == null) {
        break missingId;
      }

      id = R.id.my_self_driving;
      ImageView mySelfDriving = ViewBindings.findChildViewById(rootView, id);
      if (mySelfDriving == null) {
        break missingId;
      }

      id = R.id.self_driving_back;
      ImageView selfDrivingBack = ViewBindings.findChildViewById(rootView, id);
      if (selfDrivingBack == null) {
        break missingId;
      }

      return new ActivitySelfDrivingListBinding((RelativeLayout) rootView, famLongTop, famTop,
          famTopTran, mySelDrivingTab, mySelDrivingViewPager, mySelfDriving, selfDrivingBack);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
