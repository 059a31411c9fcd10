/*
 * Exposes the date TextView and the divider view of the device_view_log_date layout as typed
 * fields. The binding is built either by inflating that layout or by attaching to a view already
 * inflated from it. The no-component overloads pass the library's default component, and every
 * path ends in the library's bind or inflateInternal with the same layout id, which yields the
 * concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class DeviceViewLogDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  public DeviceViewLogDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.divider = divider;
  }

  public static DeviceViewLogDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceViewLogDateBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DeviceViewLogDateBinding)bind(bindingComponent, view, R.layout.device_view_log_date);
  }

  @NonNull
  public static DeviceViewLogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceViewLogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params, and a null root leaves them unresolved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceViewLogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DeviceViewLogDateBinding)inflateInternal(inflater, R.layout.device_view_log_date, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DeviceViewLogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DeviceViewLogDateBinding)inflateInternal(inflater,
        R.layout.device_view_log_date, null, false, bindingComponent);
  }
}
