/*
 * Binds the layout_walkman_top_tab resource to typed fields: its root ConstraintLayout plus three
 * required children. Both inflate overloads end in bind, and bind can also wrap a view that was
 * inflated elsewhere. Each child is looked up once, so callers read the final fields instead of
 * calling findViewById again. If any child is absent, no binding is built and a
 * NullPointerException names the missing ID.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class LayoutWalkmanTopTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lineTab;

  @NonNull
  public final View redCircle;

  @NonNull
  public final TextView tvTabText;

  private LayoutWalkmanTopTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lineTab, @NonNull View redCircle, @NonNull TextView tvTabText) {
    this.rootView = rootView;
    this.lineTab = lineTab;
    this.redCircle = redCircle;
    this.tvTabText = tvTabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalkmanTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalkmanTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attaching false lets the inflater give the root layout params for that
    // parent while still returning the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.layout_walkman_top_tab, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalkmanTopTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.line_tab;
      ImageView lineTab = ViewBindings.findChildViewById(rootView, id);
      if (lineTab == null) {
        break missingId;
      }

      id = R.id.red_circle;
      View redCircle = ViewBindings.findChildViewById(rootView, id);
      if (redCircle == null) {
        break missingId;
      }

      id = R.id.tv_tab_text;
      TextView tvTabText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabText == null) {
        break missingId;
      }

      return new LayoutWalkmanTopTabBinding((ConstraintLayout) rootView, lineTab, redCircle,
          tvTabText);
    }
    // After a break, id holds the ID whose lookup returned null. For example, if line_tab was
    // found but red_circle was not, id is R.id.red_circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
