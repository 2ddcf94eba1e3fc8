/*
 * Binds a tree from research_study_num whose root is a RelativeLayout and keeps a final reference
 * to its single TextView at tv_addnum. Both inflate overloads end in bind, which looks that id up
 * once and builds the object only if the view is found. If it is not found, bind throws a
 * NullPointerException naming the id, so a caller never holds a binding with tvAddnum unset.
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

public final class ResearchStudyNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found at tv_addnum; public and final, so it is read directly and never replaced.
   */
  @NonNull
  public final TextView tvAddnum;

  private ResearchStudyNumBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAddnum) {
    this.rootView = rootView;
    this.tvAddnum = tvAddnum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResearchStudyNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResearchStudyNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent's LayoutParams and keeps the returned
    // view as the layout root; attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.research_study_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResearchStudyNumBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_addnum;
      // findChildViewById searches below rootView, not rootView itself, and gives null when no
      // view has the id; a view of a class other than TextView throws ClassCastException at this
      // assignment.
      TextView tvAddnum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddnum == null) {
        break missingId;
      }

      // The root cast runs only after tv_addnum is found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ResearchStudyNumBinding((RelativeLayout) rootView, tvAddnum);
    }
    // Only reached through the break, so id is R.id.tv_addnum and the message ends in the resource
    // name, in the package:type/entry form ending id/tv_addnum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
