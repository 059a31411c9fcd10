/*
 * Gives typed access to the two text views of the report-info item layout, nameText and
 * nameBoldText, so callers skip view lookups. Each static inflate and bind overload without a
 * component fills in DataBindingUtil's default component and forwards to a component overload.
 * That overload calls ViewDataBinding.inflateInternal or bind with the one layout id. The class is
 * abstract; NameItemBindingImpl further down extends it and hands these views in from its mapped
 * bindings array.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class CalculatorReportInfoBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView nameBoldText;

  /**
   * Subclass constructors call this once with the views already found. _localFieldCount tells
   * ViewDataBinding how many observable slots to reserve, and NameItemBindingImpl passes 0.
   */
  public CalculatorReportInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameText, AppCompatTextView nameBoldText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.nameBoldText = nameBoldText;
  }

  @NonNull
  public static CalculatorReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and attachToRoot false,
    // so the root view comes back detached.
    return CalculatorReportInfoBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalculatorReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return CalculatorReportInfoBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalculatorReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalculatorReportInfoBinding>inflateInternal(inflater, R.layout.pet_item_calculator_report_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CalculatorReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CalculatorReportInfoBinding>inflateInternal(inflater, R.layout.pet_item_calculator_report_info, null, false, component);
  }

  public static CalculatorReportInfoBinding bind(@NonNull View view) {
    return CalculatorReportInfoBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalculatorReportInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that ViewDataBinding.bind finds for this layout id is cast to this type, which
    // is what lets callers reach the two text fields directly.
    return (CalculatorReportInfoBinding)bind(component, view, R.layout.pet_item_calculator_report_info);
  }
}
