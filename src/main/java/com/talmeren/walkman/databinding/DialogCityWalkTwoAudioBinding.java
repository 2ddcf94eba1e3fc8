/*
 * Gives typed access to the dialog_city_walk_two_audio layout, whose root and sixteen children
 * become final fields. Three of those children are RecyclerViews, four are ImageViews, five are
 * TextViews, and four are other views. Callers inflate through either inflate method or bind an
 * existing tree; both paths meet in bind. bind resolves every child by ID before the private
 * constructor runs, so no field is ever null. The object caches these references and has no other
 * behaviour.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class DialogCityWalkTwoAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's CircleImageView, so the audio_im element in the layout must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView audioIm;

  @NonNull
  public final RecyclerView audioMoreList;

  @NonNull
  public final ImageView audioNext;

  @NonNull
  public final ImageView audioPlay;

  @NonNull
  public final ImageView audioPre;

  @NonNull
  public final RecyclerView audioTabList;

  @NonNull
  public final RecyclerView audioTopList;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final LinearLayout linDt;

  @NonNull
  public final RelativeLayout reAudioControl;

  @NonNull
  public final RelativeLayout reTopView;

  @NonNull
  public final TextView tvAudioMore;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvAudioStatue;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind's final return. Because of that, every parameter is known
   * to be non-null. The call passes them by position, so with three RecyclerView and four
   * ImageView parameters, a reordering here must be copied there or fields are swapped without a
   * compile error.
   */
  private DialogCityWalkTwoAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView audioIm, @NonNull RecyclerView audioMoreList,
      @NonNull ImageView audioNext, @NonNull ImageView audioPlay, @NonNull ImageView audioPre,
      @NonNull RecyclerView audioTabList, @NonNull RecyclerView audioTopList,
      @NonNull ImageView imClose, @NonNull LinearLayout linDt,
      @NonNull RelativeLayout reAudioControl, @NonNull RelativeLayout reTopView,
      @NonNull TextView tvAudioMore, @NonNull TextView tvAudioName, @NonNull TextView tvAudioStatue,
      @NonNull TextView tvAudioTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audioIm = audioIm;
    this.audioMoreList = audioMoreList;
    this.audioNext = audioNext;
    this.audioPlay = audioPlay;
    this.audioPre = audioPre;
    this.audioTabList = audioTabList;
    this.audioTopList = audioTopList;
    this.imClose = imClose;
    this.linDt = linDt;
    this.reAudioControl = reAudioControl;
    this.reTopView = reTopView;
    this.tvAudioMore = tvAudioMore;
    this.tvAudioName = tvAudioName;
    this.tvAudioStatue = tvAudioStatue;
    this.tvAudioTitle = tvAudioTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, the view to add to whatever container shows this content.
    return rootView;
  }

  @NonNull
  public static DialogCityWalkTwoAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ width, height and margins from XML are not applied
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityWalkTwoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false yields layout params from parent and still
    // returns the layout's own root. That root is what bind must receive to find the children and
    // to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_city_walk_two_audio, parent, false);
    if (attachToParent) {
      // parent is marked nullable but must be non-null on this path, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityWalkTwoAudioBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A null result at any step breaks out of the labelled block with id left on the ID that was
    // not found. Steps run in alphabetical order of ID names, from audio_im to tv_title. If
    // audio_play and tv_title were both missing, audio_im through audio_next would succeed and
    // only audio_play would be reported. IDs such as im_close and re_top_view are shared with
    // other layouts, but the search covers only rootView's tree, so those other layouts do not
    // interfere.
    missingId: {
      id = R.id.audio_im;
      CircleImageView audioIm = ViewBindings.findChildViewById(rootView, id);
      if (audioIm == null) {
        break missingId;
      }

      id = R.id.audio_more_list;
      RecyclerView audioMoreList = ViewBindings.findChildViewById(rootView, id);
      if (audioMoreList == null) {
        break missingId;
      }

      id = R.id.audio_next;
      ImageView audioNext = ViewBindings.findChildViewById(rootView, id);
      if (audioNext == null) {
        break missingId;
      }

      id = R.id.audio_play;
      ImageView audioPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioPlay == null) {
        break missingId;
      }

      id = R.id.audio_pre;
      ImageView audioPre = ViewBindings.findChildViewById(rootView, id);
      if (audioPre == null) {
        break missingId;
      }

      id = R.id.audio_tab_list;
      RecyclerView audioTabList = ViewBindings.findChildViewById(rootView, id);
      if (audioTabList == null) {
        break missingId;
      }

      id = R.id.audio_top_list;
      RecyclerView audioTopList = ViewBindings.findChildViewById(rootView, id);
      if (audioTopList == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.lin_dt;
      LinearLayout linDt = ViewBindings.findChildViewById(rootView, id);
      if (linDt == null) {
        break missingId;
      }

      id = R.id.re_audio_control;
      RelativeLayout reAudioControl = ViewBindings.findChildViewById(rootView, id);
      if (reAudioControl == null) {
        break missingId;
      }

      id = R.id.re_top_view;
      RelativeLayout reTopView = ViewBindings.findChildViewById(rootView, id);
      if (reTopView == null) {
        break missingId;
      }

      id = R.id.tv_audio_more;
      TextView tvAudioMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioMore == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_audio_statue;
      TextView tvAudioStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioStatue == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails only here, after all sixteen children were
      // found.
      return new DialogCityWalkTwoAudioBinding((RelativeLayout) rootView, audioIm, audioMoreList,
          audioNext, audioPlay, audioPre, audioTabList, audioTopList, imClose, linDt,
          reAudioControl, reTopView, tvAudioMore, tvAudioName, tvAudioStatue, tvAudioTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means bind never returns null or a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
