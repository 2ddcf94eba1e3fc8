/*
 * Gives the activity_my_itinerary layout's views typed final fields so callers reach them without
 * their own lookups. Both inflate overloads end in bind, which is also the entry point for a root
 * that was already inflated elsewhere. bind finds each required child by ID and throws, naming the
 * missing view, if any child is absent.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityMyItineraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ImageView myItineraryBack;

  @NonNull
  public final SwipeRecyclerView myItineraryList;

  private ActivityMyItineraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listEmpty, @NonNull ImageView myItineraryBack,
      @NonNull SwipeRecyclerView myItineraryList) {
    this.rootView = rootView;
    this.listEmpty = listEmpty;
    this.myItineraryBack = myItineraryBack;
    this.myItineraryList = myItineraryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for that container, while attachToRoot
    // false makes the call return the layout's root instead of the parent. Attaching is then done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyItineraryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this labelled block leaves id
    // holding the first view that was not found. The checks run in field order and stop there, so
    // only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.my_itinerary_back;
      ImageView myItineraryBack = ViewBindings.findChildViewById(rootView, id);
      if (myItineraryBack == null) {
        break missingId;
      }

      id = R.id.my_itinerary_list;
      SwipeRecyclerView myItineraryList = ViewBindings.findChildViewById(rootView, id);
      if (myItineraryList == null) {
        break missingId;
      }

      return new ActivityMyItineraryBinding((ConstraintLayout) rootView, listEmpty,
          myItineraryBack, myItineraryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
