/*
 * Binds the R.layout.activity_evaluation_intor layout, whose root is a LinearLayout. inflate
 * creates the tree and calls bind, which looks up two required children, linBack and recycleIntor,
 * in that order. It either returns a binding with both fields set or throws with the resource name
 * of the first child that was not found.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class ActivityEvaluationIntorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final PullRecyclerView recycleIntor;

  /**
   * Private, so bind is the only caller and both fields are always non-null views.
   */
  private ActivityEvaluationIntorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linBack, @NonNull PullRecyclerView recycleIntor) {
    this.rootView = rootView;
    this.linBack = linBack;
    this.recycleIntor = recycleIntor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluationIntorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationIntorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. Attaching happens below only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_evaluation_intor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluationIntorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If lin_back is absent, the break skips the recycle_intor lookup as well, and the error names
    // lin_back.
    missingId: {
      id = R.id.lin_back;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      id = R.id.recycle_intor;
      PullRecyclerView recycleIntor = ViewBindings.findChildViewById(rootView, id);
      if (recycleIntor == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityEvaluationIntorBinding((LinearLayout) rootView, linBack, recycleIntor);
    }
    // Reached only through a break. getResourceName turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
