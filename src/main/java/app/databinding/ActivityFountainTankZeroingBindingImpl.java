/*
 * Concrete binding for the fountain zeroing layout. The static table assigns each view with an id
 * a slot in the array that mapBindings fills from the inflated tree, and the constructor passes
 * those slots to the parent's typed fields. A single dirtyFlags word, guarded by this object's
 * monitor, records whether a rebind is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it. The view model is only stored, so executeBindings writes nothing to
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

import com.galdatec.pet.BR;

public class ActivityFountainTankZeroingBindingImpl extends ActivityFountainTankZeroingBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots start at 1 because slot 0 holds the root layout. For example, tv_notice maps to slot
    // 4, and the constructor passes slot 4 as the tvNotice argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_introduction_title, 2);
    sViewsWithIds.put(R.id.tv_tip, 3);
    sViewsWithIds.put(R.id.tv_notice, 4);
    sViewsWithIds.put(R.id.view_line, 5);
    sViewsWithIds.put(R.id.bt_continue, 6);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, until the constructor's call to invalidateAll replaces it with 0x2.
   */
  public long dirtyFlags = -1L;

  public ActivityFountainTankZeroingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root at index 0 plus the six ids listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ActivityFountainTankZeroingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields are passed because no observable is tracked here, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root layout's tag once mapping is done; setRootTag then records this binding on
    // the root view so a lookup from that view finds it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // requestRebind schedules executeBindings for later instead of running it now, so
    // hasPendingBindings stays true until that run clears the flags.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id leaves the binding unchanged and makes the method return false.
    if (BR.fountainViewModel == variableId) {
      setFountainViewModel((com.galdatec.pet.device.ui.device.fountain.setup.FountainZeroingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFountainViewModel(
      @Nullable com.galdatec.pet.device.ui.device.fountain.setup.FountainZeroingViewModel FountainViewModel) {
    // Only stores the reference: no dirty bit is set and no rebind is requested.
    this.fountainViewModel = FountainViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
