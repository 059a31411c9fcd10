/*
 * Gives typed access to the views of the device_activity_schedule_list layout: an included no-plan
 * item binding, a RecyclerView and a PetToolBar, plus a bindable ScheduleListViewModel slot.
 * Concrete subclasses fill the view fields through the constructor and implement setViewModel, and
 * getViewModel reads mViewModel back. Each inflate or bind overload that takes no component
 * forwards to its deprecated twin with DataBindingUtil's default component. Those twins hand the
 * layout id to ViewDataBinding's inflateInternal or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.fountain.schedule.ScheduleListViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class DeviceActivityScheduleListBinding extends ViewDataBinding {
  @NonNull
  public final NoPlanItemBinding includedBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PetToolBar toolbar;

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel returns whatever was last stored
   * here.
   */
  @Bindable
  public ScheduleListViewModel mViewModel;

  public DeviceActivityScheduleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoPlanItemBinding includedBinding, RecyclerView recyclerView, PetToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ScheduleListViewModel viewModel);

  @Nullable
  public ScheduleListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceActivityScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceActivityScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceActivityScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated tree is not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<DeviceActivityScheduleListBinding>inflateInternal(inflater, R.layout.device_activity_schedule_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceActivityScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view gets no layout
    // parameters from a container.
    return ViewDataBinding.<DeviceActivityScheduleListBinding>inflateInternal(inflater, R.layout.device_activity_schedule_list, null, false, component);
  }

  public static DeviceActivityScheduleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceActivityScheduleListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for the view is of another type.
    return (DeviceActivityScheduleListBinding)bind(component, view, R.layout.device_activity_schedule_list);
  }
}
