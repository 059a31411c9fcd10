/*
 * Holds the root, refresh layout, device and time lists and toolbar of device_activity_log_assign,
 * together with the bindable LogAssignViewModel. It offers static factories that inflate that
 * layout or bind an existing view of it. Every factory hands the layout ID to ViewDataBinding and
 * casts the result to this type, so the returned object is the implementation the data binding
 * library maps to the layout. setViewModel is left to subclasses, and getViewModel returns
 * whatever they stored in mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.log.LogAssignViewModel;
import com.galdatec.pet.widget.PetToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LogAssignBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView deviceRecycler;

  @NonNull
  public final RecyclerView timeRecycler;

  @NonNull
  public final PetToolBar toolBar;

  /**
   * Null until setViewModel assigns it.
   */
  @Bindable
  public LogAssignViewModel mViewModel;

  /**
   * Called by the concrete binding with the views found in the inflated tree. Each view is stored
   * as received.
   */
  public LogAssignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, SmartRefreshLayout refreshLayout, RecyclerView deviceRecycler,
      RecyclerView timeRecycler, PetToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.deviceRecycler = deviceRecycler;
    this.timeRecycler = timeRecycler;
    this.toolBar = toolBar;
  }

  /**
   * Subclasses store the model in mViewModel, and whether a rebind follows is up to them.
   */
  public abstract void setViewModel(@Nullable LogAssignViewModel viewModel);

  @Nullable
  public LogAssignViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LogAssignBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LogAssignBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.device_activity_log_assign, null, false, component);
  }

  @NonNull
  public static LogAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent lets the root element's layout params resolve, and attachToRoot decides whether the
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LogAssignBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.device_activity_log_assign, root, attachToRoot, component);
  }

  public static LogAssignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogAssignBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of device_activity_log_assign.
    return (LogAssignBinding) ViewDataBinding.bind(component, view, R.layout.device_activity_log_assign);
  }
}
