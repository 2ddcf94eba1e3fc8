/*
 * Gives typed access to the views of the dialog_search_voice_input layout, including a PAGView
 * from the libpag library alongside image and text views. Each inflate path ends in bind. bind
 * checks the five required children in a fixed order and then either builds a binding holding all
 * of them or throws, naming the first missing id. The binding only keeps references; it sets no
 * content or listeners.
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

import org.libpag.PAGView;

public final class DialogSearchVoiceInputBinding implements ViewBinding {
  /**
   * Same object as the root passed to bind, cast to RelativeLayout; returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imSearchIcon;

  @NonNull
  public final RelativeLayout reVoiceInput;

  @NonNull
  public final TextView tvSearchVoice;

  @NonNull
  public final TextView tvSearchVoiceText;

  @NonNull
  public final PAGView waveButton;

  private DialogSearchVoiceInputBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imSearchIcon, @NonNull RelativeLayout reVoiceInput,
      @NonNull TextView tvSearchVoice, @NonNull TextView tvSearchVoiceText,
      @NonNull PAGView waveButton) {
    this.rootView = rootView;
    this.imSearchIcon = imSearchIcon;
    this.reVoiceInput = reVoiceInput;
    this.tvSearchVoice = tvSearchVoice;
    this.tvSearchVoiceText = tvSearchVoiceText;
    this.waveButton = waveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchVoiceInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchVoiceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root even when a parent is given;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_search_voice_input, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchVoiceInputBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit to the exception below.
    missingId: {
      id = R.id.im_search_icon;
      ImageView imSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (imSearchIcon == null) {
        break missingId;
      }

      id = R.id.re_voice_input;
      RelativeLayout reVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (reVoiceInput == null) {
        break missingId;
      }

      id = R.id.tv_search_voice;
      TextView tvSearchVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchVoice == null) {
        break missingId;
      }

      id = R.id.tv_search_voice_text;
      TextView tvSearchVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchVoiceText == null) {
        break missingId;
      }

      id = R.id.wave_button;
      // findChildViewById is generic, so if the view with this id is some other class, the
      // implicit cast at this assignment throws ClassCastException rather than returning null.
      PAGView waveButton = ViewBindings.findChildViewById(rootView, id);
      if (waveButton == null) {
        break missingId;
      }

      return new DialogSearchVoiceInputBinding((RelativeLayout) rootView, imSearchIcon,
          reVoiceInput, tvSearchVoice, tvSearchVoiceText, waveButton);
    }
    // If only tv_search_voice_text is missing, id still holds that id here, and the message is the
    // fixed prefix followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
