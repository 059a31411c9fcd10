/*
 * Gives typed access to the edit-trends screen layout: its RecyclerView, its PetToolBar and one
 * layout variable of type EditTrendsViewModel. Instances come from inflating
 * R.layout.pet_activity_edit_trends or from binding to a view inflated from it. Every inflate and
 * bind overload ends in the library call with that layout id. The view model is written only
 * through the abstract setViewModel, which the subclass implements, and is read back through
 * getViewModel from the shared mViewModel field.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class EditTrendsActivityBinding extends ViewDataBinding {

  /**
   * Subclasses store the model in mViewModel; setVariable with BR.viewModel is routed here as
   * well.
   */
  public abstract void setViewModel(
      @Nullable com.galdatec.pet.pet.ui.home.EditTrendsViewModel viewModel);

  @Nullable
  public com.galdatec.pet.pet.ui.home.EditTrendsViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @Bindable
  public com.galdatec.pet.pet.ui.home.EditTrendsViewModel mViewModel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.galdatec.pet.widget.PetToolBar toolbar;

  /**
   * The subclass finds the list and toolbar in the layout, and they are fixed here for the life of
   * the binding.
   */
  public EditTrendsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView,
      com.galdatec.pet.widget.PetToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static EditTrendsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditTrendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTrendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (EditTrendsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_edit_trends, root,
        attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static EditTrendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent and attachToRoot false.
    return (EditTrendsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_edit_trends, null, false, bindingComponent);
  }

  public static EditTrendsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTrendsActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reuses any binding already stored on the view; the cast holds only for a view inflated from
    // pet_activity_edit_trends.
    return (EditTrendsActivityBinding) bind(bindingComponent, view, R.layout.pet_activity_edit_trends);
  }
}
