/*
 * Binds the after-sales service screen to typed fields. inflate builds the view tree from
 * R.layout.activity_after_sales_service and passes it to bind, which looks up twenty-three
 * required children by ID and hands them, with the root, to the private constructor. Callers keep
 * the returned object and reach views through its public final fields, and getRoot gives the
 * RelativeLayout top view. The lookups run in a fixed order inside one labeled block, and the
 * first absent ID aborts the whole bind with an exception naming that ID, so a partly filled
 * binding is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.CenterHorizontalRecyclerView;

public final class ActivityAfterSalesServiceBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the custom CenterHorizontalRecyclerView, so the view at
   * after_sales_service_state_list must be that class or a subclass, or the assignment in bind
   * throws a cast error.
   */
  @NonNull
  public final CenterHorizontalRecyclerView afterSalesServiceStateList;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final ConstraintLayout reAfterSalesServiceState;

  @NonNull
  public final LinearLayout stateFive;

  @NonNull
  public final LinearLayout stateFour;

  @NonNull
  public final LinearLayout stateThree;

  /**
   * A plain RecyclerView, unlike afterSalesServiceStateList. bind sets neither its adapter nor its
   * layout manager, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView stateThreeList;

  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvCancelAfterSalesService;

  @NonNull
  public final TextView tvCurrentState;

  @NonNull
  public final TextView tvCurrentStateContent;

  @NonNull
  public final TextView tvCurrentStateTime;

  @NonNull
  public final TextView tvEditLogistics;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView tvModifyLogistics;

  @NonNull
  public final TextView tvModifyLogisticsStr;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvSuccessFirstContent;

  @NonNull
  public final TextView tvSuccessFirstTitle;

  @NonNull
  public final TextView tvSuccessSceondContent;

  @NonNull
  public final TextView tvSuccessSceondTitle;

  @NonNull
  public final TextView tvSuccessStr;

  @NonNull
  public final ImageView viewBack;

  /**
   * Private and reached only from bind after all twenty-three lookups succeed, so every field is
   * non-null. Argument order must match the call in bind exactly, because most parameters share
   * the TextView type and a swap would still compile.
   */
  private ActivityAfterSalesServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull CenterHorizontalRecyclerView afterSalesServiceStateList,
      @NonNull LinearLayout linBottom, @NonNull ConstraintLayout reAfterSalesServiceState,
      @NonNull LinearLayout stateFive, @NonNull LinearLayout stateFour,
      @NonNull LinearLayout stateThree, @NonNull RecyclerView stateThreeList,
      @NonNull TextView tvCallPhone, @NonNull TextView tvCancelAfterSalesService,
      @NonNull TextView tvCurrentState, @NonNull TextView tvCurrentStateContent,
      @NonNull TextView tvCurrentStateTime, @NonNull TextView tvEditLogistics,
      @NonNull TextView tvLogistics, @NonNull TextView tvModifyLogistics,
      @NonNull TextView tvModifyLogisticsStr, @NonNull TextView tvSales,
      @NonNull TextView tvSuccessFirstContent, @NonNull TextView tvSuccessFirstTitle,
      @NonNull TextView tvSuccessSceondContent, @NonNull TextView tvSuccessSceondTitle,
      @NonNull TextView tvSuccessStr, @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.afterSalesServiceStateList = afterSalesServiceStateList;
    this.linBottom = linBottom;
    this.reAfterSalesServiceState = reAfterSalesServiceState;
    this.stateFive = stateFive;
    this.stateFour = stateFour;
    this.stateThree = stateThree;
    this.stateThreeList = stateThreeList;
    this.tvCallPhone = tvCallPhone;
    this.tvCancelAfterSalesService = tvCancelAfterSalesService;
    this.tvCurrentState = tvCurrentState;
    this.tvCurrentStateContent = tvCurrentStateContent;
    this.tvCurrentStateTime = tvCurrentStateTime;
    this.tvEditLogistics = tvEditLogistics;
    this.tvLogistics = tvLogistics;
    this.tvModifyLogistics = tvModifyLogistics;
    this.tvModifyLogisticsStr = tvModifyLogisticsStr;
    this.tvSales = tvSales;
    this.tvSuccessFirstContent = tvSuccessFirstContent;
    this.tvSuccessFirstTitle = tvSuccessFirstTitle;
    this.tvSuccessSceondContent = tvSuccessSceondContent;
    this.tvSuccessSceondTitle = tvSuccessSceondTitle;
    this.tvSuccessStr = tvSuccessStr;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterSalesServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterSalesServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving the view detached. The explicit addView below then attaches it only on
    // request, and with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_after_sales_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterSalesServiceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed. That is why each step assigns id before it searches.
    int id;
    // The label lets any failed lookup jump straight to the error path after the block, skipping
    // the constructor call.
    missingId: {
      id = R.id.after_sales_service_state_list;
      // findChildViewById returns null when no descendant has the ID. Its generic result is
      // checked against the declared type at this assignment, so a view with the right ID but a
      // different class throws ClassCastException here rather than the missing-ID error.
      CenterHorizontalRecyclerView afterSalesServiceStateList = ViewBindings.findChildViewById(rootView, id);
      if (afterSalesServiceStateList == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.re_after_sales_service_state;
      ConstraintLayout reAfterSalesServiceState = ViewBindings.findChildViewById(rootView, id);
      if (reAfterSalesServiceState == null) {
        break missingId;
      }

      id = R.id.state_five;
      LinearLayout stateFive = ViewBindings.findChildViewById(rootView, id);
      if (stateFive == null) {
        break missingId;
      }

      id = R.id.state_four;
      LinearLayout stateFour = ViewBindings.findChildViewById(rootView, id);
      if (stateFour == null) {
        break missingId;
      }

      id = R.id.state_three;
      LinearLayout stateThree = ViewBindings.findChildViewById(rootView, id);
      if (stateThree == null) {
        break missingId;
      }

      id = R.id.state_three_list;
      RecyclerView stateThreeList = ViewBindings.findChildViewById(rootView, id);
      if (stateThreeList == null) {
        break missingId;
      }

      id = R.id.tv_call_phone;
      TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_cancel_after_sales_service;
      TextView tvCancelAfterSalesService = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAfterSalesService == null) {
        break missingId;
      }

      id = R.id.tv_current_state;
      TextView tvCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentState == null) {
        break missingId;
      }

      id = R.id.tv_current_state_content;
      TextView tvCurrentStateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStateContent == null) {
        break missingId;
      }

      id = R.id.tv_current_state_time;
      TextView tvCurrentStateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStateTime == null) {
        break missingId;
      }

      id = R.id.tv_edit_logistics;
      TextView tvEditLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvEditLogistics == null) {
        break missingId;
      }

      id = R.id.tv_logistics;
      TextView tvLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvLogistics == null) {
        break missingId;
      }

      id = R.id.tv_modify_logistics;
      TextView tvModifyLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyLogistics == null) {
        break missingId;
      }

      id = R.id.tv_modify_logistics_str;
      TextView tvModifyLogisticsStr = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyLogisticsStr == null) {
        break missingId;
      }

      // Worked case: if tv_sales is absent, id still equals R.id.tv_sales at the break, the six
      // lookups after it never run, and the exception names tv_sales.
      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_success_first_content;
      TextView tvSuccessFirstContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessFirstContent == null) {
        break missingId;
      }

      id = R.id.tv_success_first_title;
      TextView tvSuccessFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_success_sceond_content;
      TextView tvSuccessSceondContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessSceondContent == null) {
        break missingId;
      }

      id = R.id.tv_success_sceond_title;
      TextView tvSuccessSceondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessSceondTitle == null) {
        break missingId;
      }

      id = R.id.tv_success_str;
      TextView tvSuccessStr = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessStr == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The root is cast to
      // RelativeLayout here, which throws ClassCastException if the layout's top view is another
      // type.
      return new ActivityAfterSalesServiceBinding((RelativeLayout) rootView,
          afterSalesServiceStateList, linBottom, reAfterSalesServiceState, stateFive, stateFour,
          stateThree, stateThreeList, tvCallPhone, tvCancelAfterSalesService, tvCurrentState,
          tvCurrentStateContent, tvCurrentStateTime, tvEditLogistics, tvLogistics, tvModifyLogistics,
          tvModifyLogisticsStr, tvSales, tvSuccessFirstContent, tvSuccessFirstTitle,
          tvSuccessSceondContent, tvSuccessSceondTitle, tvSuccessStr, viewBack);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // which view the layout lacks, and it throws Resources.NotFoundException if the ID cannot be
    // resolved. This local named missingId does not clash with the label of the same name, because
    // Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException rather than a dedicated type, so code that wants to
    // handle a missing view must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
