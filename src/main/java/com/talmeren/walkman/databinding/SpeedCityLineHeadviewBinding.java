/*
 * Binds the speed city line header layout into one object that holds twelve typed child views.
 * Those views are a card, a rounded image, three LinearLayouts, a RelativeLayout, a RecyclerView
 * and five TextViews. The inflate overloads create the tree and pass its root to bind. bind
 * resolves the children one by one in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first ID it could not find.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

/**
 * Instances come only from bind, since the constructor is private, and they are immutable: every
 * field is final and set once.
 */
public final class SpeedCityLineHeadviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardSpeedCityLine;

  /**
   * Typed as the project's RoundImageView, so the view with this ID in the layout must be of that
   * class.
   */
  @NonNull
  public final RoundImageView imSpeedCityLine;

  @NonNull
  public final LinearLayout linSpeedCityDay;

  @NonNull
  public final LinearLayout linSpeedCityGood;

  @NonNull
  public final LinearLayout linSpeedCityPrice;

  @NonNull
  public final RelativeLayout reSpeedCityLinePl;

  /**
   * Only the RecyclerView reference is held; any adapter or layout manager is left for the caller
   * to set.
   */
  @NonNull
  public final RecyclerView speedCityLineScenicList;

  @NonNull
  public final TextView tvSpeedCityLineSubmit;

  @NonNull
  public final TextView tvSpeedCityLineTd;

  @NonNull
  public final TextView tvSpeedLineDay;

  @NonNull
  public final TextView tvSpeedLineGood;

  @NonNull
  public final TextView tvSpeedLinePrice;

  /**
   * Receives views that bind has already checked to be non-null; nothing here validates them
   * again.
   */
  private SpeedCityLineHeadviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardSpeedCityLine, @NonNull RoundImageView imSpeedCityLine,
      @NonNull LinearLayout linSpeedCityDay, @NonNull LinearLayout linSpeedCityGood,
      @NonNull LinearLayout linSpeedCityPrice, @NonNull RelativeLayout reSpeedCityLinePl,
      @NonNull RecyclerView speedCityLineScenicList, @NonNull TextView tvSpeedCityLineSubmit,
      @NonNull TextView tvSpeedCityLineTd, @NonNull TextView tvSpeedLineDay,
      @NonNull TextView tvSpeedLineGood, @NonNull TextView tvSpeedLinePrice) {
    this.rootView = rootView;
    this.cardSpeedCityLine = cardSpeedCityLine;
    this.imSpeedCityLine = imSpeedCityLine;
    this.linSpeedCityDay = linSpeedCityDay;
    this.linSpeedCityGood = linSpeedCityGood;
    this.linSpeedCityPrice = linSpeedCityPrice;
    this.reSpeedCityLinePl = reSpeedCityLinePl;
    this.speedCityLineScenicList = speedCityLineScenicList;
    this.tvSpeedCityLineSubmit = tvSpeedCityLineSubmit;
    this.tvSpeedCityLineTd = tvSpeedCityLineTd;
    this.tvSpeedLineDay = tvSpeedLineDay;
    this.tvSpeedLineGood = tvSpeedLineGood;
    this.tvSpeedLinePrice = tvSpeedLinePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedCityLineHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false, so the header is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedCityLineHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind. The parent, when
    // given, only shapes layout params, and the add below runs only when asked for. That add
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.speed_city_line_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedCityLineHeadviewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break it names the missing view.
    int id;
    missingId: {
      // The twelve lookups run in the same order as the fields, and the first miss breaks out. For
      // example, if lin_speed_city_good is absent, the price, list and text views after it are not
      // searched.
      id = R.id.card_speed_city_line;
      CardView cardSpeedCityLine = ViewBindings.findChildViewById(rootView, id);
      if (cardSpeedCityLine == null) {
        break missingId;
      }

      id = R.id.im_speed_city_line;
      // The lookup is generic, so the result is cast to the declared type at assignment. A view
      // with this ID of another class throws ClassCastException here instead of breaking.
      RoundImageView imSpeedCityLine = ViewBindings.findChildViewById(rootView, id);
      if (imSpeedCityLine == null) {
        break missingId;
      }

      id = R.id.lin_speed_city_day;
      LinearLayout linSpeedCityDay = ViewBindings.findChildViewById(rootView, id);
      if (linSpeedCityDay == null) {
        break missingId;
      }

      id = R.id.lin_speed_city_good;
      LinearLayout linSpeedCityGood = ViewBindings.findChildViewById(rootView, id);
      if (linSpeedCityGood == null) {
        break missingId;
      }

      id = R.id.lin_speed_city_price;
      LinearLayout linSpeedCityPrice = ViewBindings.findChildViewById(rootView, id);
      if (linSpeedCityPrice == null) {
        break missingId;
      }

      id = R.id.re_speed_city_line_pl;
      RelativeLayout reSpeedCityLinePl = ViewBindings.findChildViewById(rootView, id);
      if (reSpeedCityLinePl == null) {
        break missingId;
      }

      id = R.id.speed_city_line_scenic_list;
      // A RecyclerView found here is only referenced; binding does not change its state.
      RecyclerView speedCityLineScenicList = ViewBindings.findChildViewById(rootView, id);
      if (speedCityLineScenicList == null) {
        break missingId;
      }

      id = R.id.tv_speed_city_line_submit;
      TextView tvSpeedCityLineSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedCityLineSubmit == null) {
        break missingId;
      }

      id = R.id.tv_speed_city_line_td;
      TextView tvSpeedCityLineTd = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedCityLineTd == null) {
        break missingId;
      }

      id = R.id.tv_speed_line_day;
      TextView tvSpeedLineDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLineDay == null) {
        break missingId;
      }

      id = R.id.tv_speed_line_good;
      TextView tvSpeedLineGood = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLineGood == null) {
        break missingId;
      }

      id = R.id.tv_speed_line_price;
      TextView tvSpeedLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLinePrice == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The root is cast to
      // RelativeLayout, which fails with ClassCastException if the layout's root is another type.
      return new SpeedCityLineHeadviewBinding((RelativeLayout) rootView, cardSpeedCityLine,
          imSpeedCityLine, linSpeedCityDay, linSpeedCityGood, linSpeedCityPrice, reSpeedCityLinePl,
          speedCityLineScenicList, tvSpeedCityLineSubmit, tvSpeedCityLineTd, tvSpeedLineDay,
          tvSpeedLineGood, tvSpeedLinePrice);
    }
    // Only a break from the labelled block reaches this line. getResourceName turns the stored
    // numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
