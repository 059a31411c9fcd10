/*
 * Gives typed access to the weight record list screen: a RecyclerView, a PetToolBar and one layout
 * variable of type WeightRecordListViewModel. It is created by inflating
 * R.layout.pet_activity_weight_recordlist or by binding to a view inflated from it, and every
 * overload ends in the library call for that layout id. The subclass implements setViewModel to
 * write the shared mViewModel field, and getViewModel reads it back.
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

public abstract class WeightRecordListActivityBinding extends ViewDataBinding {

  /**
   * Implemented by the subclass; setVariable with BR.viewModel is routed here as well.
   */
  public abstract void setViewModel(
      @Nullable com.galdatec.pet.pet.ui.weight.WeightRecordListViewModel viewModel);

  @Nullable
  public com.galdatec.pet.pet.ui.weight.WeightRecordListViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @Bindable
  public com.galdatec.pet.pet.ui.weight.WeightRecordListViewModel mViewModel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.galdatec.pet.widget.PetToolBar toolbar;

  /**
   * The subclass finds the list and toolbar in the layout, and they are kept here for the life of
   * the binding.
   */
  public WeightRecordListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView,
      com.galdatec.pet.widget.PetToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static WeightRecordListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WeightRecordListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the view is added to root, and otherwise
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeightRecordListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (WeightRecordListActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_weight_recordlist, root,
        attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static WeightRecordListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Detached inflation, with a null parent and attachToRoot false.
    return (WeightRecordListActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_weight_recordlist, null, false, bindingComponent);
  }

  public static WeightRecordListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightRecordListActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reuses any binding already stored on the view; the cast needs a view inflated from
    // pet_activity_weight_recordlist.
    return (WeightRecordListActivityBinding) bind(bindingComponent, view, R.layout.pet_activity_weight_recordlist);
  }
}
