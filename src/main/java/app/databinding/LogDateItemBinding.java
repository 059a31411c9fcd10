/*
 * Concrete binding for the log-date layout. The library maps the inflated hierarchy into a
 * three-slot array keyed by sViewsWithIds, and the second constructor passes the date and divider
 * views from that array to the superclass. A dirty-flag word guarded by the instance lock tracks
 * pending work: invalidateAll sets it and executeBindings only resets it.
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

public class LogDateItemBinding extends DeviceViewLogDateBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // v_line goes to slot 1 and tv_log_date to slot 2, with slot 0 reserved for the root, hence
    // the array size of 3 in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_line, 1);
    sViewsWithIds.put(R.id.tv_log_date, 2);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public LogDateItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public LogDateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed first because the superclass takes dateText before divider.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initial value with 0x1, so hasPendingBindings stays true until
        // executeBindings clears it.
        mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
