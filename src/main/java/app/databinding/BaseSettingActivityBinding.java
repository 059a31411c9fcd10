/*
 * Defines the abstract data-binding holder for the device_activity_base_setting layout. It keeps
 * final references to the settings RecyclerView and the PetToolBar, plus a bindable
 * BaseSettingViewModel slot, and leaves setViewModel to a concrete subclass. Every static inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id. The bind overloads wrap a
 * view that is already inflated, so callers get the same type either way. Overloads without a
 * component argument pass DataBindingUtil's default component.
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
import com.galdatec.pet.device.setting.base.BaseSettingViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class BaseSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses call this after locating the views. _localFieldCount is the number of observable
   * fields the binding tracks; BaseSettingContentBinding passes 0.
   */
  public BaseSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, PetToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns this field as is.
   */
  @Bindable
  public BaseSettingViewModel mViewModel;

  @NonNull
  public final PetToolBar toolbar;

  /**
   * Each concrete binding decides whether storing a model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable BaseSettingViewModel viewModel);

  @Nullable
  public BaseSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters for the new view.
    return ViewDataBinding.<BaseSettingActivityBinding>inflateInternal(inflater, R.layout.device_activity_base_setting, root, attachToRoot, component);
  }

  @NonNull
  public static BaseSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout attributes have no parent to resolve against,
    // and the view stays detached for the caller to add.
    return ViewDataBinding.<BaseSettingActivityBinding>inflateInternal(inflater, R.layout.device_activity_base_setting, null, false, component);
  }

  public static BaseSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated elsewhere; the cast holds only for a view that came from
    // device_activity_base_setting.
    return (BaseSettingActivityBinding)bind(component, view, R.layout.device_activity_base_setting);
  }
}
