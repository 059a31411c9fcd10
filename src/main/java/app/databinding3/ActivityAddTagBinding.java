/*
 * Holds the views of the add-tag screen layout and lets subclasses fill in how the view model is
 * bound. Subclasses pass the seven views to the constructor, which stores them in final fields,
 * while `setViewModel` is left abstract. Every static `bind` and `inflate` overload ends in the
 * library's `bind` or `inflateInternal` call with the layout `pet_activity_add_tag`. The shorter
 * overloads supply `DataBindingUtil`'s default component, and the result is cast to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.tag.AddTagViewModel;
import com.galdatec.pet.pet.ui.tag.view.AddTagView;
import com.galdatec.pet.pet.widget.DatePicker;
import com.galdatec.pet.widget.PetToolBar;
import com.melranix.widget.WheelPicker;

public abstract class ActivityAddTagBinding extends ViewDataBinding {
  @NonNull
  public final View nameView;

  @NonNull
  public final WheelPicker petNameWheel;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPet;

  @NonNull
  public final AddTagView viewAddTag;

  @NonNull
  public final DatePicker viewDate;

  /**
   * Stays null until a subclass's `setViewModel` stores a model, and `getViewModel` returns it
   * unchanged.
   */
  @Bindable
  public AddTagViewModel mViewModel;

  /**
   * Takes views that the subclass has already resolved from the inflated tree. It passes the
   * component, root and count of observed local fields to `ViewDataBinding` before storing each
   * view.
   */
  public ActivityAddTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View nameView, WheelPicker petNameWheel, PetToolBar toolbar, TextView tvDate, TextView tvPet,
      AddTagView viewAddTag, DatePicker viewDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.petNameWheel = petNameWheel;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvPet = tvPet;
    this.viewAddTag = viewAddTag;
    this.viewDate = viewDate;
  }

  public abstract void setViewModel(@Nullable AddTagViewModel viewModel);

  @Nullable
  public AddTagViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityAddTagBinding bind(@NonNull View view) {
    // Delegates with the default component, so any component set through `DataBindingUtil` applies
    // without the caller passing it.
    return ActivityAddTagBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for an already inflated view. The
    // cast then narrows that binding to this type.
    return (ActivityAddTagBinding)ViewDataBinding.bind(component, view, R.layout.pet_activity_add_tag);
  }

  @NonNull
  public static ActivityAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityAddTagBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ActivityAddTagBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates `pet_activity_add_tag` into `root` when `attachToRoot` is true
    // and returns the binding for the new views.
    return (ActivityAddTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_add_tag, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and `attachToRoot` false, the new root is returned detached, so its
    // layout parameters are not resolved against any container.
    return (ActivityAddTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_add_tag, null, false, component);
  }
}
