/*
 * Binds the activity_ai_role layout. inflate builds the tree and hands its root to bind, which
 * looks up four children by id. bind wraps them, together with the root cast to RelativeLayout, in
 * an object with public final fields. A missing id makes bind throw a NullPointerException that
 * names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

/**
 * AI聊天角色例选择页面
 */
public final class ActivityAiRoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiRoleBack;

  @NonNull
  public final RecyclerView aiRoleList;

  @NonNull
  public final TextView aiRoleSel;

  @NonNull
  public final RelativeLayout reBackTitle;

  /**
   * Private; bind calls it only after all four lookups have returned non-null.
   */
  private ActivityAiRoleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aiRoleBack,
      @NonNull RecyclerView aiRoleList, @NonNull TextView aiRoleSel,
      @NonNull RelativeLayout reBackTitle) {
    this.rootView = rootView;
    this.aiRoleBack = aiRoleBack;
    this.aiRoleList = aiRoleList;
    this.aiRoleSel = aiRoleSel;
    this.reBackTitle = reBackTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiRoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks past the return, and id then holds the missing view's id for the
    // message.
    missingId: {
      id = R.id.ai_role_back;
      ImageView aiRoleBack = ViewBindings.findChildViewById(rootView, id);
      if (aiRoleBack == null) {
        break missingId;
      }

      id = R.id.ai_role_list;
      RecyclerView aiRoleList = ViewBindings.findChildViewById(rootView, id);
      if (aiRoleList == null) {
        break missingId;
      }

      id = R.id.ai_role_sel;
      TextView aiRoleSel = ViewBindings.findChildViewById(rootView, id);
      if (aiRoleSel == null) {
        break missingId;
      }

      id = R.id.re_back_title;
      RelativeLayout reBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (reBackTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout throws
      // ClassCastException after every lookup has succeeded.
      return new ActivityAiRoleBinding((RelativeLayout) rootView, aiRoleBack, aiRoleList, aiRoleSel,
          reBackTitle);
    }
    // getResourceName gives the full resource name of the id that was not found, e.g. one ending
    // in id/ai_role_list if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
