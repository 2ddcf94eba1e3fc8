/*
 * Holds the views of one AI role row so callers can set the aiRoleHeard CircleImageView, the name,
 * content and count texts, and the aiRoleSel image by field. inflate creates the tree, bind finds
 * the five children in a fixed order, and an instance exists only if all of them are found.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

/**
 * Binding for R.layout.item_ai_role: one AI role with its avatar, name, introduction, reach and selected mark.
 */
public final class ItemAiRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView aiRoleHeard;

  @NonNull
  public final TextView aiRoleName;

  @NonNull
  public final TextView aiRoleContent;

  @NonNull
  public final TextView aiRoleCount;

  @NonNull
  public final ImageView aiRoleSel;

  private ItemAiRoleBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView aiRoleHeard, @NonNull TextView aiRoleName, @NonNull TextView aiRoleContent, @NonNull TextView aiRoleCount, @NonNull ImageView aiRoleSel) {
    this.rootView = rootView;
    this.aiRoleHeard = aiRoleHeard;
    this.aiRoleName = aiRoleName;
    this.aiRoleContent = aiRoleContent;
    this.aiRoleCount = aiRoleCount;
    this.aiRoleSel = aiRoleSel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout parameters.
    // Prefer the three-argument form when the row is placed in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. Attaching at this step would make inflate return the
    // parent, which bind would then cast and search instead of the row.
    View root = inflater.inflate(R.layout.item_ai_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_role_heard;
      // The lookup result is cast to CircleImageView on assignment. A different view class at this
      // id throws ClassCastException instead of reaching the missing-id path.
      CircleImageView aiRoleHeard = ViewBindings.findChildViewById(rootView, id);
      if (aiRoleHeard == null) {
        break missingId;
      }

      id = R.id.ai_role_name;
      TextView aiRoleName = ViewBindings.findChildViewById(rootView, id);
      if (aiRoleName == null) {
        break missingId;
      }

      id = R.id.ai_role_content;
      TextView aiRoleContent = ViewBindings.findChildViewById(rootView, id);
      if (aiRoleContent == null) {
        break missingId;
      }

      id = R.id.ai_role_count;
      TextView aiRoleCount = ViewBindings.findChildViewById(rootView, id);
      if (aiRoleCount == null) {
        break missingId;
      }

      id = R.id.ai_role_sel;
      ImageView aiRoleSel = ViewBindings.findChildViewById(rootView, id);
      if (aiRoleSel == null) {
        break missingId;
      }

      return new ItemAiRoleBinding((LinearLayout) rootView, aiRoleHeard, aiRoleName, aiRoleContent, aiRoleCount, aiRoleSel);
    }
    // For example, with only ai_role_sel absent, four lookups pass, id is R.id.ai_role_sel, and
    // getResourceName gives the package:id/ai_role_sel form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
