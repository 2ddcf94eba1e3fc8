/*
 * Binds the views of the dialog_travel_itinerary_add_city layout to typed, final public fields so
 * callers reach each one without their own lookups. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. bind resolves every required id beneath the root
 * and only then calls the private constructor, so an instance never holds a null view. A layout
 * whose root is not a RelativeLayout, or that lacks any listed id, fails inside bind rather than
 * later when a field is used. Beyond these view references the object keeps no state.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.WarpLinearLayout;

public final class DialogTravelItineraryAddCityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's own WarpLinearLayout, so the view under add_all_city must be that class or
   * a subclass; otherwise the implicit cast at the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WarpLinearLayout addAllCity;

  @NonNull
  public final RecyclerView addCityAllCityList;

  @NonNull
  public final RecyclerView addCityHotCityList;

  @NonNull
  public final TextView addCitySearchBu;

  @NonNull
  public final ImageView addCitySearchClear;

  @NonNull
  public final EditText addCitySearchEdit;

  @NonNull
  public final RecyclerView addCitySearchList;

  @NonNull
  public final View addCityViewLine;

  @NonNull
  public final CardView cardAddCitySure;

  @NonNull
  public final CardView cardAddCitySureW;

  @NonNull
  public final LinearLayout linAddCitySearchContent;

  @NonNull
  public final RelativeLayout reAddAllCity;

  @NonNull
  public final RelativeLayout reAddCityContent;

  @NonNull
  public final TextView tvAddCityLabel;

  @NonNull
  public final TextView tvAddCityNum;

  @NonNull
  public final TextView tvAddCitySearch;

  @NonNull
  public final TextView tvAddCitySure;

  @NonNull
  public final TextView tvSearchEmpty;

  /**
   * Private, so bind is the only way to get an instance, and bind reaches this call only after
   * every lookup has returned non-null.
   */
  private DialogTravelItineraryAddCityBinding(@NonNull RelativeLayout rootView,
      @NonNull WarpLinearLayout addAllCity, @NonNull RecyclerView addCityAllCityList,
      @NonNull RecyclerView addCityHotCityList, @NonNull TextView addCitySearchBu,
      @NonNull ImageView addCitySearchClear, @NonNull EditText addCitySearchEdit,
      @NonNull RecyclerView addCitySearchList, @NonNull View addCityViewLine,
      @NonNull CardView cardAddCitySure, @NonNull CardView cardAddCitySureW,
      @NonNull LinearLayout linAddCitySearchContent, @NonNull RelativeLayout reAddAllCity,
      @NonNull RelativeLayout reAddCityContent, @NonNull TextView tvAddCityLabel,
      @NonNull TextView tvAddCityNum, @NonNull TextView tvAddCitySearch,
      @NonNull TextView tvAddCitySure, @NonNull TextView tvSearchEmpty) {
    this.rootView = rootView;
    this.addAllCity = addAllCity;
    this.addCityAllCityList = addCityAllCityList;
    this.addCityHotCityList = addCityHotCityList;
    this.addCitySearchBu = addCitySearchBu;
    this.addCitySearchClear = addCitySearchClear;
    this.addCitySearchEdit = addCitySearchEdit;
    this.addCitySearchList = addCitySearchList;
    this.addCityViewLine = addCityViewLine;
    this.cardAddCitySure = cardAddCitySure;
    this.cardAddCitySureW = cardAddCitySureW;
    this.linAddCitySearchContent = linAddCitySearchContent;
    this.reAddAllCity = reAddAllCity;
    this.reAddCityContent = reAddCityContent;
    this.tvAddCityLabel = tvAddCityLabel;
    this.tvAddCityNum = tvAddCityNum;
    this.tvAddCitySearch = tvAddCitySearch;
    this.tvAddCitySure = tvAddCitySure;
    this.tvSearchEmpty = tvSearchEmpty;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no LayoutParams for the root, so the layout_
   * attributes on the root element take effect only once something attaches it with params of its
   * own.
   */
  @NonNull
  public static DialogTravelItineraryAddCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTravelItineraryAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams. Attaching is
    // forced off here and done by hand below, which keeps root as the layout's own root rather
    // than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_travel_itinerary_add_city, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTravelItineraryAddCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a lookup that returns null breaks out with id still holding the failed id, so
    // the code after the block runs only on failure, while success returns from inside.
    missingId: {
      // Lookups run in field order, so the error names the first absent id. For example, if
      // add_city_search_edit and tv_search_empty were both absent, five lookups succeed, the sixth
      // breaks out, and tv_search_empty is never checked.
      id = R.id.add_all_city;
      WarpLinearLayout addAllCity = ViewBindings.findChildViewById(rootView, id);
      if (addAllCity == null) {
        break missingId;
      }

      id = R.id.add_city_all_city_list;
      RecyclerView addCityAllCityList = ViewBindings.findChildViewById(rootView, id);
      if (addCityAllCityList == null) {
        break missingId;
      }

      id = R.id.add_city_hot_city_list;
      RecyclerView addCityHotCityList = ViewBindings.findChildViewById(rootView, id);
      if (addCityHotCityList == null) {
        break missingId;
      }

      id = R.id.add_city_search_bu;
      TextView addCitySearchBu = ViewBindings.findChildViewById(rootView, id);
      if (addCitySearchBu == null) {
        break missingId;
      }

      id = R.id.add_city_search_clear;
      ImageView addCitySearchClear = ViewBindings.findChildViewById(rootView, id);
      if (addCitySearchClear == null) {
        break missingId;
      }

      id = R.id.add_city_search_edit;
      EditText addCitySearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (addCitySearchEdit == null) {
        break missingId;
      }

      id = R.id.add_city_search_list;
      RecyclerView addCitySearchList = ViewBindings.findChildViewById(rootView, id);
      if (addCitySearchList == null) {
        break missingId;
      }

      id = R.id.add_city_view_line;
      View addCityViewLine = ViewBindings.findChildViewById(rootView, id);
      if (addCityViewLine == null) {
        break missingId;
      }

      id = R.id.card_add_city_sure;
      CardView cardAddCitySure = ViewBindings.findChildViewById(rootView, id);
      if (cardAddCitySure == null) {
        break missingId;
      }

      id = R.id.card_add_city_sure_w;
      CardView cardAddCitySureW = ViewBindings.findChildViewById(rootView, id);
      if (cardAddCitySureW == null) {
        break missingId;
      }

      id = R.id.lin_add_city_search_content;
      LinearLayout linAddCitySearchContent = ViewBindings.findChildViewById(rootView, id);
      if (linAddCitySearchContent == null) {
        break missingId;
      }

      id = R.id.re_add_all_city;
      RelativeLayout reAddAllCity = ViewBindings.findChildViewById(rootView, id);
      if (reAddAllCity == null) {
        break missingId;
      }

      id = R.id.re_add_city_content;
      RelativeLayout reAddCityContent = ViewBindings.findChildViewById(rootView, id);
      if (reAddCityContent == null) {
        break missingId;
      }

      id = R.id.tv_add_city_label;
      TextView tvAddCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCityLabel == null) {
        break missingId;
      }

      id = R.id.tv_add_city_num;
      TextView tvAddCityNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCityNum == null) {
        break missingId;
      }

      id = R.id.tv_add_city_search;
      TextView tvAddCitySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCitySearch == null) {
        break missingId;
      }

      id = R.id.tv_add_city_sure;
      TextView tvAddCitySure = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCitySure == null) {
        break missingId;
      }

      id = R.id.tv_search_empty;
      TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; passing bind a view of
      // another type throws ClassCastException here, after all child lookups have passed.
      return new DialogTravelItineraryAddCityBinding((RelativeLayout) rootView, addAllCity,
          addCityAllCityList, addCityHotCityList, addCitySearchBu, addCitySearchClear,
          addCitySearchEdit, addCitySearchList, addCityViewLine, cardAddCitySure, cardAddCitySureW,
          linAddCitySearchContent, reAddAllCity, reAddCityContent, tvAddCityLabel, tvAddCityNum,
          tvAddCitySearch, tvAddCitySure, tvSearchEmpty);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the exception
    // message names the view that was not found instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
