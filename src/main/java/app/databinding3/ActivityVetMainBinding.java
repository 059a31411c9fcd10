/*
 * Gives typed access to the vet main screen: section containers for vets and visits, two lists, a
 * toolbar, labels, and a nested binding for an included layout. It also holds a slot for the
 * screen's view model. Static inflate and bind overloads fill in DataBindingUtil's default
 * component when none is given and pass the pet_activity_vet_main layout id to ViewDataBinding,
 * which returns the binding for that layout. Subclasses implement setViewModel.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.vet.VetMainViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class ActivityVetMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEmptyVet;

  @NonNull
  public final ConstraintLayout clVetSection;

  @NonNull
  public final ConstraintLayout clVisit;

  /**
   * A binding object, not a view. The layout includes another layout at this point, and that
   * layout's views and pending work are reached through this reference.
   */
  @NonNull
  public final VetExpandBinding vetExpandLayout;

  @NonNull
  public final RecyclerView rvVet;

  @NonNull
  public final RecyclerView rvVisit;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvVetAdd;

  @NonNull
  public final AppCompatTextView tvVetTitle;

  @NonNull
  public final AppCompatTextView tvVisitAdd;

  @NonNull
  public final AppCompatTextView tvVisitTitle;

  /**
   * Written through setViewModel and read by getViewModel. It is null until assigned.
   */
  @Bindable
  public VetMainViewModel mViewModel;

  /**
   * The subclass passes views it has already mapped by index. _localFieldCount counts the
   * observable fields that ViewDataBinding watches; the nested binding is one of them in the
   * subclass.
   */
  public ActivityVetMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEmptyVet, ConstraintLayout clVetSection, ConstraintLayout clVisit,
      VetExpandBinding vetExpandLayout, RecyclerView rvVet, RecyclerView rvVisit, PetToolBar toolbar,
      AppCompatTextView tvVetAdd, AppCompatTextView tvVetTitle, AppCompatTextView tvVisitAdd,
      AppCompatTextView tvVisitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEmptyVet = clEmptyVet;
    this.clVetSection = clVetSection;
    this.clVisit = clVisit;
    this.vetExpandLayout = vetExpandLayout;
    this.rvVet = rvVet;
    this.rvVisit = rvVisit;
    this.toolbar = toolbar;
    this.tvVetAdd = tvVetAdd;
    this.tvVetTitle = tvVetTitle;
    this.tvVisitAdd = tvVisitAdd;
    this.tvVisitTitle = tvVisitTitle;
  }

  public abstract void setViewModel(@Nullable VetMainViewModel viewModel);

  @Nullable
  public VetMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVetMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVetMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller adds getRoot() to the view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVetMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pet_activity_vet_main, adds it to root only when attachToRoot is
    // true, and returns the matching binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_vet_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVetMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, with an explicit component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_vet_main, null, false, component);
  }

  public static ActivityVetMainBinding bind(@NonNull View view) {
    // Uses the default component for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVetMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding belongs to pet_activity_vet_main.
    return (ActivityVetMainBinding)bind(component, view, R.layout.pet_activity_vet_main);
  }
}
