/*
 * Binds the ai_sim_pop layout, a FrameLayout root holding a single RecyclerView exposed as
 * listAiSim. inflate builds the tree and passes it to bind. bind returns the binding, or throws a
 * NullPointerException naming list_ai_sim if the list is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * The binding holds only the root and its single list.
 */
public final class AiSimPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listAiSim;

  private AiSimPopBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listAiSim) {
    this.rootView = rootView;
    this.listAiSim = listAiSim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSimPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the inflater itself never attaches, it
   * only takes layout parameters from parent.
   */
  @NonNull
  public static AiSimPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_sim_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSimPopBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // With one lookup, a break can only mean list_ai_sim was not found, and that id goes into the
    // message.
    missingId: {
      id = R.id.list_ai_sim;
      RecyclerView listAiSim = ViewBindings.findChildViewById(rootView, id);
      if (listAiSim == null) {
        break missingId;
      }

      // Requires the layout's top element to be a FrameLayout, or this cast throws
      // ClassCastException.
      return new AiSimPopBinding((FrameLayout) rootView, listAiSim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
