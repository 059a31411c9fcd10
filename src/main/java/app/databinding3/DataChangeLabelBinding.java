/*
 * Gives final references to the four text views of the pet_item_data_change_label layout: tips,
 * value, unit and the change text. It also provides static factories to inflate or bind that
 * layout. Every overload ends in ViewDataBinding.inflateInternal or bind with the same layout id,
 * using DataBindingUtil's default component when none is supplied. No bindable variable is
 * declared.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class DataChangeLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView dataChangeText;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  /**
   * Stores views already located by a subclass, after the superclass has registered the root and
   * component. All four are TextViews, so only their position tells them apart.
   */
  public DataChangeLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dataChangeText, TextView tips, TextView unit, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataChangeText = dataChangeText;
    this.tips = tips;
    this.unit = unit;
    this.value = value;
  }

  @NonNull
  public static DataChangeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DataChangeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataChangeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root. Otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<DataChangeLabelBinding>inflateInternal(inflater, R.layout.pet_item_data_change_label, root, attachToRoot, component)  ;
  }

  @NonNull
  @Deprecated
  public static DataChangeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataChangeLabelBinding>inflateInternal(inflater, R.layout.pet_item_data_change_label, null, false, component)  ;
  }

  /**
   * Binds to an already inflated view instead of creating one.
   */
  public static DataChangeLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataChangeLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding type, which the cast depends on.
    return (DataChangeLabelBinding)bind(component, view, R.layout.pet_item_data_change_label)  ;
  }
}
