/*
 * Holds typed references to twenty-eight child views of the dialog_city_walk_content layout, plus
 * its RelativeLayout root. inflate builds the tree from that layout and passes it to bind. bind
 * resolves every id in one pass, in the order the fields are declared, and either builds the
 * binding or throws a NullPointerException naming the first id it could not find. The fields are
 * final and filled once by the private constructor, so a binding always reflects the tree it was
 * built from.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.talmeren.walkman.lding.widget.InnerNestedScrollView;
import com.talmeren.walkman.lding.widget.img.RoundImageView;

public final class DialogCityWalkContentBinding implements ViewBinding {
  /**
   * Not looked up by id: it is the view passed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout foodCard;

  @NonNull
  public final TextView foodCardText;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View iconBg;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RecyclerView imList;

  @NonNull
  public final RoundImageView imScenic;

  @NonNull
  public final LinearLayout linBu;

  @NonNull
  public final LinearLayout linLine;

  @NonNull
  public final LinearLayout linMeishi;

  @NonNull
  public final LinearLayout linNoScenic;

  /**
   * Like iconBg, typed as View, so the lookup accepts any view class for main_line.
   */
  @NonNull
  public final View mainLine;

  /**
   * The ids in R.id are app-wide ints shared with other layouts that use nest_view, but each
   * lookup is confined to this binding's own tree.
   */
  @NonNull
  public final InnerNestedScrollView nestView;

  @NonNull
  public final RelativeLayout reRecommendFood;

  @NonNull
  public final RelativeLayout reScenicView;

  @NonNull
  public final RelativeLayout reTopView;

  @NonNull
  public final FrameLayout scrollbarLayout;

  @NonNull
  public final CardView toGuide;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvScenicName;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root and every child in field order; only bind calls it, after each lookup has
   * returned non-null.
   */
  private DialogCityWalkContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout foodCard, @NonNull TextView foodCardText, @NonNull View iconBg,
      @NonNull ImageView imClose, @NonNull RecyclerView imList, @NonNull RoundImageView imScenic,
      @NonNull LinearLayout linBu, @NonNull LinearLayout linLine, @NonNull LinearLayout linMeishi,
      @NonNull LinearLayout linNoScenic, @NonNull View mainLine,
      @NonNull InnerNestedScrollView nestView, @NonNull RelativeLayout reRecommendFood,
      @NonNull RelativeLayout reScenicView, @NonNull RelativeLayout reTopView,
      @NonNull FrameLayout scrollbarLayout, @NonNull CardView toGuide, @NonNull TextView tvAddress,
      @NonNull TextView tvContent, @NonNull TextView tvInfo, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvNavigation, @NonNull TextView tvOpenTime,
      @NonNull TextView tvPrice, @NonNull TextView tvScenicName, @NonNull TextView tvTicket,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.foodCard = foodCard;
    this.foodCardText = foodCardText;
    this.iconBg = iconBg;
    this.imClose = imClose;
    this.imList = imList;
    this.imScenic = imScenic;
    this.linBu = linBu;
    this.linLine = linLine;
    this.linMeishi = linMeishi;
    this.linNoScenic = linNoScenic;
    this.mainLine = mainLine;
    this.nestView = nestView;
    this.reRecommendFood = reRecommendFood;
    this.reScenicView = reScenicView;
    this.reTopView = reTopView;
    this.scrollbarLayout = scrollbarLayout;
    this.toGuide = toGuide;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvInfo = tvInfo;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNavigation = tvNavigation;
    this.tvOpenTime = tvOpenTime;
    this.tvPrice = tvPrice;
    this.tvScenicName = tvScenicName;
    this.tvTicket = tvTicket;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the RelativeLayout bind received, typed narrower than the interface's View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityWalkContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityWalkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_city_walk_content, parent, false);
    // Attaching by hand keeps the returned root on the inflated view; a true flag requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityWalkContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With twenty-eight lookups the order matters only for reporting: the first absent id in this
    // sequence is named, even when later ones are also missing. A layout lacking both icon_bg and
    // tv_title reports icon_bg, because its check comes third and ends the block.
    missingId: {
      id = R.id.food_card;
      // Each lookup searches rootView's descendants and casts the result to the declared type on
      // assignment; a view with the right id but an incompatible class throws ClassCastException
      // here rather than breaking.
      RelativeLayout foodCard = ViewBindings.findChildViewById(rootView, id);
      if (foodCard == null) {
        break missingId;
      }

      id = R.id.food_card_text;
      TextView foodCardText = ViewBindings.findChildViewById(rootView, id);
      if (foodCardText == null) {
        break missingId;
      }

      id = R.id.icon_bg;
      View iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_list;
      RecyclerView imList = ViewBindings.findChildViewById(rootView, id);
      if (imList == null) {
        break missingId;
      }

      id = R.id.im_scenic;
      RoundImageView imScenic = ViewBindings.findChildViewById(rootView, id);
      if (imScenic == null) {
        break missingId;
      }

      id = R.id.lin_bu;
      LinearLayout linBu = ViewBindings.findChildViewById(rootView, id);
      if (linBu == null) {
        break missingId;
      }

      id = R.id.lin_line;
      LinearLayout linLine = ViewBindings.findChildViewById(rootView, id);
      if (linLine == null) {
        break missingId;
      }

      id = R.id.lin_meishi;
      LinearLayout linMeishi = ViewBindings.findChildViewById(rootView, id);
      if (linMeishi == null) {
        break missingId;
      }

      id = R.id.lin_no_scenic;
      LinearLayout linNoScenic = ViewBindings.findChildViewById(rootView, id);
      if (linNoScenic == null) {
        break missingId;
      }

      id = R.id.main_line;
      View mainLine = ViewBindings.findChildViewById(rootView, id);
      if (mainLine == null) {
        break missingId;
      }

      id = R.id.nest_view;
      InnerNestedScrollView nestView = ViewBindings.findChildViewById(rootView, id);
      if (nestView == null) {
        break missingId;
      }

      id = R.id.re_recommend_food;
      RelativeLayout reRecommendFood = ViewBindings.findChildViewById(rootView, id);
      if (reRecommendFood == null) {
        break missingId;
      }

      id = R.id.re_scenic_view;
      RelativeLayout reScenicView = ViewBindings.findChildViewById(rootView, id);
      if (reScenicView == null) {
        break missingId;
      }

      id = R.id.re_top_view;
      RelativeLayout reTopView = ViewBindings.findChildViewById(rootView, id);
      if (reTopView == null) {
        break missingId;
      }

      // The id entry is spelled scrollbarLayout in camel case, and that spelling is what the error
      // message would print if it were absent.
      id = R.id.scrollbarLayout;
      FrameLayout scrollbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarLayout == null) {
        break missingId;
      }

      id = R.id.to_guide;
      CardView toGuide = ViewBindings.findChildViewById(rootView, id);
      if (toGuide == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_scenic_name;
      TextView tvScenicName = ViewBindings.findChildViewById(rootView, id);
      if (tvScenicName == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast fails for a rootView of another class, so bind must be
      // given a tree whose root is a RelativeLayout.
      return new DialogCityWalkContentBinding((RelativeLayout) rootView, foodCard, foodCardText,
          iconBg, imClose, imList, imScenic, linBu, linLine, linMeishi, linNoScenic, mainLine,
          nestView, reRecommendFood, reScenicView, reTopView, scrollbarLayout, toGuide, tvAddress,
          tvContent, tvInfo, tvLocation, tvName, tvNavigation, tvOpenTime, tvPrice, tvScenicName,
          tvTicket, tvTitle);
    }
    // id still holds the value set just before the failed check, so the reported entry name is
    // exactly the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view yields a NullPointerException, with the message built by concat onto the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
