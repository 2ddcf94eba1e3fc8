/*
 * Binds the fragment_recommend layout, exposing a LinearLayout, a TextView and a ViewPager2 found
 * under its ConstraintLayout root. The inflate overloads create the tree and hand it to bind. bind
 * either returns a fully populated binding or throws, naming the first missing ID.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talmeren.walkman.R;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final ViewPager2 viewpage2;

  private FragmentRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llError, @NonNull TextView tvRetry, @NonNull ViewPager2 viewpage2) {
    this.rootView = rootView;
    this.llError = llError;
    this.tvRetry = tvRetry;
    this.viewpage2 = viewpage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ll_error, then tv_retry, then viewpage2. The first null breaks out with id still
    // set to that ID.
    missingId: {
      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.viewpage2;
      ViewPager2 viewpage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpage2 == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout. Any other root
      // throws ClassCastException.
      return new FragmentRecommendBinding((ConstraintLayout) rootView, llError, tvRetry, viewpage2);
    }
    // Example: a layout without tv_retry passes the ll_error lookup and breaks at the second, so
    // the message ends with tv_retry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
