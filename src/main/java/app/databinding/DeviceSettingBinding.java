/*
 * Holds typed references to the device setting layout's two buttons, image, scroll view and two
 * texts, plus the bindable view model. It offers static factories that inflate
 * device_fragment_device_setting or bind an existing view of it. Each factory calls into
 * ViewDataBinding with that layout ID and casts the result to this abstract type, so the object
 * returned is the implementation the data binding library maps to the layout. Subclasses implement
 * setViewModel, and getViewModel only reads the mViewModel field they assign.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.main.DeviceSettingViewModel;

public abstract class DeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonFirst;

  @NonNull
  public final AppCompatButton buttonSecond;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textFirst;

  @NonNull
  public final AppCompatTextView textSecond;

  @Bindable
  public DeviceSettingViewModel mViewModel;

  /**
   * Invoked by the concrete binding after it has collected these views. Each view is kept exactly
   * as passed.
   */
  public DeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonFirst, AppCompatButton buttonSecond, ImageView imageView,
      NestedScrollView scrollView, AppCompatTextView textFirst, AppCompatTextView textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  /**
   * Implementations decide whether setting the model also marks the binding dirty or requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable DeviceSettingViewModel viewModel);

  @Nullable
  public DeviceSettingViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static DeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so getRoot() must be added to a container afterwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DeviceSettingBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.device_fragment_device_setting, null, false, component);
  }

  @NonNull
  public static DeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the root element's layout params are applied, and attachToRoot controls
    // whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DeviceSettingBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.device_fragment_device_setting, root, attachToRoot, component);
  }

  public static DeviceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must already be the inflated root of device_fragment_device_setting.
    return (DeviceSettingBinding) ViewDataBinding.bind(component, view, R.layout.device_fragment_device_setting);
  }
}
