/*
 * Holds typed references to the four views of one device-log list item, the device_item_device_log
 * layout: a root container, an inner list, and date and detail texts. The instance is obtained
 * through the static inflate overloads, which create a new item tree, or through bind, which wraps
 * an already inflated one. The layout declares no variables, so there is no view model slot or
 * setter, and callers push data into the views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.device.R;

public abstract class DeviceLogItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A RecyclerView nested inside each list item, so every item needs its own adapter and layout
   * manager set on this field.
   */
  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDetail;

  /**
   * Zero or more observable fields are reported through _localFieldCount; the four views arrive
   * already resolved by the library.
   */
  public DeviceLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, RecyclerView recordList, AppCompatTextView tvDate,
      AppCompatTextView tvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.recordList = recordList;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
  }

  @NonNull
  public static DeviceLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and not attached, which suits RecyclerView adapters that add the item view
    // themselves.
    return ViewDataBinding.<DeviceLogItemBinding>inflateInternal(inflater, R.layout.device_item_device_log, null, false, component);
  }

  @NonNull
  public static DeviceLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form with the parent ViewGroup and attachToRoot false inside onCreateViewHolder, so
    // the item gets the parent's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceLogItemBinding>inflateInternal(inflater, R.layout.device_item_device_log, root, attachToRoot, component);
  }

  /**
   * Binds an existing item view with the default component; the view must come from
   * device_item_device_log.
   */
  public static DeviceLogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceLogItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceLogItemBinding)bind(component, view, R.layout.device_item_device_log);
  }
}
