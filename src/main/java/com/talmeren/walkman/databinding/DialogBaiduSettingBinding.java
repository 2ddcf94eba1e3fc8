/*
 * Binds the dialog_baidu_setting layout: a RelativeLayout root with fourteen required children.
 * These are six CardViews, one ImageView, one SeekBar and six TextViews. Both inflate overloads
 * inflate the layout without attaching, optionally add it to the parent, and pass it to bind. bind
 * walks a fixed list of IDs, stops at the first one it cannot find, and throws with that ID's
 * name. When every lookup succeeds, it passes all fourteen views to the private constructor, so
 * every public field of a returned binding is non-null. The fields are final, so a binding
 * reflects the views of the tree it was bound to and never changes.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogBaiduSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five card fields below share the CardView type, so nothing in the types tells one from
   * another; only the ID each was found under does.
   */
  @NonNull
  public final CardView cardDayModeAuto;

  @NonNull
  public final CardView cardDayModeLight;

  @NonNull
  public final CardView cardDayModeNight;

  @NonNull
  public final CardView cardGuideViewMode2d;

  @NonNull
  public final CardView cardGuideViewMode3d;

  @NonNull
  public final CardView cardMusic;

  @NonNull
  public final ImageView imClose;

  /**
   * The one SeekBar in the layout; bind requires a view of that type under R.id.other_music_seek.
   */
  @NonNull
  public final SeekBar otherMusicSeek;

  @NonNull
  public final TextView tvDayModeAuto;

  @NonNull
  public final TextView tvDayModeLight;

  @NonNull
  public final TextView tvDayModeNight;

  @NonNull
  public final TextView tvGuideViewMode2d;

  @NonNull
  public final TextView tvGuideViewMode3d;

  @NonNull
  public final TextView tvMusicSwitch;

  /**
   * Several parameters share a type, six CardView and six TextView. Swapping two arguments of the
   * same type at the call in bind would still compile, so the order here must match that call
   * exactly.
   */
  private DialogBaiduSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardDayModeAuto, @NonNull CardView cardDayModeLight,
      @NonNull CardView cardDayModeNight, @NonNull CardView cardGuideViewMode2d,
      @NonNull CardView cardGuideViewMode3d, @NonNull CardView cardMusic,
      @NonNull ImageView imClose, @NonNull SeekBar otherMusicSeek,
      @NonNull TextView tvDayModeAuto, @NonNull TextView tvDayModeLight,
      @NonNull TextView tvDayModeNight, @NonNull TextView tvGuideViewMode2d,
      @NonNull TextView tvGuideViewMode3d, @NonNull TextView tvMusicSwitch) {
    this.rootView = rootView;
    this.cardDayModeAuto = cardDayModeAuto;
    this.cardDayModeLight = cardDayModeLight;
    this.cardDayModeNight = cardDayModeNight;
    this.cardGuideViewMode2d = cardGuideViewMode2d;
    this.cardGuideViewMode3d = cardGuideViewMode3d;
    this.cardMusic = cardMusic;
    this.imClose = imClose;
    this.otherMusicSeek = otherMusicSeek;
    this.tvDayModeAuto = tvDayModeAuto;
    this.tvDayModeLight = tvDayModeLight;
    this.tvDayModeNight = tvDayModeNight;
    this.tvGuideViewMode2d = tvGuideViewMode2d;
    this.tvGuideViewMode3d = tvGuideViewMode3d;
    this.tvMusicSwitch = tvMusicSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaiduSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaiduSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout
    // parameters. The optional add below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_baidu_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaiduSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // There are fourteen lookups in this order: the six cards, im_close, other_music_seek, then
    // the six TextViews. For example, if card_music were missing, the five cards before it would
    // be found, the break would leave id as R.id.card_music, and the rest would never be searched.
    missingId: {
      id = R.id.card_day_mode_auto;
      CardView cardDayModeAuto = ViewBindings.findChildViewById(rootView, id);
      if (cardDayModeAuto == null) {
        break missingId;
      }

      id = R.id.card_day_mode_light;
      CardView cardDayModeLight = ViewBindings.findChildViewById(rootView, id);
      if (cardDayModeLight == null) {
        break missingId;
      }

      id = R.id.card_day_mode_night;
      CardView cardDayModeNight = ViewBindings.findChildViewById(rootView, id);
      if (cardDayModeNight == null) {
        break missingId;
      }

      id = R.id.card_guide_view_mode_2d;
      CardView cardGuideViewMode2d = ViewBindings.findChildViewById(rootView, id);
      if (cardGuideViewMode2d == null) {
        break missingId;
      }

      id = R.id.card_guide_view_mode_3d;
      CardView cardGuideViewMode3d = ViewBindings.findChildViewById(rootView, id);
      if (cardGuideViewMode3d == null) {
        break missingId;
      }

      id = R.id.card_music;
      CardView cardMusic = ViewBindings.findChildViewById(rootView, id);
      if (cardMusic == null) {
        break missingId;
      }

      id = R.id.im_close;
      // findChildViewById returns a generic view type that is cast at this assignment. A view
      // found under im_close that is not an ImageView fails here with a ClassCastException rather
      // than being reported as missing.
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.other_music_seek;
      SeekBar otherMusicSeek = ViewBindings.findChildViewById(rootView, id);
      if (otherMusicSeek == null) {
        break missingId;
      }

      id = R.id.tv_day_mode_auto;
      TextView tvDayModeAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvDayModeAuto == null) {
        break missingId;
      }

      id = R.id.tv_day_mode_light;
      TextView tvDayModeLight = ViewBindings.findChildViewById(rootView, id);
      if (tvDayModeLight == null) {
        break missingId;
      }

      id = R.id.tv_day_mode_night;
      TextView tvDayModeNight = ViewBindings.findChildViewById(rootView, id);
      if (tvDayModeNight == null) {
        break missingId;
      }

      id = R.id.tv_guide_view_mode_2d;
      TextView tvGuideViewMode2d = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideViewMode2d == null) {
        break missingId;
      }

      id = R.id.tv_guide_view_mode_3d;
      TextView tvGuideViewMode3d = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideViewMode3d == null) {
        break missingId;
      }

      id = R.id.tv_music_switch;
      TextView tvMusicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicSwitch == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast requires the inflated root to
      // be a RelativeLayout, or a ClassCastException is thrown after all fourteen lookups have
      // passed.
      return new DialogBaiduSettingBinding((RelativeLayout) rootView, cardDayModeAuto,
          cardDayModeLight, cardDayModeNight, cardGuideViewMode2d, cardGuideViewMode3d, cardMusic,
          imClose, otherMusicSeek, tvDayModeAuto, tvDayModeLight, tvDayModeNight, tvGuideViewMode2d,
          tvGuideViewMode3d, tvMusicSwitch);
    }
    // The break leaves id set to the absent view's ID, which getResourceName turns into
    // package:id/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
