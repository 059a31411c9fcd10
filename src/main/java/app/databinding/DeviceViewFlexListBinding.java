/*
 * Gives typed access to the single RecyclerView in the device_view_flex_list layout. The
 * constructor passes the binding component, the root and the observable field count to
 * ViewDataBinding and keeps the RecyclerView in a final field. The static factories either inflate
 * that layout through inflateInternal or wrap an existing view through bind. The short forms
 * supply DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.device.R;

public abstract class DeviceViewFlexListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public DeviceViewFlexListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DeviceViewFlexListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceViewFlexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot, adds the default component, then goes through the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceViewFlexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceViewFlexListBinding>inflateInternal(inflater, R.layout.device_view_flex_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceViewFlexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach give a detached tree whose root has no layout parameters from
    // a parent.
    return ViewDataBinding.<DeviceViewFlexListBinding>inflateInternal(inflater, R.layout.device_view_flex_list, null, false, component);
  }

  public static DeviceViewFlexListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceViewFlexListBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceViewFlexListBinding)bind(component, view, R.layout.device_view_flex_list);
  }
}
