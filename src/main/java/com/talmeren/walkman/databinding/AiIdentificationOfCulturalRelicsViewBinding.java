/*
 * Adds the content of ai_identification_of_cultural_relics_view directly into a caller's container
 * and exposes nine of its views as typed fields. inflate attaches the content to parent and then
 * binds against parent itself, so the binding's root is that container, not a new view. bind
 * resolves the nine ids in a fixed order and throws a NullPointerException naming the first one
 * not found. The app's own widgets RoundImageView and AiLineAnimView are looked up the same way as
 * platform views.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.AiLineAnimView;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class AiIdentificationOfCulturalRelicsViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container received the content; no particular
   * layout class is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView aiAddRelics;

  @NonNull
  public final RoundImageView aiImRelics;

  @NonNull
  public final NestedScrollView aiNestRelics;

  @NonNull
  public final AiLineAnimView aiRelicsAnim;

  @NonNull
  public final LinearLayout linRelicsIdentify;

  @NonNull
  public final RelativeLayout reIdentificationOfArtifacts;

  @NonNull
  public final TextView tvAiRelicsCopy;

  @NonNull
  public final TextView tvAiRelicsIdentifyText;

  @NonNull
  public final TextView tvIdentificationTitle;

  /**
   * Private, so instances come only from bind, after all nine lookups have succeeded.
   */
  private AiIdentificationOfCulturalRelicsViewBinding(@NonNull View rootView,
      @NonNull TextView aiAddRelics, @NonNull RoundImageView aiImRelics,
      @NonNull NestedScrollView aiNestRelics, @NonNull AiLineAnimView aiRelicsAnim,
      @NonNull LinearLayout linRelicsIdentify,
      @NonNull RelativeLayout reIdentificationOfArtifacts, @NonNull TextView tvAiRelicsCopy,
      @NonNull TextView tvAiRelicsIdentifyText, @NonNull TextView tvIdentificationTitle) {
    this.rootView = rootView;
    this.aiAddRelics = aiAddRelics;
    this.aiImRelics = aiImRelics;
    this.aiNestRelics = aiNestRelics;
    this.aiRelicsAnim = aiRelicsAnim;
    this.linRelicsIdentify = linRelicsIdentify;
    this.reIdentificationOfArtifacts = reIdentificationOfArtifacts;
    this.tvAiRelicsCopy = tvAiRelicsCopy;
    this.tvAiRelicsIdentifyText = tvAiRelicsIdentifyText;
    this.tvIdentificationTitle = tvIdentificationTitle;
  }

  /**
   * Returns the container given to inflate, or the view given to bind, which can also hold views
   * it had before.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the content is added straight into it. The explicit check throws
   * with the message "parent" before inflating, instead of failing inside the inflater.
   */
  @NonNull
  public static AiIdentificationOfCulturalRelicsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to this two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.ai_identification_of_cultural_relics_view, parent);
    // bind searches parent, so the lookups also see any views parent already held. If one of those
    // shares an id, the first match in traversal order is the one bound.
    return bind(parent);
  }

  @NonNull
  public static AiIdentificationOfCulturalRelicsViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // The order runs from ai_add_relics to tv_identification_title. A break at any step skips the
    // rest, so only the first absent id reaches the message.
    missingId: {
      id = R.id.ai_add_relics;
      TextView aiAddRelics = ViewBindings.findChildViewById(rootView, id);
      if (aiAddRelics == null) {
        break missingId;
      }

      id = R.id.ai_im_relics;
      RoundImageView aiImRelics = ViewBindings.findChildViewById(rootView, id);
      if (aiImRelics == null) {
        break missingId;
      }

      id = R.id.ai_nest_relics;
      NestedScrollView aiNestRelics = ViewBindings.findChildViewById(rootView, id);
      if (aiNestRelics == null) {
        break missingId;
      }

      id = R.id.ai_relics_anim;
      // An AiLineAnimView is matched purely by id; a different view class under ai_relics_anim
      // fails with ClassCastException at this assignment.
      AiLineAnimView aiRelicsAnim = ViewBindings.findChildViewById(rootView, id);
      if (aiRelicsAnim == null) {
        break missingId;
      }

      id = R.id.lin_relics_identify;
      LinearLayout linRelicsIdentify = ViewBindings.findChildViewById(rootView, id);
      if (linRelicsIdentify == null) {
        break missingId;
      }

      id = R.id.re_identification_of_artifacts;
      RelativeLayout reIdentificationOfArtifacts = ViewBindings.findChildViewById(rootView, id);
      if (reIdentificationOfArtifacts == null) {
        break missingId;
      }

      id = R.id.tv_ai_relics_copy;
      TextView tvAiRelicsCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRelicsCopy == null) {
        break missingId;
      }

      id = R.id.tv_ai_relics_identify_text;
      TextView tvAiRelicsIdentifyText = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRelicsIdentifyText == null) {
        break missingId;
      }

      id = R.id.tv_identification_title;
      TextView tvIdentificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentificationTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any container type works as the root.
      return new AiIdentificationOfCulturalRelicsViewBinding(rootView, aiAddRelics, aiImRelics,
          aiNestRelics, aiRelicsAnim, linRelicsIdentify, reIdentificationOfArtifacts, tvAiRelicsCopy,
          tvAiRelicsIdentifyText, tvIdentificationTitle);
    }
    // getResourceName gives the package:type/entry form of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
