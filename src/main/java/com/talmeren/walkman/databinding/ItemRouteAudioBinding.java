/*
 * Binds the item_route_audio layout, whose RelativeLayout root holds a PAGView from the libpag
 * library and two text views. The inflate overloads create the tree and pass its root to bind.
 * bind looks up the three children in turn and builds the binding only when all are present.
 * Otherwise it throws with the name of the first missing id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

import org.libpag.PAGView;

public final class ItemRouteAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemRouteAudioBinding(@NonNull RelativeLayout rootView, @NonNull PAGView pagView,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.pagView = pagView;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this method gets the item root back; with
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.item_route_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pag_view;
      // findChildViewById searches the descendants of rootView and returns null if none has the
      // id; the result is cast to PAGView on assignment.
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // If tv_name and tv_time are both missing, the error names tv_name because the earlier break
      // leaves id set to it.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast again here because the field is typed RelativeLayout, and getRoot()
      // returns it without any further check.
      return new ItemRouteAudioBinding((RelativeLayout) rootView, pagView, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
