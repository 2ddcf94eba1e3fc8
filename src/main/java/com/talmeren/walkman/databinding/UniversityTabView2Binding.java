/*
 * Binds the university_tab_view2 layout, a RelativeLayout holding an ImageView tab_line and a
 * TextView tab_text, to typed public fields. inflate builds the tree and delegates to bind. bind
 * looks up both children in that order and throws on the first one missing rather than returning a
 * binding with null fields.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class UniversityTabView2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView here, while the tab_line field of UniversityTabViewBinding is a plain View,
   * so the two bindings are not interchangeable.
   */
  @NonNull
  public final ImageView tabLine;

  @NonNull
  public final TextView tabText;

  private UniversityTabView2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView tabLine,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabLine = tabLine;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversityTabView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversityTabView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.university_tab_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversityTabView2Binding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tab_line;
      ImageView tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and otherwise throws ClassCastException.
      return new UniversityTabView2Binding((RelativeLayout) rootView, tabLine, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
