/*
 * Holds typed references to the views of the dialog_e_commerc_add_address layout, so callers can
 * reach them without repeated findViewById lookups. A caller either inflates the layout through
 * one of the inflate overloads, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up twenty-three child views by id and throws at the first one it
 * cannot find. Otherwise it hands every view to the private constructor. All fields are final and
 * set once, and getRoot returns the RelativeLayout that the lookups started from.
 */
package com.talmeren.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.LinesEditView;
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView;

/**
 * Instances come only from bind, because the constructor is private, and both inflate overloads
 * route through bind as well.
 */
public final class DialogECommercAddAddressBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the given root to RelativeLayout, so a
   * root of another type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once from bind's lookup of the matching id, so it
   * is never null on a constructed binding. It is typed TextView, so the view under edit_address
   * must be a TextView or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView editAddress;

  @NonNull
  public final EditText editAddressInfo;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  /**
   * Typed as the app's LinesEditView, so the view under et_remarks must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LinesEditView etRemarks;

  @NonNull
  public final FrameLayout fmView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imLocation;

  @NonNull
  public final TextView infoAddress;

  @NonNull
  public final TextView infoArea;

  @NonNull
  public final TextView infoDel;

  @NonNull
  public final TextView infoEdit;

  @NonNull
  public final TextView infoNamePhone;

  @NonNull
  public final LinearLayout linAddressInfoView;

  @NonNull
  public final RelativeLayout reAddress;

  @NonNull
  public final RelativeLayout reAddressInfo;

  /**
   * Typed as plain View, so any view class under re_address_line is accepted by bind.
   */
  @NonNull
  public final View reAddressLine;

  @NonNull
  public final RelativeLayout reName;

  @NonNull
  public final RelativeLayout rePhone;

  @NonNull
  public final RelativeLayout reTopView;

  @NonNull
  public final RelativeLayout reViewAddress;

  @NonNull
  public final SharpTextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references and performs no checks. It relies on bind having already rejected every
   * missing view.
   */
  private DialogECommercAddAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editAddress, @NonNull EditText editAddressInfo,
      @NonNull EditText editName, @NonNull EditText editPhone, @NonNull LinesEditView etRemarks,
      @NonNull FrameLayout fmView, @NonNull ImageView imClose, @NonNull ImageView imLocation,
      @NonNull TextView infoAddress, @NonNull TextView infoArea, @NonNull TextView infoDel,
      @NonNull TextView infoEdit, @NonNull TextView infoNamePhone,
      @NonNull LinearLayout linAddressInfoView, @NonNull RelativeLayout reAddress,
      @NonNull RelativeLayout reAddressInfo, @NonNull View reAddressLine,
      @NonNull RelativeLayout reName, @NonNull RelativeLayout rePhone,
      @NonNull RelativeLayout reTopView, @NonNull RelativeLayout reViewAddress,
      @NonNull SharpTextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editAddress = editAddress;
    this.editAddressInfo = editAddressInfo;
    this.editName = editName;
    this.editPhone = editPhone;
    this.etRemarks = etRemarks;
    this.fmView = fmView;
    this.imClose = imClose;
    this.imLocation = imLocation;
    this.infoAddress = infoAddress;
    this.infoArea = infoArea;
    this.infoDel = infoDel;
    this.infoEdit = infoEdit;
    this.infoNamePhone = infoNamePhone;
    this.linAddressInfoView = linAddressInfoView;
    this.reAddress = reAddress;
    this.reAddressInfo = reAddressInfo;
    this.reAddressLine = reAddressLine;
    this.reName = reName;
    this.rePhone = rePhone;
    this.reTopView = reTopView;
    this.reViewAddress = reViewAddress;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view object that was handed to bind, after its cast, so changes made through
   * it show in the bound layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the XML root are not applied and the
   * view is not attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static DialogECommercAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attachToRoot false lets the inflater build layout params
   * for the root from that parent. The root is then added by hand only if attachToParent asks for
   * it.
   */
  @NonNull
  public static DialogECommercAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_e_commerc_add_address, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException. The view is added before bind runs, so a binding failure still leaves
    // it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. Each found view waits in a local until all
   * twenty-three are found, and only then is an object built.
   */
  @NonNull
  public static DialogECommercAddAddressBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id in "id".
    int id;
    // The block can finish normally only through its return, so the code after it runs solely
    // after a failed lookup.
    missingId: {
      // The lookup order decides which id is reported. For example, if edit_address and tv_title
      // were both missing, only edit_address would be named in the message.
      id = R.id.edit_address;
      TextView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_address_info;
      EditText editAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (editAddressInfo == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      LinesEditView etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.fm_view;
      FrameLayout fmView = ViewBindings.findChildViewById(rootView, id);
      if (fmView == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_location;
      ImageView imLocation = ViewBindings.findChildViewById(rootView, id);
      if (imLocation == null) {
        break missingId;
      }

      id = R.id.info_address;
      TextView infoAddress = ViewBindings.findChildViewById(rootView, id);
      if (infoAddress == null) {
        break missingId;
      }

      id = R.id.info_area;
      TextView infoArea = ViewBindings.findChildViewById(rootView, id);
      if (infoArea == null) {
        break missingId;
      }

      id = R.id.info_del;
      TextView infoDel = ViewBindings.findChildViewById(rootView, id);
      if (infoDel == null) {
        break missingId;
      }

      id = R.id.info_edit;
      TextView infoEdit = ViewBindings.findChildViewById(rootView, id);
      if (infoEdit == null) {
        break missingId;
      }

      id = R.id.info_name_phone;
      TextView infoNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (infoNamePhone == null) {
        break missingId;
      }

      id = R.id.lin_address_info_view;
      LinearLayout linAddressInfoView = ViewBindings.findChildViewById(rootView, id);
      if (linAddressInfoView == null) {
        break missingId;
      }

      id = R.id.re_address;
      RelativeLayout reAddress = ViewBindings.findChildViewById(rootView, id);
      if (reAddress == null) {
        break missingId;
      }

      id = R.id.re_address_info;
      RelativeLayout reAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (reAddressInfo == null) {
        break missingId;
      }

      id = R.id.re_address_line;
      View reAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (reAddressLine == null) {
        break missingId;
      }

      id = R.id.re_name;
      RelativeLayout reName = ViewBindings.findChildViewById(rootView, id);
      if (reName == null) {
        break missingId;
      }

      id = R.id.re_phone;
      RelativeLayout rePhone = ViewBindings.findChildViewById(rootView, id);
      if (rePhone == null) {
        break missingId;
      }

      id = R.id.re_top_view;
      RelativeLayout reTopView = ViewBindings.findChildViewById(rootView, id);
      if (reTopView == null) {
        break missingId;
      }

      id = R.id.re_view_address;
      RelativeLayout reViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (reViewAddress == null) {
        break missingId;
      }

      id = R.id.tv_save;
      SharpTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The views are passed in the constructor's parameter order. Several share a type, such as
      // the EditTexts and RelativeLayouts, so swapping two of them would still compile but store
      // the wrong view in a field.
      return new DialogECommercAddAddressBinding((RelativeLayout) rootView, editAddress,
          editAddressInfo, editName, editPhone, etRemarks, fmView, imClose, imLocation, infoAddress,
          infoArea, infoDel, infoEdit, infoNamePhone, linAddressInfoView, reAddress, reAddressInfo,
          reAddressLine, reName, rePhone, reTopView, reViewAddress, tvSave, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, an
    // absent tv_title gives a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull return promised by bind and by
    // both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
