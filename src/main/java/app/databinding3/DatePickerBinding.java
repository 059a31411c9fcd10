/*
 * Exposes the views of the pet_view_picker_date layout as final typed fields: a constraint layout
 * holding a divider and three wheel pickers for year, month and day. The static inflate overloads
 * create the layout, and the bind overloads wrap a view already inflated from it. The overloads
 * without a component argument delegate to the deprecated ones with DataBindingUtil's default
 * component. The binding holds no variables, so callers set up the pickers through the fields
 * themselves.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.pet.R;

public abstract class DatePickerBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final View divider;
  @NonNull
  public final com.melranix.widget.WheelPicker yearPicker;
  @NonNull
  public final com.melranix.widget.WheelPicker monthPicker;
  @NonNull
  public final com.melranix.widget.WheelPicker dayPicker;

  /**
   * Takes the views in the order rootLayout, divider, year, month, day; because the three pickers
   * share one type, passing them in another order would still compile but put the wrong picker
   * behind a field.
   */
  public DatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , View divider
      , com.melranix.widget.WheelPicker yearPicker
      , com.melranix.widget.WheelPicker monthPicker
      , com.melranix.widget.WheelPicker dayPicker
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.yearPicker = yearPicker;
    this.monthPicker = monthPicker;
    this.dayPicker = dayPicker;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DatePickerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pet_view_picker_date, null, false, bindingComponent);
  }
  @NonNull
  @Deprecated
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DatePickerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pet_view_picker_date, root, attachToRoot, bindingComponent);
  }
  public static DatePickerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DatePickerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passes pet_view_picker_date as the expected layout and casts the result to this type, so
    // view must be the root of that layout.
    return (DatePickerBinding)bind(bindingComponent, view, R.layout.pet_view_picker_date);
  }
}
