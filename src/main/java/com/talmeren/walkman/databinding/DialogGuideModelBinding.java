/*
 * Binds the dialog_guide_model layout: a RelativeLayout root with the model_title and model_close
 * text views and the model_list RecyclerView. bind looks up model_close, model_list and
 * model_title in that order and throws on the first absent one, so a returned binding has all
 * three set.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogGuideModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView modelClose;

  @NonNull
  public final RecyclerView modelList;

  @NonNull
  public final TextView modelTitle;

  private DialogGuideModelBinding(@NonNull RelativeLayout rootView, @NonNull TextView modelClose,
      @NonNull RecyclerView modelList, @NonNull TextView modelTitle) {
    this.rootView = rootView;
    this.modelClose = modelClose;
    this.modelList = modelList;
    this.modelTitle = modelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent; addView then
    // attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guide_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideModelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.model_close;
      TextView modelClose = ViewBindings.findChildViewById(rootView, id);
      if (modelClose == null) {
        break missingId;
      }

      id = R.id.model_list;
      // Cast to RecyclerView by the assignment, so a view of another class with this ID throws
      // ClassCastException rather than the missing-view error.
      RecyclerView modelList = ViewBindings.findChildViewById(rootView, id);
      if (modelList == null) {
        break missingId;
      }

      id = R.id.model_title;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      return new DialogGuideModelBinding((RelativeLayout) rootView, modelClose, modelList,
          modelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is the lookup that failed; a layout without model_list reports id/model_list even if
    // model_title is missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
