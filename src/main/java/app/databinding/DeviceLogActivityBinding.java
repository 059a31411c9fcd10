/*
 * Declares the abstract data-binding holder for the device_activity_log screen. It holds date,
 * device and pet filter panels inside a horizontal scroll, a SmartRefreshLayout around the log
 * RecyclerView, the toolbar and three TextViews. A concrete subclass finds the views and passes
 * them to the constructor, which stores each in a final field. The subclass also supplies
 * setViewModel for the bindable LogViewModel slot. The static inflate and bind overloads route
 * through ViewDataBinding with the device_activity_log layout id, using DataBindingUtil's default
 * component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.log.LogViewModel;
import com.galdatec.pet.widget.PetToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class DeviceLogActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dateFilter;

  @NonNull
  public final ConstraintLayout deviceFilter;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ConstraintLayout petFilter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView logRecyclerView;

  @NonNull
  public final HorizontalScrollView filterScroll;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Arguments arrive in the order the subclass reads them and are stored unchanged. Arguments of
   * the same type can be swapped without a compile error and would bind the wrong view: the three
   * ConstraintLayouts are one such group, the three TextViews another.
   */
  public DeviceLogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dateFilter, ConstraintLayout deviceFilter, LinearLayout filterLayout,
      ConstraintLayout petFilter, SmartRefreshLayout refreshLayout, RecyclerView logRecyclerView,
      HorizontalScrollView filterScroll, PetToolBar toolbar, TextView tvPetName, TextView tvDate,
      TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateFilter = dateFilter;
    this.deviceFilter = deviceFilter;
    this.filterLayout = filterLayout;
    this.petFilter = petFilter;
    this.refreshLayout = refreshLayout;
    this.logRecyclerView = logRecyclerView;
    this.filterScroll = filterScroll;
    this.toolbar = toolbar;
    this.tvPetName = tvPetName;
    this.tvDate = tvDate;
    this.tvDeviceName = tvDeviceName;
  }

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns this field as is.
   */
  @Bindable
  public LogViewModel mViewModel;

  /**
   * The subclass sets mViewModel and decides whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable LogViewModel viewModel);

  @Nullable
  public LogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<DeviceLogActivityBinding>inflateInternal(inflater, R.layout.device_activity_log, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view detached for the caller to add.
    return ViewDataBinding.<DeviceLogActivityBinding>inflateInternal(inflater, R.layout.device_activity_log, null, false, component);
  }

  public static DeviceLogActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceLogActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only for a view inflated from device_activity_log.
    return (DeviceLogActivityBinding)bind(component, view, R.layout.device_activity_log);
  }
}
