/*
 * Gives typed access to the device_item_alert layout's image view and count text view through two
 * final fields that the constructor sets once. It declares no variables. The short inflate and
 * bind forms pass DataBindingUtil's default component to the deprecated forms, which resolve the
 * device_item_alert layout id through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class DeviceItemAlertBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addImage;

  @NonNull
  public final AppCompatTextView alertCountText;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields may be tracked; the two view
   * references come from whoever mapped the layout.
   */
  public DeviceItemAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addImage, AppCompatTextView alertCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.alertCountText = alertCountText;
  }

  @NonNull
  public static DeviceItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lays the new tree out against root without adding it;
    // with true it is added during inflation.
    return ViewDataBinding.<DeviceItemAlertBinding>inflateInternal(inflater, R.layout.device_item_alert, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceItemAlertBinding>inflateInternal(inflater, R.layout.device_item_alert, null, false, component);
  }

  public static DeviceItemAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceItemAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one; the cast to this type fails
    // if the returned binding belongs to another class.
    return (DeviceItemAlertBinding)bind(component, view, R.layout.device_item_alert);
  }
}
