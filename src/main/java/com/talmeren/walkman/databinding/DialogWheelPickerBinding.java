/*
 * Gives typed access to the wheel-picker dialog layout, whose root is a CardView holding a second
 * CardView, a WheelPicker and a title TextView. inflate builds the tree and passes the root to
 * bind. bind looks up the three children in a fixed order and stores them in final fields, or
 * throws naming the first absent id.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.WheelPicker;

public final class DialogWheelPickerBinding implements ViewBinding {
  /**
   * getRoot returns this field as a CardView rather than a plain View, because bind casts the root
   * to CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This is a separate CardView nested inside the root; it is not the root itself.
   */
  @NonNull
  public final CardView cardWheelPickerSure;

  /**
   * Assigning the generic lookup result to this WheelPicker type checks the class, so a view with
   * this id but another class fails in bind with ClassCastException.
   */
  @NonNull
  public final WheelPicker wheelPicker;

  @NonNull
  public final TextView wheelPickerTitle;

  private DialogWheelPickerBinding(@NonNull CardView rootView,
      @NonNull CardView cardWheelPickerSure, @NonNull WheelPicker wheelPicker,
      @NonNull TextView wheelPickerTitle) {
    this.rootView = rootView;
    this.cardWheelPickerSure = cardWheelPickerSure;
    this.wheelPicker = wheelPicker;
    this.wheelPickerTitle = wheelPickerTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root from it without attaching it. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_wheel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order is card_wheel_picker_sure, wheel_picker, then wheel_picker_title. The first null
    // stops the block, and the id still set at that moment is the one reported.
    missingId: {
      id = R.id.card_wheel_picker_sure;
      CardView cardWheelPickerSure = ViewBindings.findChildViewById(rootView, id);
      if (cardWheelPickerSure == null) {
        break missingId;
      }

      id = R.id.wheel_picker;
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.wheel_picker_title;
      TextView wheelPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerTitle == null) {
        break missingId;
      }

      return new DialogWheelPickerBinding((CardView) rootView, cardWheelPickerSure, wheelPicker,
          wheelPickerTitle);
    }
    // getResourceName turns the failed numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
