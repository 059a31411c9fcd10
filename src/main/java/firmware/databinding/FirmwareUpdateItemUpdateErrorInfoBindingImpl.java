/*
 * Maps the error-tip layout's views into a three-slot array and passes them to the base class. It
 * tracks pending work with a single dirty bit. The layout declares no variables or observables, so
 * executeBindings only clears that bit. hasPendingBindings reports whether the bit is still set
 * after invalidateAll.
 */
package firmware.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.firmware.R;

public class FirmwareUpdateItemUpdateErrorInfoBindingImpl extends FirmwareUpdateItemUpdateErrorInfoBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slot 0 is the root, so iv_tip takes 1 and tv_tip
   * takes 2, matching the casts in the constructor.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_tip, 1);
    sViewsWithIds.put(R.id.tv_tip, 2);
  }

  public FirmwareUpdateItemUpdateErrorInfoBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array length: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public FirmwareUpdateItemUpdateErrorInfoBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tag on the root that mapBindings read. setRootTag then stores this binding on the
    // root so later bind calls find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initializers have already run at this point, so this replaces the all-ones start value
    // with the single bit and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // There are no expressions to evaluate. Clearing the bit makes hasPendingBindings return
      // false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
