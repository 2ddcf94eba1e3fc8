/*
 * Binds the dialog_voice_model_prompt layout to a holder for its RelativeLayout root, one
 * ImageView and four TextViews. Both inflate overloads pass the new root to bind, which resolves
 * the five IDs in order. Only after every ID resolves does it construct the holder, so the
 * holder's public fields are never null. The first ID with no view causes a NullPointerException
 * that carries its name.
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

public final class DialogVoiceModelPromptBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDqmodel;

  @NonNull
  public final TextView tvJhmodel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all five lookups have succeeded.
   */
  private DialogVoiceModelPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imClose, @NonNull TextView tvContent, @NonNull TextView tvDqmodel,
      @NonNull TextView tvJhmodel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.tvContent = tvContent;
    this.tvDqmodel = tvDqmodel;
    this.tvJhmodel = tvJhmodel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceModelPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceModelPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root and not parent; parent is
    // used only for layout parameters.
    View root = inflater.inflate(R.layout.dialog_voice_model_prompt, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceModelPromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break carries the failing ID out of the block;
    // if im_close and tv_content are found but tv_dqmodel is not, the message names tv_dqmodel and
    // the checks for tv_jhmodel and tv_title are skipped.
    missingId: {
      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dqmodel;
      TextView tvDqmodel = ViewBindings.findChildViewById(rootView, id);
      if (tvDqmodel == null) {
        break missingId;
      }

      id = R.id.tv_jhmodel;
      TextView tvJhmodel = ViewBindings.findChildViewById(rootView, id);
      if (tvJhmodel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // RelativeLayout.
      return new DialogVoiceModelPromptBinding((RelativeLayout) rootView, imClose, tvContent,
          tvDqmodel, tvJhmodel, tvTitle);
    }
    // Reached only through a break; it converts the ID into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
