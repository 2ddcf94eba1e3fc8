/*
 * Holds typed references to the views of the fragment_guide_audio_tab layout, whose root is a
 * LinearLayout. Either inflate overload builds the tree and passes its root to bind. bind finds
 * eight child views by id, among them a RecyclerView, before the private constructor stores them
 * in final fields. If any id is absent, bind throws and no binding is returned.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class FragmentGuideAudioTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linAll;

  @NonNull
  public final LinearLayout linBdk;

  @NonNull
  public final LinearLayout linIsguide;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager, so those must be
   * supplied by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recycleGuideTab;

  @NonNull
  public final TextView tvMarkerAll;

  @NonNull
  public final TextView tvMarkerAllNumber;

  @NonNull
  public final TextView tvMarkerBdk;

  @NonNull
  public final TextView tvMarkerBdkNumber;

  /**
   * Reachable only through bind, which passes a found, non-null view for every parameter.
   */
  private FragmentGuideAudioTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linAll,
      @NonNull LinearLayout linBdk, @NonNull LinearLayout linIsguide,
      @NonNull RecyclerView recycleGuideTab, @NonNull TextView tvMarkerAll,
      @NonNull TextView tvMarkerAllNumber, @NonNull TextView tvMarkerBdk,
      @NonNull TextView tvMarkerBdkNumber) {
    this.rootView = rootView;
    this.linAll = linAll;
    this.linBdk = linBdk;
    this.linIsguide = linIsguide;
    this.recycleGuideTab = recycleGuideTab;
    this.tvMarkerAll = tvMarkerAll;
    this.tvMarkerAllNumber = tvMarkerAllNumber;
    this.tvMarkerBdk = tvMarkerBdk;
    this.tvMarkerBdkNumber = tvMarkerBdkNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideAudioTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideAudioTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. The
    // attach, if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide_audio_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGuideAudioTabBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The first missing id in lookup order, starting with lin_all, ends the block and is the one
    // reported; later ids are not checked.
    missingId: {
      id = R.id.lin_all;
      LinearLayout linAll = ViewBindings.findChildViewById(rootView, id);
      if (linAll == null) {
        break missingId;
      }

      id = R.id.lin_bdk;
      LinearLayout linBdk = ViewBindings.findChildViewById(rootView, id);
      if (linBdk == null) {
        break missingId;
      }

      id = R.id.lin_isguide;
      LinearLayout linIsguide = ViewBindings.findChildViewById(rootView, id);
      if (linIsguide == null) {
        break missingId;
      }

      id = R.id.recycle_guide_tab;
      RecyclerView recycleGuideTab = ViewBindings.findChildViewById(rootView, id);
      if (recycleGuideTab == null) {
        break missingId;
      }

      id = R.id.tv_marker_all;
      TextView tvMarkerAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerAll == null) {
        break missingId;
      }

      id = R.id.tv_marker_all_number;
      TextView tvMarkerAllNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerAllNumber == null) {
        break missingId;
      }

      id = R.id.tv_marker_bdk;
      TextView tvMarkerBdk = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerBdk == null) {
        break missingId;
      }

      id = R.id.tv_marker_bdk_number;
      TextView tvMarkerBdkNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerBdkNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight children were found. A root of
      // another type throws ClassCastException instead of the missing-view message.
      return new FragmentGuideAudioTabBinding((LinearLayout) rootView, linAll, linBdk, linIsguide,
          recycleGuideTab, tvMarkerAll, tvMarkerAllNumber, tvMarkerBdk, tvMarkerBdkNumber);
    }
    // Converts the int id to its resource name for the exception message. When lin_bdk is absent,
    // for example, the name ends in id/lin_bdk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
