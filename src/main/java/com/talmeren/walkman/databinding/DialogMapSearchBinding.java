/*
 * Holds typed references to the views of the layout dialog_map_search so callers reach them
 * without repeated id lookups. Either inflate method builds the layout and hands its root to bind,
 * or a caller passes an already inflated root to bind directly. bind resolves twelve child views
 * by id and constructs the holder only when every one is found. All fields are final and set once
 * in the private constructor, so a returned instance never holds a null view.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.meltavio.gui.pullrecyclerview.PullRecyclerView;

public final class DialogMapSearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same view that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dialogTop;

  @NonNull
  public final ImageView imClearSearchHistory;

  @NonNull
  public final ImageView imDialogSearch;

  @NonNull
  public final ImageView imSearchLocation;

  @NonNull
  public final LinearLayout linPoiLocation;

  @NonNull
  public final EditText mapSearch;

  @NonNull
  public final PullRecyclerView mapSearchList;

  @NonNull
  public final RelativeLayout reMapSearchHistory;

  @NonNull
  public final TextView tvMapSearchEmpty;

  @NonNull
  public final TextView tvMapSearchOpenLocation;

  @NonNull
  public final TextView tvMyLocation;

  @NonNull
  public final TextView tvPoiSearch;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private DialogMapSearchBinding(@NonNull LinearLayout rootView, @NonNull View dialogTop,
      @NonNull ImageView imClearSearchHistory, @NonNull ImageView imDialogSearch,
      @NonNull ImageView imSearchLocation, @NonNull LinearLayout linPoiLocation,
      @NonNull EditText mapSearch, @NonNull PullRecyclerView mapSearchList,
      @NonNull RelativeLayout reMapSearchHistory, @NonNull TextView tvMapSearchEmpty,
      @NonNull TextView tvMapSearchOpenLocation, @NonNull TextView tvMyLocation,
      @NonNull TextView tvPoiSearch) {
    this.rootView = rootView;
    this.dialogTop = dialogTop;
    this.imClearSearchHistory = imClearSearchHistory;
    this.imDialogSearch = imDialogSearch;
    this.imSearchLocation = imSearchLocation;
    this.linPoiLocation = linPoiLocation;
    this.mapSearch = mapSearch;
    this.mapSearchList = mapSearchList;
    this.reMapSearchHistory = reMapSearchHistory;
    this.tvMapSearchEmpty = tvMapSearchEmpty;
    this.tvMapSearchOpenLocation = tvMapSearchOpenLocation;
    this.tvMyLocation = tvMyLocation;
    this.tvPoiSearch = tvPoiSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and attachToParent false, so the root
   * is created detached and gets no layout params from a parent.
   */
  @NonNull
  public static DialogMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Passing false makes
    // inflate return the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_map_search, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Each lookup sets id before searching, so after a break id holds the first id that was not
    // found. For example, with dialog_top present but im_clear_search_history missing, id ends as
    // R.id.im_clear_search_history even if later views are missing too. A view found under an id
    // but of another type fails with ClassCastException at the assignment instead.
    missingId: {
      id = R.id.dialog_top;
      View dialogTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogTop == null) {
        break missingId;
      }

      id = R.id.im_clear_search_history;
      ImageView imClearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (imClearSearchHistory == null) {
        break missingId;
      }

      id = R.id.im_dialog_search;
      ImageView imDialogSearch = ViewBindings.findChildViewById(rootView, id);
      if (imDialogSearch == null) {
        break missingId;
      }

      id = R.id.im_search_location;
      ImageView imSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (imSearchLocation == null) {
        break missingId;
      }

      id = R.id.lin_poi_location;
      LinearLayout linPoiLocation = ViewBindings.findChildViewById(rootView, id);
      if (linPoiLocation == null) {
        break missingId;
      }

      id = R.id.map_search;
      EditText mapSearch = ViewBindings.findChildViewById(rootView, id);
      if (mapSearch == null) {
        break missingId;
      }

      id = R.id.map_search_list;
      PullRecyclerView mapSearchList = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchList == null) {
        break missingId;
      }

      id = R.id.re_map_search_history;
      RelativeLayout reMapSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (reMapSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_map_search_empty;
      TextView tvMapSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSearchEmpty == null) {
        break missingId;
      }

      id = R.id.tv_map_search_open_location;
      TextView tvMapSearchOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSearchOpenLocation == null) {
        break missingId;
      }

      id = R.id.tv_my_location;
      TextView tvMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLocation == null) {
        break missingId;
      }

      id = R.id.tv_poi_search;
      TextView tvPoiSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiSearch == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogMapSearchBinding((LinearLayout) rootView, dialogTop, imClearSearchHistory,
          imDialogSearch, imSearchLocation, linPoiLocation, mapSearch, mapSearchList,
          reMapSearchHistory, tvMapSearchEmpty, tvMapSearchOpenLocation, tvMyLocation, tvPoiSearch);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
