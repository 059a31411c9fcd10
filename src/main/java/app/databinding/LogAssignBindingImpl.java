/*
 * Concrete binding for the log assign screen. mapBindings fills six slots from the id map, and the
 * array constructor passes five views to the base class, keeps the root as rootLayout2 and then
 * requests a first rebind. The view model reaches the base class's mViewModel through setVariable
 * or setViewModel. The three flag methods share mDirtyFlags under the object's lock, and a rebind
 * only zeroes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.log.LogAssignViewModel;
import com.galdatec.pet.widget.PetToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Concrete binding for the log-assign screen; it stores its view model but pushes no values into
 * views.
 */
public class LogAssignBindingImpl extends LogAssignBinding {

  /**
   * Null, so mapBindings looks for no included layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Filled in the static block below, before any instance uses it.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each entry maps a view id to its slot in the bindings array; slot 0 is the root, so these
    // indices must stay unique and below 6.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.ll_assign, 2);
    sViewsWithIds.put(R.id.rv_assign_pet, 3);
    sViewsWithIds.put(R.id.refresh, 4);
    sViewsWithIds.put(R.id.rl_logs, 5);
  }

  /**
   * Starts as all bits set so the binding counts as pending until the first invalidateAll or
   * executeBindings.
   */
  public long mDirtyFlags = -1L;

  /**
   * Root view from slot 0; the base class holds only the five mapped views.
   */
  @NonNull
  public final ConstraintLayout rootLayout2;

  /**
   * Entry point used on inflation; it maps the tree and delegates to the array constructor.
   */
  public LogAssignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The 6 is the slot count: the root plus the five ids registered above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * Example: the base class's first view is slot 2, ll_assign, and its last is slot 1, the
   * toolbar.
   */
  public LogAssignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order here must match the superclass constructor's parameter order, not the numbering
    // in sViewsWithIds.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (SmartRefreshLayout) bindings[4]
        , (RecyclerView) bindings[5]
        , (RecyclerView) bindings[3]
        , (PetToolBar) bindings[1]
        );
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    // Clearing the tag keeps the root's binding tag from being read as a layout tag on later
    // binds.
    this.rootLayout2.setTag(null);
    // Stores this binding as the root's tag once the old tag is cleared.
    setRootTag(root);
    // Moves the flags from all bits set to 0x2 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks everything dirty; executeBindings only resets the flags, so a rebind
        // changes no view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * True from construction until executeBindings zeroes the flags, and again after each
   * invalidateAll.
   */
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
    // Any other variable id is reported as not set so the caller can try elsewhere.
    if (com.galdatec.pet.BR.logAssignViewModel == variableId) {
      // A value of another type throws ClassCastException; null is accepted and stored.
      setViewModel((LogAssignViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LogAssignViewModel viewModel) {
    // Only stores the reference; no rebind is requested, so views do not react to a new model.
    this.mViewModel = viewModel;
  }

  /**
   * Always false: no observable is registered, since the local field count is 0.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Runs when the requested rebind happens; it only clears the flags under the lock.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
