/*
 * Binds the fragment_redline_overview layout, exposing a WebView, a NestedScrollView and a
 * PullRecyclerView found under its RelativeLayout root. Inflation and direct binding both end in
 * bind. bind checks the three IDs in order and throws, naming the first one that is missing.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class FragmentRedlineOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webImg;

  @NonNull
  public final NestedScrollView webSc;

  @NonNull
  public final PullRecyclerView xreRedline;

  private FragmentRedlineOverviewBinding(@NonNull RelativeLayout rootView, @NonNull WebView webImg,
      @NonNull NestedScrollView webSc, @NonNull PullRecyclerView xreRedline) {
    this.rootView = rootView;
    this.webImg = webImg;
    this.webSc = webSc;
    this.xreRedline = xreRedline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedlineOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedlineOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Whether it is attached is decided by
    // the addView below, not by the inflater.
    View root = inflater.inflate(R.layout.fragment_redline_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedlineOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run web_img, then web_sc, then xre_redline. The first null breaks out with id still
    // holding that ID.
    missingId: {
      id = R.id.web_img;
      WebView webImg = ViewBindings.findChildViewById(rootView, id);
      if (webImg == null) {
        break missingId;
      }

      id = R.id.web_sc;
      NestedScrollView webSc = ViewBindings.findChildViewById(rootView, id);
      if (webSc == null) {
        break missingId;
      }

      id = R.id.xre_redline;
      PullRecyclerView xreRedline = ViewBindings.findChildViewById(rootView, id);
      if (xreRedline == null) {
        break missingId;
      }

      // Casting rootView expects a RelativeLayout at the top of the layout. Any other type throws
      // ClassCastException.
      return new FragmentRedlineOverviewBinding((RelativeLayout) rootView, webImg, webSc, xreRedline);
    }
    // Example: if web_img resolves but web_sc does not, id equals R.id.web_sc here, so the message
    // ends with web_sc's full resource name and xre_redline is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
