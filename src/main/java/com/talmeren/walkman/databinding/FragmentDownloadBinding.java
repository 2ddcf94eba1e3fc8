/*
 * Binds the fragment_download layout, whose root is itself a CustomLinearLayout, so getRoot and
 * llRoot return the same object. Both inflate overloads lead to bind, which requires one
 * descendant, a PullRecyclerView. If that view is absent, bind throws a NullPointerException
 * naming its ID.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.leftslide.CustomLinearLayout;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class FragmentDownloadBinding implements ViewBinding {
  @NonNull
  private final CustomLinearLayout rootView;

  @NonNull
  public final CustomLinearLayout llRoot;

  @NonNull
  public final PullRecyclerView recycleDownload;

  private FragmentDownloadBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout llRoot, @NonNull PullRecyclerView recycleDownload) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.recycleDownload = recycleDownload;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, naming the missing ID.
    CustomLinearLayout ll_root = (CustomLinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.recycle_download;
      // The only required child; a view of another class under this ID fails this assignment with
      // a ClassCastException.
      PullRecyclerView recycleDownload = ViewBindings.findChildViewById(rootView, id);
      if (recycleDownload == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llRoot.
      return new FragmentDownloadBinding((CustomLinearLayout) rootView, ll_root, recycleDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
