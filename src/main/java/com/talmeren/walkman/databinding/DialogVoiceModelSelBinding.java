/*
 * Gives typed access to the voice-model selection dialog's layout and its ten required child
 * views. The inflate methods build the view tree and pass its root to bind. bind can also be
 * called directly on a tree that is already inflated. It looks up every child by id and then
 * either builds the binding or throws, naming the first view it could not find. All references are
 * final and set once, so a binding always matches the tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogVoiceModelSelBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imSel;

  @NonNull
  public final ImageView imSel2;

  @NonNull
  public final RelativeLayout reModelOne;

  @NonNull
  public final RelativeLayout reModelTwo;

  @NonNull
  public final TextView tvJhmodelContent;

  @NonNull
  public final TextView tvJhmodelStr;

  @NonNull
  public final TextView tvJjmodelContent;

  @NonNull
  public final TextView tvJjmodelStr;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded,
   * and each argument is therefore non-null.
   */
  private DialogVoiceModelSelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imClose,
      @NonNull ImageView imSel, @NonNull ImageView imSel2, @NonNull RelativeLayout reModelOne,
      @NonNull RelativeLayout reModelTwo, @NonNull TextView tvJhmodelContent,
      @NonNull TextView tvJhmodelStr, @NonNull TextView tvJjmodelContent,
      @NonNull TextView tvJjmodelStr, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.imSel = imSel;
    this.imSel2 = imSel2;
    this.reModelOne = reModelOne;
    this.reModelTwo = reModelTwo;
    this.tvJhmodelContent = tvJhmodelContent;
    this.tvJhmodelStr = tvJhmodelStr;
    this.tvJjmodelContent = tvJjmodelContent;
    this.tvJjmodelStr = tvJjmodelStr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceModelSelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceModelSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, while attaching stays under this method's control. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_voice_model_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceModelSelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order written and stop at the first failure, so later ids are never
    // checked. For example, with both im_sel2 and tv_title absent, the message names only im_sel2.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_sel;
      ImageView imSel = ViewBindings.findChildViewById(rootView, id);
      if (imSel == null) {
        break missingId;
      }

      id = R.id.im_sel2;
      ImageView imSel2 = ViewBindings.findChildViewById(rootView, id);
      if (imSel2 == null) {
        break missingId;
      }

      id = R.id.re_model_one;
      RelativeLayout reModelOne = ViewBindings.findChildViewById(rootView, id);
      if (reModelOne == null) {
        break missingId;
      }

      id = R.id.re_model_two;
      RelativeLayout reModelTwo = ViewBindings.findChildViewById(rootView, id);
      if (reModelTwo == null) {
        break missingId;
      }

      id = R.id.tv_jhmodel_content;
      TextView tvJhmodelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvJhmodelContent == null) {
        break missingId;
      }

      id = R.id.tv_jhmodel_str;
      TextView tvJhmodelStr = ViewBindings.findChildViewById(rootView, id);
      if (tvJhmodelStr == null) {
        break missingId;
      }

      id = R.id.tv_jjmodel_content;
      TextView tvJjmodelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvJjmodelContent == null) {
        break missingId;
      }

      id = R.id.tv_jjmodel_str;
      TextView tvJjmodelStr = ViewBindings.findChildViewById(rootView, id);
      if (tvJjmodelStr == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups returned views.
      return new DialogVoiceModelSelBinding((RelativeLayout) rootView, imClose, imSel, imSel2,
          reModelOne, reModelTwo, tvJhmodelContent, tvJhmodelStr, tvJjmodelContent, tvJjmodelStr,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as written in the layout rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
