/*
 * Binds the dialog_travel_add_text layout, whose CardView root holds an EditText and a title
 * TextView. Both inflate overloads end in bind, which takes the root itself as the card and then
 * resolves the two children by id. A returned binding has both children found, and its card field
 * is the same view as its root.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;

public final class DialogTravelAddTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field points at the same object that getRoot returns. Changing one changes the other.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText tvEdit;

  @NonNull
  public final TextView tvTitleAddText;

  private DialogTravelAddTextBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull EditText tvEdit, @NonNull TextView tvTitleAddText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvEdit = tvEdit;
    this.tvTitleAddText = tvTitleAddText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTravelAddTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTravelAddTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The flag below alone controls attaching.
    View root = inflater.inflate(R.layout.dialog_travel_add_text, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTravelAddTextBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // The card is the root itself, so no child search is made for it. A root that is not a
      // CardView throws ClassCastException here, before either lookup runs.
      CardView cardView = (CardView) rootView;

      id = R.id.tv_edit;
      // Only descendants are searched. If tv_edit is absent, id names it and tv_title_add_text is
      // never checked.
      EditText tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_title_add_text;
      TextView tvTitleAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddText == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and cardView.
      return new DialogTravelAddTextBinding((CardView) rootView, cardView, tvEdit, tvTitleAddText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
