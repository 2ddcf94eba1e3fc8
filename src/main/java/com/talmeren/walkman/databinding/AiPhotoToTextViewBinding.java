/*
 * Places the content of ai_photo_to_text_view into a caller's container and exposes seven of its
 * views: an add action, a scroll view, a rounded image, an empty-state text, a result panel and
 * two result texts. inflate adds the content to parent and then binds against parent, so getRoot
 * returns that container. bind resolves each id in turn and throws a NullPointerException with the
 * resource name of the first one missing.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class AiPhotoToTextViewBinding implements ViewBinding {
  /**
   * Plain View because the root is the caller's container, whatever its class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView aiAddPhoto;

  @NonNull
  public final NestedScrollView aiNesPhoto;

  @NonNull
  public final RoundImageView aiPhotoIm;

  @NonNull
  public final TextView aiPhotoToTextEmpty;

  @NonNull
  public final LinearLayout linPhotoIdentify;

  @NonNull
  public final TextView tvAiPhotoCopy;

  @NonNull
  public final TextView tvAiPhotoIdentifyText;

  private AiPhotoToTextViewBinding(@NonNull View rootView, @NonNull TextView aiAddPhoto,
      @NonNull NestedScrollView aiNesPhoto, @NonNull RoundImageView aiPhotoIm,
      @NonNull TextView aiPhotoToTextEmpty, @NonNull LinearLayout linPhotoIdentify,
      @NonNull TextView tvAiPhotoCopy, @NonNull TextView tvAiPhotoIdentifyText) {
    this.rootView = rootView;
    this.aiAddPhoto = aiAddPhoto;
    this.aiNesPhoto = aiNesPhoto;
    this.aiPhotoIm = aiPhotoIm;
    this.aiPhotoToTextEmpty = aiPhotoToTextEmpty;
    this.linPhotoIdentify = linPhotoIdentify;
    this.tvAiPhotoCopy = tvAiPhotoCopy;
    this.tvAiPhotoIdentifyText = tvAiPhotoIdentifyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent, since the content has no root of its own to return; a null parent
   * throws with the message "parent" before any inflation.
   */
  @NonNull
  public static AiPhotoToTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent at once.
    inflater.inflate(R.layout.ai_photo_to_text_view, parent);
    // Lookups then run against parent, so any earlier children of parent with a matching id could
    // be found first.
    return bind(parent);
  }

  @NonNull
  public static AiPhotoToTextViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Traced case: if the first four views exist but lin_photo_identify does not, id ends as
    // R.id.lin_photo_identify and no later lookup runs.
    missingId: {
      id = R.id.ai_add_photo;
      TextView aiAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (aiAddPhoto == null) {
        break missingId;
      }

      id = R.id.ai_nes_photo;
      NestedScrollView aiNesPhoto = ViewBindings.findChildViewById(rootView, id);
      if (aiNesPhoto == null) {
        break missingId;
      }

      id = R.id.ai_photo_im;
      RoundImageView aiPhotoIm = ViewBindings.findChildViewById(rootView, id);
      if (aiPhotoIm == null) {
        break missingId;
      }

      id = R.id.ai_photo_to_text_empty;
      TextView aiPhotoToTextEmpty = ViewBindings.findChildViewById(rootView, id);
      if (aiPhotoToTextEmpty == null) {
        break missingId;
      }

      id = R.id.lin_photo_identify;
      LinearLayout linPhotoIdentify = ViewBindings.findChildViewById(rootView, id);
      if (linPhotoIdentify == null) {
        break missingId;
      }

      id = R.id.tv_ai_photo_copy;
      TextView tvAiPhotoCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPhotoCopy == null) {
        break missingId;
      }

      id = R.id.tv_ai_photo_identify_text;
      TextView tvAiPhotoIdentifyText = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPhotoIdentifyText == null) {
        break missingId;
      }

      // All seven references are non-null here, so the @NonNull fields hold once the object
      // exists.
      return new AiPhotoToTextViewBinding(rootView, aiAddPhoto, aiNesPhoto, aiPhotoIm,
          aiPhotoToTextEmpty, linPhotoIdentify, tvAiPhotoCopy, tvAiPhotoIdentifyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
