/*
 * Connects the units-setting views to the parent binding. It maps four view ids into a five-slot
 * array whose slot 0 holds the root layout, then hands the cast views to the parent constructor. A
 * dirty-flag field under this object's lock tracks pending work: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without writing to any view. setVariable
 * accepts only the view model id.
 */
package settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.settings.R;
import com.galdatec.settings.settings.ui.viewmodel.UnitsSettingViewModel;

import com.galdatec.pet.BR;

public class UnitsSettingActivityBindingImpl extends UnitsSettingActivityBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.pet_weight_unit, 2);
    sViewsWithIds.put(R.id.pet_food_unit, 3);
    sViewsWithIds.put(R.id.water_bulk_unit, 4);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public UnitsSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the root slot plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public UnitsSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are tracked, which matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (com.melranix.widget.radiogroup.ChoiceRadioGroup) bindings[3]
        , (com.melranix.widget.radiogroup.ChoiceRadioGroup) bindings[2]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        , (com.melranix.widget.radiogroup.ChoiceRadioGroup) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the root's plain tag and then calling setRootTag leaves this binding recorded on
    // the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the lock shared with hasPendingBindings and executeBindings, since a plain
        // long write is not guaranteed to be atomic.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the view model id is accepted. A value of another type fails the cast instead of
    // returning false.
    if (BR.unitsSettingViewModel == variableId) {
      setUnitsSettingViewModel((UnitsSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUnitsSettingViewModel(
      @Nullable UnitsSettingViewModel unitsSettingViewModel) {
    // Stores the reference only; getUnitsSettingViewModel returns it.
    this.unitsSettingViewModel = unitsSettingViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Ends the pending state that invalidateAll began; nothing in the layout is updated here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
