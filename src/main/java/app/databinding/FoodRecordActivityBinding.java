/*
 * Holds typed references to the food-record screen's list and toolbar, plus a slot for a
 * FoodManagementViewModel. The static inflate overloads create the tree from
 * device_activity_food_record, and bind wraps an existing one. Both return the concrete subclass
 * picked by the library. That subclass, FoodRecordActivityBindingImpl, locates the views and
 * implements setViewModel.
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
import com.galdatec.pet.device.ui.device.feeder.foodmanagement.FoodManagementViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class FoodRecordActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final PetToolBar toolbar;

  /**
   * Set only through setViewModel; it is null until then.
   */
  @Bindable
  public FoodManagementViewModel mViewModel;

  public FoodRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recordList, PetToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordList = recordList;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model but does not request a rebind, so setting it alone does
   * not update any view.
   */
  public abstract void setViewModel(@Nullable FoodManagementViewModel viewModel);

  /**
   * Returns the stored model or null; it never fetches or builds one.
   */
  @Nullable
  public FoodManagementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FoodRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FoodRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached root view, so an Activity passes it to setContentView or DataBindingUtil
    // handles the attach.
    return ViewDataBinding.<FoodRecordActivityBinding>inflateInternal(inflater, R.layout.device_activity_food_record, null, false, component);
  }

  @NonNull
  public static FoodRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FoodRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FoodRecordActivityBinding>inflateInternal(inflater, R.layout.device_activity_food_record, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from device_activity_food_record using the default component.
   */
  public static FoodRecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FoodRecordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FoodRecordActivityBinding)bind(component, view, R.layout.device_activity_food_record);
  }
}
