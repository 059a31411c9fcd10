/*
 * Base type for the assign-pet layout binding. It holds six final view references, filled once by
 * the constructor, and a bindable view model field that subclasses set through the abstract
 * setViewModel and callers read through getViewModel. Every static factory without a component
 * argument fills in DataBindingUtil's default component and delegates to a deprecated overload,
 * which inflates or binds R.layout.pet_activity_act_assigin_pet.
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
import com.galdatec.pet.pet.ui.pet.AssignPetViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class AssignPetActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout assignLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final RecyclerView feederList;

  @NonNull
  public final PetToolBar toolbar;

  /**
   * Stays null until a subclass's setViewModel stores a value. getViewModel returns it as is, so
   * callers must handle null.
   */
  @Bindable
  public AssignPetViewModel mViewModel;

  public AssignPetActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout assignLayout, TextView titleText, TextView subtitleText,
      AppCompatTextView confirmButton, RecyclerView feederList, PetToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assignLayout = assignLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmButton = confirmButton;
    this.feederList = feederList;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AssignPetViewModel viewModel);

  @Nullable
  public AssignPetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AssignPetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AssignPetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignPetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AssignPetActivityBinding>inflateInternal(inflater, R.layout.pet_activity_act_assigin_pet, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static AssignPetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing a parent lets the root view's layout params be resolved against it, even when
    // attachToRoot is false and the view is not added.
    return ViewDataBinding.<AssignPetActivityBinding>inflateInternal(inflater, R.layout.pet_activity_act_assigin_pet, root, attachToRoot, bindingComponent);
  }

  public static AssignPetActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssignPetActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view of this layout instead of inflating a new one, and casts the
    // result to this abstract type.
    return (AssignPetActivityBinding)bind(bindingComponent, view, R.layout.pet_activity_act_assigin_pet);
  }
}
