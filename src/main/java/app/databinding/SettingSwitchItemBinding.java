/*
 * Exposes the four views of the device_setting_item_switch layout (a root layout, an icon, a title
 * and a CommonSwitchButton) as final fields, with no bindable variables. The static factories
 * inflate or bind that layout through ViewDataBinding and return a concrete subclass, which
 * supplies the views to the constructor.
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
import com.melranix.widget.CommonSwitchButton;

public abstract class SettingSwitchItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CommonSwitchButton switchButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The views arrive already resolved. The parameter order must match what a subclass passes,
   * because the fields are only assigned, not looked up.
   */
  public SettingSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView iconImage, CommonSwitchButton switchButton,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.switchButton = switchButton;
    this.titleText = titleText;
  }

  @NonNull
  public static SettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root only provides layout
    // parameters and may be null.
    return ViewDataBinding.<SettingSwitchItemBinding>inflateInternal(inflater, R.layout.device_setting_item_switch, root, attachToRoot, component);
  }

  @NonNull
  public static SettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned row is detached and the caller attaches the root itself.
    return ViewDataBinding.<SettingSwitchItemBinding>inflateInternal(inflater, R.layout.device_setting_item_switch, null, false, component);
  }

  public static SettingSwitchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingSwitchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from device_setting_item_switch instead of inflating it again.
    return (SettingSwitchItemBinding)bind(component, view, R.layout.device_setting_item_switch);
  }
}
