/*
 * Binds the settings_activity_units_setting layout, which holds a toolbar and three
 * ChoiceRadioGroup views named for weight, food and water units. It keeps one bindable
 * units-setting view model. Every static inflate and bind overload goes to ViewDataBinding with
 * that layout id, and the subclass supplies the views and implements the setter.
 */
package settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.settings.R;
import com.galdatec.settings.settings.ui.viewmodel.UnitsSettingViewModel;
import com.melranix.widget.radiogroup.ChoiceRadioGroup;

public abstract class UnitsSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final ChoiceRadioGroup petFoodUnit;

  @NonNull
  public final ChoiceRadioGroup petWeightUnit;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final ChoiceRadioGroup waterBulkUnit;

  /**
   * Null until the setter stores a model; the getter returns that reference.
   */
  @Bindable
  public UnitsSettingViewModel unitsSettingViewModel;

  /**
   * Views arrive with petFoodUnit first and waterBulkUnit last, and the subclass must pass its
   * bindings entries in this order.
   */
  public UnitsSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChoiceRadioGroup petFoodUnit, ChoiceRadioGroup petWeightUnit, PetToolBar toolbar,
      ChoiceRadioGroup waterBulkUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.petFoodUnit = petFoodUnit;
    this.petWeightUnit = petWeightUnit;
    this.toolbar = toolbar;
    this.waterBulkUnit = waterBulkUnit;
  }

  /**
   * The subclass's setVariable routes here when the id matches this model.
   */
  public abstract void setUnitsSettingViewModel(@Nullable UnitsSettingViewModel unitsSettingViewModel);

  @Nullable
  public UnitsSettingViewModel getUnitsSettingViewModel() {
    return unitsSettingViewModel;
  }

  /**
   * Uses the default component and no parent, so the new tree is not attached anywhere.
   */
  @NonNull
  public static UnitsSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the tree is added to root; with false, root only shapes the layout
   * parameters.
   */
  @NonNull
  public static UnitsSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnitsSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shares its end point with the next overload: the same layout id, so every inflate path
    // builds the same views.
    return ViewDataBinding.<UnitsSettingActivityBinding>inflateInternal(inflater, R.layout.settings_activity_units_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UnitsSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UnitsSettingActivityBinding>inflateInternal(inflater, R.layout.settings_activity_units_setting, null, false, component);
  }

  /**
   * Binds a tree already inflated from this layout instead of creating one.
   */
  public static UnitsSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitsSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (UnitsSettingActivityBinding)bind(component, view, R.layout.settings_activity_units_setting);
  }
}
