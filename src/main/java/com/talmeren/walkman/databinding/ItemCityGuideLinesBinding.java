/*
 * Binds the three TextViews of the item_city_guide_lines layout under a LinearLayout root. inflate
 * creates the tree and hands it to bind, which looks up tv_lines, tv_lines_name and
 * tv_lines_num_days in that order. bind throws, naming the first id not found, if any of them is
 * absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemCityGuideLinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLines;

  @NonNull
  public final TextView tvLinesName;

  @NonNull
  public final TextView tvLinesNumDays;

  private ItemCityGuideLinesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLines,
      @NonNull TextView tvLinesName, @NonNull TextView tvLinesNumDays) {
    this.rootView = rootView;
    this.tvLines = tvLines;
    this.tvLinesName = tvLinesName;
    this.tvLinesNumDays = tvLinesNumDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityGuideLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityGuideLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the inflater about layout params; attaching always happens through
    // the explicit addView, and only when the flag is true.
    View root = inflater.inflate(R.layout.item_city_guide_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityGuideLinesBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so if a break occurs, the throw below reports the view
    // that was being looked up at that point.
    missingId: {
      id = R.id.tv_lines;
      TextView tvLines = ViewBindings.findChildViewById(rootView, id);
      if (tvLines == null) {
        break missingId;
      }

      id = R.id.tv_lines_name;
      TextView tvLinesName = ViewBindings.findChildViewById(rootView, id);
      if (tvLinesName == null) {
        break missingId;
      }

      id = R.id.tv_lines_num_days;
      TextView tvLinesNumDays = ViewBindings.findChildViewById(rootView, id);
      if (tvLinesNumDays == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the three lookups succeed; a root of another type
      // then fails with a ClassCastException.
      return new ItemCityGuideLinesBinding((LinearLayout) rootView, tvLines, tvLinesName,
          tvLinesNumDays);
    }
    // The name of the missing id is joined to the message text, so the failure points at a
    // specific view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
