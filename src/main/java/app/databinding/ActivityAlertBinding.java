/*
 * Holds typed references to the views of the device_activity_alert layout (a root
 * ConstraintLayout, a RecyclerView and a PetToolBar) plus a bindable AlertViewModel slot. The
 * static inflate overloads build the view tree and its binding together, while bind wraps a tree
 * that already exists. Each overload that takes no component passes
 * DataBindingUtil.getDefaultComponent() to its component-taking twin. The view model setter is
 * abstract, so the concrete subclass decides what happens after a model is assigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.alert.AlertViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class ActivityAlertBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvAlert;

  @NonNull
  public final PetToolBar toolbar;

  /**
   * Written only through the subclass setter and returned as-is by getAlertViewModel, so it stays
   * null until a model is set.
   */
  @Bindable
  public AlertViewModel alertViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The three views are
   * stored in final fields and cannot be swapped later, so they must come from the same inflated
   * tree.
   */
  public ActivityAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, RecyclerView rvAlert, PetToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.rvAlert = rvAlert;
    this.toolbar = toolbar;
  }

  public abstract void setAlertViewModel(@Nullable AlertViewModel alertViewModel);

  @Nullable
  public AlertViewModel getAlertViewModel() {
    return alertViewModel;
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root as a child; when false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityAlertBinding>inflateInternal(inflater, R.layout.device_activity_alert, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached and has no layout
    // parameters from a container.
    return ViewDataBinding.<ActivityAlertBinding>inflateInternal(inflater, R.layout.device_activity_alert, null, false, component);
  }

  public static ActivityAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlertBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAlertBinding)bind(component, view, R.layout.device_activity_alert);
  }
}
