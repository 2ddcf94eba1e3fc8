/*
 * Holds typed references to the views of the item_order layout, so callers use fields instead of
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind; a
 * caller can also hand bind a root it inflated elsewhere. bind looks up twenty-five descendant
 * views in a fixed order and throws at the first one absent. When all are found, it casts the root
 * and passes everything to the private constructor. The resulting instance never changes its
 * references.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class ItemOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor, and none can be null,
   * because bind aborts before construction if any view is absent.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icEyeGuonei;

  @NonNull
  public final ImageView icEyeHaiwai;

  @NonNull
  public final ImageView ivHistorical;

  @NonNull
  public final ImageView ivHistoricalHaiwai;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout linNums;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llLevelHaiwai;

  @NonNull
  public final LinearLayout llOrderInfoGuonei;

  @NonNull
  public final LinearLayout llOrderInfoHaiwai;

  @NonNull
  public final LinearLayout llOrderItem;

  @NonNull
  public final RelativeLayout reImg;

  @NonNull
  public final RelativeLayout specialScenicLock;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvBrowseAmount;

  @NonNull
  public final TextView tvBrowseAmountHaiwai;

  @NonNull
  public final TextView tvCityHaiwai;

  @NonNull
  public final TextView tvScenicLevel;

  @NonNull
  public final TextView tvScenicLevelHaiwai;

  @NonNull
  public final TextView tvScenicName;

  @NonNull
  public final TextView tvScenicType;

  @NonNull
  public final TextView tvScenicTypeHaiwai;

  @NonNull
  public final TextView tvScenicUnlock;

  /**
   * Private so that instances come only from bind, which has already checked every argument. The
   * parameter order must match the argument list in bind: many parameters share a type, so a
   * swapped pair would still compile and bind the wrong views.
   */
  private ItemOrderBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView icEyeGuonei, @NonNull ImageView icEyeHaiwai,
      @NonNull ImageView ivHistorical, @NonNull ImageView ivHistoricalHaiwai,
      @NonNull ImageView ivImg, @NonNull ImageView ivPlay, @NonNull LinearLayout linNums,
      @NonNull LinearLayout llLevel, @NonNull LinearLayout llLevelHaiwai,
      @NonNull LinearLayout llOrderInfoGuonei, @NonNull LinearLayout llOrderInfoHaiwai,
      @NonNull LinearLayout llOrderItem, @NonNull RelativeLayout reImg,
      @NonNull RelativeLayout specialScenicLock, @NonNull TextView tvAudioNum,
      @NonNull TextView tvBrowseAmount, @NonNull TextView tvBrowseAmountHaiwai,
      @NonNull TextView tvCityHaiwai, @NonNull TextView tvScenicLevel,
      @NonNull TextView tvScenicLevelHaiwai, @NonNull TextView tvScenicName,
      @NonNull TextView tvScenicType, @NonNull TextView tvScenicTypeHaiwai,
      @NonNull TextView tvScenicUnlock) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icEyeGuonei = icEyeGuonei;
    this.icEyeHaiwai = icEyeHaiwai;
    this.ivHistorical = ivHistorical;
    this.ivHistoricalHaiwai = ivHistoricalHaiwai;
    this.ivImg = ivImg;
    this.ivPlay = ivPlay;
    this.linNums = linNums;
    this.llLevel = llLevel;
    this.llLevelHaiwai = llLevelHaiwai;
    this.llOrderInfoGuonei = llOrderInfoGuonei;
    this.llOrderInfoHaiwai = llOrderInfoHaiwai;
    this.llOrderItem = llOrderItem;
    this.reImg = reImg;
    this.specialScenicLock = specialScenicLock;
    this.tvAudioNum = tvAudioNum;
    this.tvBrowseAmount = tvBrowseAmount;
    this.tvBrowseAmountHaiwai = tvBrowseAmountHaiwai;
    this.tvCityHaiwai = tvCityHaiwai;
    this.tvScenicLevel = tvScenicLevel;
    this.tvScenicLevelHaiwai = tvScenicLevelHaiwai;
    this.tvScenicName = tvScenicName;
    this.tvScenicType = tvScenicType;
    this.tvScenicTypeHaiwai = tvScenicTypeHaiwai;
    this.tvScenicUnlock = tvScenicUnlock;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's
   * layout_ attributes are not applied and nothing is attached; the caller adds the view itself.
   */
  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams. Attaching
    // happens separately below because inflate with attachToRoot true would return the parent
    // rather than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a RelativeLayout and holds every listed id among its descendants;
   * otherwise it throws rather than returning a partial binding.
   */
  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of the block, id
    // still holds the missing view's id and later lookups are skipped. For example, if only
    // tv_city_haiwai is absent, the first eighteen lookups succeed and the nineteenth breaks with
    // id equal to R.id.tv_city_haiwai.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches the root's descendants, skips the root itself, and returns null
      // when nothing matches.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ic_eye_guonei;
      ImageView icEyeGuonei = ViewBindings.findChildViewById(rootView, id);
      if (icEyeGuonei == null) {
        break missingId;
      }

      id = R.id.ic_eye_haiwai;
      ImageView icEyeHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (icEyeHaiwai == null) {
        break missingId;
      }

      id = R.id.iv_historical;
      ImageView ivHistorical = ViewBindings.findChildViewById(rootView, id);
      if (ivHistorical == null) {
        break missingId;
      }

      id = R.id.iv_historical_haiwai;
      ImageView ivHistoricalHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoricalHaiwai == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.lin_nums;
      LinearLayout linNums = ViewBindings.findChildViewById(rootView, id);
      if (linNums == null) {
        break missingId;
      }

      id = R.id.ll_Level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_Level_haiwai;
      LinearLayout llLevelHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (llLevelHaiwai == null) {
        break missingId;
      }

      id = R.id.ll_order_info_guonei;
      LinearLayout llOrderInfoGuonei = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfoGuonei == null) {
        break missingId;
      }

      id = R.id.ll_order_info_haiwai;
      LinearLayout llOrderInfoHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfoHaiwai == null) {
        break missingId;
      }

      id = R.id.ll_order_item;
      LinearLayout llOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (llOrderItem == null) {
        break missingId;
      }

      id = R.id.re_img;
      RelativeLayout reImg = ViewBindings.findChildViewById(rootView, id);
      if (reImg == null) {
        break missingId;
      }

      id = R.id.special_scenic_lock;
      RelativeLayout specialScenicLock = ViewBindings.findChildViewById(rootView, id);
      if (specialScenicLock == null) {
        break missingId;
      }

      id = R.id.tv_audioNum;
      TextView tvAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_browseAmount;
      TextView tvBrowseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseAmount == null) {
        break missingId;
      }

      id = R.id.tv_browseAmount_haiwai;
      TextView tvBrowseAmountHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseAmountHaiwai == null) {
        break missingId;
      }

      id = R.id.tv_city_haiwai;
      TextView tvCityHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (tvCityHaiwai == null) {
        break missingId;
      }

      id = R.id.tv_scenicLevel;
      TextView tvScenicLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicLevel == null) {
        break missingId;
      }

      id = R.id.tv_scenicLevel_haiwai;
      TextView tvScenicLevelHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicLevelHaiwai == null) {
        break missingId;
      }

      id = R.id.tv_scenicName;
      TextView tvScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicName == null) {
        break missingId;
      }

      id = R.id.tv_scenicType;
      TextView tvScenicType = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicType == null) {
        break missingId;
      }

      id = R.id.tv_scenicType_haiwai;
      TextView tvScenicTypeHaiwai = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicTypeHaiwai == null) {
        break missingId;
      }

      id = R.id.tv_scenic_unlock;
      TextView tvScenicUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicUnlock == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a layout whose root is not a
      // RelativeLayout fails here with ClassCastException, not with the missing-view message.
      return new ItemOrderBinding((RelativeLayout) rootView, cardView, icEyeGuonei, icEyeHaiwai,
          ivHistorical, ivHistoricalHaiwai, ivImg, ivPlay, linNums, llLevel, llLevelHaiwai,
          llOrderInfoGuonei, llOrderInfoHaiwai, llOrderItem, reImg, specialScenicLock, tvAudioNum,
          tvBrowseAmount, tvBrowseAmountHaiwai, tvCityHaiwai, tvScenicLevel, tvScenicLevelHaiwai,
          tvScenicName, tvScenicType, tvScenicTypeHaiwai, tvScenicUnlock);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so in the example above the message ends in id/tv_city_haiwai.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
