/*
 * Wraps the dialog_travel_edit_add_city layout: a CardView root with a search TextView, a clear
 * ImageView, an EditText, a results RecyclerView, a LinearLayout content area and an empty-state
 * TextView. Callers get a binding from inflate, which inflates the layout and delegates to bind,
 * or from bind given a root they already have. bind searches the six ids in declaration order and
 * throws naming the first absent one. A returned instance therefore has every view present, and
 * behaviour such as switching between the list and the empty text is left to its callers.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogTravelEditAddCityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addCitySearchBu;

  @NonNull
  public final ImageView addCitySearchClear;

  @NonNull
  public final EditText addCitySearchEdit;

  /**
   * The RecyclerView comes back with no adapter or layout manager set by this class.
   */
  @NonNull
  public final RecyclerView addCitySearchList;

  @NonNull
  public final LinearLayout linAddCitySearchContent;

  /**
   * This view and linAddCitySearchContent are both always bound, whichever of them the caller
   * shows at a given time.
   */
  @NonNull
  public final TextView tvSearchEmpty;

  private DialogTravelEditAddCityBinding(@NonNull CardView rootView,
      @NonNull TextView addCitySearchBu, @NonNull ImageView addCitySearchClear,
      @NonNull EditText addCitySearchEdit, @NonNull RecyclerView addCitySearchList,
      @NonNull LinearLayout linAddCitySearchContent, @NonNull TextView tvSearchEmpty) {
    this.rootView = rootView;
    this.addCitySearchBu = addCitySearchBu;
    this.addCitySearchClear = addCitySearchClear;
    this.addCitySearchEdit = addCitySearchEdit;
    this.addCitySearchList = addCitySearchList;
    this.linAddCitySearchContent = linAddCitySearchContent;
    this.tvSearchEmpty = tvSearchEmpty;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTravelEditAddCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTravelEditAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached. Attaching, if wanted,
    // happens only through the flag check below.
    View root = inflater.inflate(R.layout.dialog_travel_edit_add_city, parent, false);
    // The short inflate overload passes a null parent and false, so it never reaches addView. An
    // explicit true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTravelEditAddCityBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each search. If the first three views exist but
      // add_city_search_list does not, id is R.id.add_city_search_list when the break fires, and
      // the remaining two are skipped.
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
      // A view found under add_city_search_edit that is not an EditText throws ClassCastException,
      // not the missing-view error.
      EditText addCitySearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (addCitySearchEdit == null) {
        break missingId;
      }

      id = R.id.add_city_search_list;
      RecyclerView addCitySearchList = ViewBindings.findChildViewById(rootView, id);
      if (addCitySearchList == null) {
        break missingId;
      }

      id = R.id.lin_add_city_search_content;
      LinearLayout linAddCitySearchContent = ViewBindings.findChildViewById(rootView, id);
      if (linAddCitySearchContent == null) {
        break missingId;
      }

      id = R.id.tv_search_empty;
      TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null. The root must still be a CardView, or
      // this cast throws.
      return new DialogTravelEditAddCityBinding((CardView) rootView, addCitySearchBu,
          addCitySearchClear, addCitySearchEdit, addCitySearchList, linAddCitySearchContent,
          tvSearchEmpty);
    }
    // getResourceName gives the full resource name for the failing id, which then becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
