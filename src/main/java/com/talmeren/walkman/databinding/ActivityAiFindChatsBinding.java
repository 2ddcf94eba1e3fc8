/*
 * Binds the activity_ai_find_chats layout to typed fields. inflate turns the layout into views,
 * optionally adds them to a parent, and hands the root to bind. bind finds the six required
 * children by ID in field order, throws a NullPointerException naming the first one absent, and
 * only then builds the instance through the private constructor. getRoot exposes the top
 * RelativeLayout.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityAiFindChatsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiFindBack;

  @NonNull
  public final RecyclerView aiFindList;

  /**
   * bind's lookup casts to AppCompatEditText, so a view under this ID of any other class fails
   * with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText aiFindView;

  @NonNull
  public final RelativeLayout reBackTitle;

  @NonNull
  public final RelativeLayout reFindView;

  @NonNull
  public final TextView tvFindEmpty;

  /**
   * Called only from bind with every reference already found, so no field here is ever null.
   */
  private ActivityAiFindChatsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aiFindBack,
      @NonNull RecyclerView aiFindList, @NonNull AppCompatEditText aiFindView,
      @NonNull RelativeLayout reBackTitle, @NonNull RelativeLayout reFindView,
      @NonNull TextView tvFindEmpty) {
    this.rootView = rootView;
    this.aiFindBack = aiFindBack;
    this.aiFindList = aiFindList;
    this.aiFindView = aiFindView;
    this.reBackTitle = reBackTitle;
    this.reFindView = reFindView;
    this.tvFindEmpty = tvFindEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiFindChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller is left to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFindChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root is returned, not parent; parent only supplies
    // layout params, and attaching requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_ai_find_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFindChatsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // If both ai_find_list and tv_find_empty were absent, id would hold R.id.ai_find_list at the
    // break and only that name would be reported.
    missingId: {
      id = R.id.ai_find_back;
      ImageView aiFindBack = ViewBindings.findChildViewById(rootView, id);
      if (aiFindBack == null) {
        break missingId;
      }

      id = R.id.ai_find_list;
      RecyclerView aiFindList = ViewBindings.findChildViewById(rootView, id);
      if (aiFindList == null) {
        break missingId;
      }

      id = R.id.ai_find_view;
      AppCompatEditText aiFindView = ViewBindings.findChildViewById(rootView, id);
      if (aiFindView == null) {
        break missingId;
      }

      id = R.id.re_back_title;
      RelativeLayout reBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (reBackTitle == null) {
        break missingId;
      }

      id = R.id.re_find_view;
      RelativeLayout reFindView = ViewBindings.findChildViewById(rootView, id);
      if (reFindView == null) {
        break missingId;
      }

      id = R.id.tv_find_empty;
      TextView tvFindEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFindEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityAiFindChatsBinding((RelativeLayout) rootView, aiFindBack, aiFindList,
          aiFindView, reBackTitle, reFindView, tvFindEmpty);
    }
    // Converts the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
