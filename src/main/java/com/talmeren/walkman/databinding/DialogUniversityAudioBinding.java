/*
 * Binds the dialog_university_audio layout, whose root is a CoordinatorLayout, to six typed child
 * views, including a RecyclerView and two container layouts. The inflate overloads create the view
 * tree and hand its root to bind. bind resolves each child by ID in declaration order and
 * constructs the holder only after all six resolve. The first ID with no matching view ends the
 * search, and its name is thrown in a NullPointerException.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogUniversityAudioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView dialogUniversityName;

  @NonNull
  public final ImageView ivPlayerIcon;

  @NonNull
  public final LinearLayout linLxplay;

  @NonNull
  public final RelativeLayout reUniversityDialog;

  @NonNull
  public final RecyclerView recycleJd;

  @NonNull
  public final ImageView universityDialogClose;

  /**
   * Reached only from bind once every lookup has succeeded, which is what makes the non-null field
   * annotations hold.
   */
  private DialogUniversityAudioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView dialogUniversityName, @NonNull ImageView ivPlayerIcon,
      @NonNull LinearLayout linLxplay, @NonNull RelativeLayout reUniversityDialog,
      @NonNull RecyclerView recycleJd, @NonNull ImageView universityDialogClose) {
    this.rootView = rootView;
    this.dialogUniversityName = dialogUniversityName;
    this.ivPlayerIcon = ivPlayerIcon;
    this.linLxplay = linLxplay;
    this.reUniversityDialog = reUniversityDialog;
    this.recycleJd = recycleJd;
    this.universityDialogClose = universityDialogClose;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUniversityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent, so no layout parameters are created for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUniversityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the root is added to it below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_university_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUniversityAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error code after the block; because id
    // is reassigned first at each step, it always names the view that failed, such as
    // iv_player_icon when dialog_university_name was found but iv_player_icon was not.
    missingId: {
      id = R.id.dialog_university_name;
      TextView dialogUniversityName = ViewBindings.findChildViewById(rootView, id);
      if (dialogUniversityName == null) {
        break missingId;
      }

      id = R.id.iv_player_icon;
      ImageView ivPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerIcon == null) {
        break missingId;
      }

      id = R.id.lin_lxplay;
      // The assignment casts the found view to LinearLayout; a view of another class under this ID
      // throws ClassCastException instead of reaching the null check.
      LinearLayout linLxplay = ViewBindings.findChildViewById(rootView, id);
      if (linLxplay == null) {
        break missingId;
      }

      id = R.id.re_university_dialog;
      RelativeLayout reUniversityDialog = ViewBindings.findChildViewById(rootView, id);
      if (reUniversityDialog == null) {
        break missingId;
      }

      id = R.id.recycle_jd;
      RecyclerView recycleJd = ViewBindings.findChildViewById(rootView, id);
      if (recycleJd == null) {
        break missingId;
      }

      id = R.id.university_dialog_close;
      ImageView universityDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (universityDialogClose == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException if bind was given a view
      // of another type.
      return new DialogUniversityAudioBinding((CoordinatorLayout) rootView, dialogUniversityName,
          ivPlayerIcon, linLxplay, reUniversityDialog, recycleJd, universityDialogClose);
    }
    // Converts the numeric ID into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
