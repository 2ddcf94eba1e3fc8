/*
 * Binds the activity_my_route_share_detail layout, whose root is a RelativeLayout, to seventeen
 * child views plus reRoot, which is the root itself. The children include text fields, images, a
 * circular image view, a RecyclerView, a ViewPager2, a CardView and nested layouts. inflate builds
 * the tree and passes its root to bind. bind looks each child up by ID in alphabetical ID order,
 * aborts on the first one missing, and otherwise hands the checked references to the private
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CircleImageView;

public final class ActivityMyRouteShareDetailBinding implements ViewBinding {
  /**
   * Same reference as reRoot: bind casts the one view it receives and stores it in both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linShareTools;

  @NonNull
  public final LinearLayout linTextLine;

  @NonNull
  public final ImageView mapShareBitmap;

  @NonNull
  public final ImageView mapShareDel;

  @NonNull
  public final TextView mapShareFriend;

  @NonNull
  public final CircleImageView mapShareHeard;

  @NonNull
  public final RecyclerView mapShareLineList;

  @NonNull
  public final TextView mapSharePyq;

  /**
   * CardView is a FrameLayout subclass, so it is an ordinary ViewGroup in the tree and is found by
   * ID like the other children.
   */
  @NonNull
  public final CardView reImgData;

  @NonNull
  public final RelativeLayout reRoot;

  @NonNull
  public final RelativeLayout reShareView;

  @NonNull
  public final ImageView selfShareBack;

  @NonNull
  public final TextView shareContent;

  /**
   * ViewPager2 is itself a ViewGroup that wraps a RecyclerView. Only the pager is bound here, not
   * its pages, which its adapter creates later.
   */
  @NonNull
  public final ViewPager2 shareImgList;

  @NonNull
  public final TextView shareName;

  @NonNull
  public final TextView shareTime;

  @NonNull
  public final TextView tvIsSuccess;

  @NonNull
  public final TextView tvText;

  /**
   * Private so that bind is the only place a binding is built, after it has checked every child.
   */
  private ActivityMyRouteShareDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linShareTools, @NonNull LinearLayout linTextLine,
      @NonNull ImageView mapShareBitmap, @NonNull ImageView mapShareDel,
      @NonNull TextView mapShareFriend, @NonNull CircleImageView mapShareHeard,
      @NonNull RecyclerView mapShareLineList, @NonNull TextView mapSharePyq,
      @NonNull CardView reImgData, @NonNull RelativeLayout reRoot,
      @NonNull RelativeLayout reShareView, @NonNull ImageView selfShareBack,
      @NonNull TextView shareContent, @NonNull ViewPager2 shareImgList, @NonNull TextView shareName,
      @NonNull TextView shareTime, @NonNull TextView tvIsSuccess, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.linShareTools = linShareTools;
    this.linTextLine = linTextLine;
    this.mapShareBitmap = mapShareBitmap;
    this.mapShareDel = mapShareDel;
    this.mapShareFriend = mapShareFriend;
    this.mapShareHeard = mapShareHeard;
    this.mapShareLineList = mapShareLineList;
    this.mapSharePyq = mapSharePyq;
    this.reImgData = reImgData;
    this.reRoot = reRoot;
    this.reShareView = reShareView;
    this.selfShareBack = selfShareBack;
    this.shareContent = shareContent;
    this.shareImgList = shareImgList;
    this.shareName = shareName;
    this.shareTime = shareTime;
    this.tvIsSuccess = tvIsSuccess;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRouteShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, nothing is attached and the root gets no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRouteShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned and bound whether or not it was attached; bind works on the root
    // alone and never reads parent.
    View root = inflater.inflate(R.layout.activity_my_route_share_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRouteShareDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the code after this block can name whichever view
    // ended the search.
    missingId: {
      id = R.id.lin_share_tools;
      LinearLayout linShareTools = ViewBindings.findChildViewById(rootView, id);
      if (linShareTools == null) {
        break missingId;
      }

      id = R.id.lin_text_line;
      LinearLayout linTextLine = ViewBindings.findChildViewById(rootView, id);
      if (linTextLine == null) {
        break missingId;
      }

      id = R.id.map_share_bitmap;
      ImageView mapShareBitmap = ViewBindings.findChildViewById(rootView, id);
      if (mapShareBitmap == null) {
        break missingId;
      }

      id = R.id.map_share_del;
      ImageView mapShareDel = ViewBindings.findChildViewById(rootView, id);
      if (mapShareDel == null) {
        break missingId;
      }

      id = R.id.map_share_friend;
      TextView mapShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (mapShareFriend == null) {
        break missingId;
      }

      id = R.id.map_share_heard;
      // findChildViewById's generic result is cast to the declared type at this assignment, so a
      // view of another class under this ID fails here with a ClassCastException.
      CircleImageView mapShareHeard = ViewBindings.findChildViewById(rootView, id);
      if (mapShareHeard == null) {
        break missingId;
      }

      id = R.id.map_share_line_list;
      RecyclerView mapShareLineList = ViewBindings.findChildViewById(rootView, id);
      if (mapShareLineList == null) {
        break missingId;
      }

      id = R.id.map_share_pyq;
      TextView mapSharePyq = ViewBindings.findChildViewById(rootView, id);
      if (mapSharePyq == null) {
        break missingId;
      }

      id = R.id.re_img_data;
      CardView reImgData = ViewBindings.findChildViewById(rootView, id);
      if (reImgData == null) {
        break missingId;
      }

      // reRoot is taken straight from rootView rather than searched for, because findChildViewById
      // checks only descendants and would never return the root itself. A root of another type
      // fails this cast with a ClassCastException.
      RelativeLayout reRoot = (RelativeLayout) rootView;

      id = R.id.re_share_view;
      RelativeLayout reShareView = ViewBindings.findChildViewById(rootView, id);
      if (reShareView == null) {
        break missingId;
      }

      id = R.id.self_share_back;
      ImageView selfShareBack = ViewBindings.findChildViewById(rootView, id);
      if (selfShareBack == null) {
        break missingId;
      }

      id = R.id.share_content;
      TextView shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_img_list;
      ViewPager2 shareImgList = ViewBindings.findChildViewById(rootView, id);
      if (shareImgList == null) {
        break missingId;
      }

      id = R.id.share_name;
      TextView shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      id = R.id.share_time;
      TextView shareTime = ViewBindings.findChildViewById(rootView, id);
      if (shareTime == null) {
        break missingId;
      }

      id = R.id.tv_isSuccess;
      TextView tvIsSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvIsSuccess == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; reRoot above already holds the same
      // reference.
      return new ActivityMyRouteShareDetailBinding((RelativeLayout) rootView, linShareTools,
          linTextLine, mapShareBitmap, mapShareDel, mapShareFriend, mapShareHeard, mapShareLineList,
          mapSharePyq, reImgData, reRoot, reShareView, selfShareBack, shareContent, shareImgList,
          shareName, shareTime, tvIsSuccess, tvText);
    }
    // Reached only through a break. The resource name is appended to the message, for example one
    // ending in :id/tv_isSuccess when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
