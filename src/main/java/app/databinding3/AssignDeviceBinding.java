/*
 * Holds typed references to the views of the pet_activity_act_assigin_device layout and a bindable
 * AssignDeviceViewModel. It also offers static factories that either inflate that layout or attach
 * to a view already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and uses DataBindingUtil's
 * default component when the caller passes none. The view fields are final and fixed by the
 * constructor, so the view model is the only reference that changes afterwards, through the
 * abstract setViewModel.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.pet.AssignDeviceViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class AssignDeviceBinding extends ViewDataBinding {
  /**
   * Backing field for getViewModel. Only a subclass's setViewModel writes it, so it stays null
   * until that runs.
   */
  @Bindable
  public AssignDeviceViewModel mViewModel;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final PetToolBar toolbar;

  /**
   * Takes views a subclass has already located and stores them after the superclass has received
   * the component, root and observed-field count. The arguments are positional, so the two
   * TextViews or the two RecyclerViews could be swapped without a compile error.
   */
  public AssignDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView primaryText, TextView secondaryText,
      AppCompatTextView actionText, LinearLayout containerLayout, RecyclerView firstRecycler,
      RecyclerView secondRecycler, PetToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.actionText = actionText;
    this.containerLayout = containerLayout;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.toolbar = toolbar;
  }

  /**
   * A concrete subclass decides how a new view model is stored and whether it triggers a rebind.
   */
  public abstract void setViewModel(@Nullable AssignDeviceViewModel viewModel);

  @Nullable
  public AssignDeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AssignDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AssignDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the returned tree is not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<AssignDeviceBinding>inflateInternal(inflater, R.layout.pet_activity_act_assigin_device, root, attachToRoot, component)  ;
  }

  @NonNull
  @Deprecated
  public static AssignDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AssignDeviceBinding>inflateInternal(inflater, R.layout.pet_activity_act_assigin_device, null, false, component)  ;
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static AssignDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssignDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (AssignDeviceBinding)bind(component, view, R.layout.pet_activity_act_assigin_device)  ;
  }
}
