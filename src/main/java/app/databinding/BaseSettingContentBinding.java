/*
 * Implements BaseSettingActivityBinding for a layout whose root is a ConstraintLayout holding the
 * toolbar and a RecyclerView. The view constructor walks the view tree with mapBindings into a
 * 3-slot array: slot 0 is the root, and slots 1 and 2 come from sViewsWithIds. The array
 * constructor then hands those slots to the superclass, tags the root and calls invalidateAll.
 * executeBindings writes no view property, so the dirty flags only record that a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.setting.base.BaseSettingViewModel;
import com.galdatec.pet.widget.PetToolBar;

public class BaseSettingContentBinding extends BaseSettingActivityBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.rv_setting, 2);
  }

  /**
   * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public BaseSettingContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 3 is the slot count: the root plus the two id-mapped views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public BaseSettingContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (PetToolBar) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag once mapping is done, leaving the tag free.
    this.rootLayout.setTag(null);
    // Attaches this binding to root so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Synchronized on this because hasPendingBindings and executeBindings read and reset the same
    // flags.
    synchronized(this) {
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
    // Only BR.baseSettingViewModel is accepted. Any other id returns false, telling the caller the
    // variable does not belong to this layout.
    if (com.galdatec.pet.BR.baseSettingViewModel == variableId) {
      setViewModel((BaseSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BaseSettingViewModel viewModel) {
    // Only stores the model: no dirty bit is set and no rebind is requested, so this call does not
    // refresh any view.
    this.mViewModel = viewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was given 0 local fields, so there is no observed field whose change could
    // need a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole pass: hasPendingBindings turns false and no view
        // property is written.
        mDirtyFlags = 0;
    }
  }
}
