/*
 * Holds the root, two icons and title of the device_setting_item_icon layout, and supplies static
 * factories to inflate that layout or bind an existing view of it. Each factory passes the layout
 * ID to ViewDataBinding and casts the result, so the concrete class is the one the data binding
 * library associates with the layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). No bindable variable is declared, so the item is filled
 * by setting its views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class DeviceSettingIconItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Receives views already located by the concrete binding and keeps them in final fields.
   * _localFieldCount goes to the base class as the number of observable slots.
   */
  public DeviceSettingIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, AppCompatImageView iconFirst,
      AppCompatImageView iconSecond, AppCompatTextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DeviceSettingIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the view is not attached and the root element's
    // layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DeviceSettingIconItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.device_setting_item_icon, null, false, component);
  }

  @NonNull
  public static DeviceSettingIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lets the item's layout params be resolved against it; with attachToRoot true
    // the view is also added there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DeviceSettingIconItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.device_setting_item_icon, root, attachToRoot, component);
  }

  public static DeviceSettingIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingIconItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from device_setting_item_icon instead of inflating a new
    // one.
    return (DeviceSettingIconItemBinding) ViewDataBinding.bind(component, view, R.layout.device_setting_item_icon);
  }
}
