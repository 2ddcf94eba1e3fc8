/*
 * Gives typed access to the views of the activity_ai_connect_headset_product layout so callers
 * skip repeated ID lookups. Both inflate overloads inflate the layout detached, optionally add it
 * to a parent, and pass the root to bind; bind can also be called directly on a tree that is
 * already inflated. bind resolves all twenty child views by ID in a fixed order and throws at the
 * first absent one. The private constructor runs only after every lookup succeeds, so a returned
 * binding never has an unset field. getRoot hands back the top RelativeLayout for placing in a
 * window or parent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ActivityAiConnectHeadsetProductBinding implements ViewBinding {
  /**
   * Top view of the layout; it is private and reached through getRoot, and it is typed
   * RelativeLayout because bind casts its argument to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once by the constructor; bind throws rather than pass
   * a null, so callers can use these without null checks.
   */
  @NonNull
  public final ImageView aiDeviceChatTranslation;

  @NonNull
  public final ImageView aiDeviceFreeDialogue;

  @NonNull
  public final ImageView aiDeviceIbid;

  @NonNull
  public final ImageView aiDeviceMusicOne;

  @NonNull
  public final ImageView aiDeviceMusicTwo;

  @NonNull
  public final ImageView aiDeviceTextTranslation;

  @NonNull
  public final ImageView aiDeviceTitleStr;

  /**
   * This class attaches nothing to the list; any adapter or layout manager must be set by the
   * caller before it shows items.
   */
  @NonNull
  public final RecyclerView aiDeviceTopList;

  @NonNull
  public final ImageView aiDeviceVoiceTranslation;

  @NonNull
  public final ImageView aiFindBack;

  @NonNull
  public final ImageView aiHeadsetProductImg;

  @NonNull
  public final ImageView aiHeadsetProductView;

  /**
   * Typed as plain View because bind asks for no narrower class, so only View methods are
   * available here without a cast.
   */
  @NonNull
  public final View iconBg;

  @NonNull
  public final View mainLine;

  @NonNull
  public final RelativeLayout reConnectSuccess;

  @NonNull
  public final RelativeLayout reHeadsetConncet;

  @NonNull
  public final FrameLayout scrollbarLayout;

  @NonNull
  public final TextView tvConncetStr;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvHeadsetProductState;

  /**
   * Only bind calls this, after every lookup has succeeded, and it just stores the references in
   * parameter order; adding a view means adding a field, a parameter, an assignment and a lookup
   * in bind together.
   */
  private ActivityAiConnectHeadsetProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aiDeviceChatTranslation, @NonNull ImageView aiDeviceFreeDialogue,
      @NonNull ImageView aiDeviceIbid, @NonNull ImageView aiDeviceMusicOne,
      @NonNull ImageView aiDeviceMusicTwo, @NonNull ImageView aiDeviceTextTranslation,
      @NonNull ImageView aiDeviceTitleStr, @NonNull RecyclerView aiDeviceTopList,
      @NonNull ImageView aiDeviceVoiceTranslation, @NonNull ImageView aiFindBack,
      @NonNull ImageView aiHeadsetProductImg, @NonNull ImageView aiHeadsetProductView,
      @NonNull View iconBg, @NonNull View mainLine, @NonNull RelativeLayout reConnectSuccess,
      @NonNull RelativeLayout reHeadsetConncet, @NonNull FrameLayout scrollbarLayout,
      @NonNull TextView tvConncetStr, @NonNull TextView tvConnect,
      @NonNull TextView tvHeadsetProductState) {
    this.rootView = rootView;
    this.aiDeviceChatTranslation = aiDeviceChatTranslation;
    this.aiDeviceFreeDialogue = aiDeviceFreeDialogue;
    this.aiDeviceIbid = aiDeviceIbid;
    this.aiDeviceMusicOne = aiDeviceMusicOne;
    this.aiDeviceMusicTwo = aiDeviceMusicTwo;
    this.aiDeviceTextTranslation = aiDeviceTextTranslation;
    this.aiDeviceTitleStr = aiDeviceTitleStr;
    this.aiDeviceTopList = aiDeviceTopList;
    this.aiDeviceVoiceTranslation = aiDeviceVoiceTranslation;
    this.aiFindBack = aiFindBack;
    this.aiHeadsetProductImg = aiHeadsetProductImg;
    this.aiHeadsetProductView = aiHeadsetProductView;
    this.iconBg = iconBg;
    this.mainLine = mainLine;
    this.reConnectSuccess = reConnectSuccess;
    this.reHeadsetConncet = reHeadsetConncet;
    this.scrollbarLayout = scrollbarLayout;
    this.tvConncetStr = tvConncetStr;
    this.tvConnect = tvConnect;
    this.tvHeadsetProductState = tvHeadsetProductState;
  }

  /**
   * Returns the same RelativeLayout that bind received; since an Android view can have only one
   * parent, a caller must not add it to a second one.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout_ attributes get no parent to build layout
   * params from and the view is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityAiConnectHeadsetProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiConnectHeadsetProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return parent instead of the new root; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_ai_connect_headset_product, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout with every listed ID beneath it; otherwise
   * this throws a NullPointerException naming the first absent ID, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityAiConnectHeadsetProductBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // id is reassigned before each lookup so that it holds the failing ID when a break happens.
    // Example: if ai_device_ibid is absent, the chat translation and free dialogue lookups pass,
    // id is R.id.ai_device_ibid at the break, and only that ID is reported even if later views are
    // also missing.
    missingId: {
      id = R.id.ai_device_chat_translation;
      ImageView aiDeviceChatTranslation = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceChatTranslation == null) {
        break missingId;
      }

      id = R.id.ai_device_free_dialogue;
      ImageView aiDeviceFreeDialogue = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceFreeDialogue == null) {
        break missingId;
      }

      id = R.id.ai_device_ibid;
      ImageView aiDeviceIbid = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceIbid == null) {
        break missingId;
      }

      id = R.id.ai_device_music_one;
      ImageView aiDeviceMusicOne = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceMusicOne == null) {
        break missingId;
      }

      id = R.id.ai_device_music_two;
      ImageView aiDeviceMusicTwo = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceMusicTwo == null) {
        break missingId;
      }

      id = R.id.ai_device_text_translation;
      ImageView aiDeviceTextTranslation = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceTextTranslation == null) {
        break missingId;
      }

      id = R.id.ai_device_title_str;
      ImageView aiDeviceTitleStr = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceTitleStr == null) {
        break missingId;
      }

      id = R.id.ai_device_top_list;
      // findChildViewById is generic, so the local's type sets the cast; a view with this ID but a
      // different class fails with ClassCastException here instead of the missing-view message.
      RecyclerView aiDeviceTopList = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceTopList == null) {
        break missingId;
      }

      id = R.id.ai_device_voice_translation;
      ImageView aiDeviceVoiceTranslation = ViewBindings.findChildViewById(rootView, id);
      if (aiDeviceVoiceTranslation == null) {
        break missingId;
      }

      id = R.id.ai_find_back;
      ImageView aiFindBack = ViewBindings.findChildViewById(rootView, id);
      if (aiFindBack == null) {
        break missingId;
      }

      id = R.id.ai_headset_product_img;
      ImageView aiHeadsetProductImg = ViewBindings.findChildViewById(rootView, id);
      if (aiHeadsetProductImg == null) {
        break missingId;
      }

      id = R.id.ai_headset_product_view;
      ImageView aiHeadsetProductView = ViewBindings.findChildViewById(rootView, id);
      if (aiHeadsetProductView == null) {
        break missingId;
      }

      id = R.id.icon_bg;
      View iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.main_line;
      View mainLine = ViewBindings.findChildViewById(rootView, id);
      if (mainLine == null) {
        break missingId;
      }

      id = R.id.re_connect_success;
      RelativeLayout reConnectSuccess = ViewBindings.findChildViewById(rootView, id);
      if (reConnectSuccess == null) {
        break missingId;
      }

      id = R.id.re_headset_conncet;
      RelativeLayout reHeadsetConncet = ViewBindings.findChildViewById(rootView, id);
      if (reHeadsetConncet == null) {
        break missingId;
      }

      id = R.id.scrollbarLayout;
      FrameLayout scrollbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_conncet_str;
      TextView tvConncetStr = ViewBindings.findChildViewById(rootView, id);
      if (tvConncetStr == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_headset_product_state;
      TextView tvHeadsetProductState = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadsetProductState == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast assumes the layout's top
      // element is a RelativeLayout.
      return new ActivityAiConnectHeadsetProductBinding((RelativeLayout) rootView,
          aiDeviceChatTranslation, aiDeviceFreeDialogue, aiDeviceIbid, aiDeviceMusicOne,
          aiDeviceMusicTwo, aiDeviceTextTranslation, aiDeviceTitleStr, aiDeviceTopList,
          aiDeviceVoiceTranslation, aiFindBack, aiHeadsetProductImg, aiHeadsetProductView, iconBg,
          mainLine, reConnectSuccess, reHeadsetConncet, scrollbarLayout, tvConncetStr, tvConnect,
          tvHeadsetProductState);
    }
    // getResourceName turns the numeric ID into a full name of the form package:type/entry for the
    // message, and throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the rule that no binding exists with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
