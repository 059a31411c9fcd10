/*
 * Concrete binding for an alert layout with a remind image, a scrolling text switcher and a delete
 * image. The two-argument constructor has the library collect the views into a four-slot array via
 * sViewsWithIds, and the second constructor hands those slots to the superclass. Pending-rebind
 * state lives in mDirtyFlags under the instance lock: invalidateAll sets it and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public class RemindAlertBinding extends BannerAlertBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_remind, 1);
    sViewsWithIds.put(R.id.scroll_alert, 2);
    sViewsWithIds.put(R.id.img_delete, 3);
  }

  public RemindAlertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public RemindAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass signature: slot 0 is the root layout, then slot 3
    // (img_delete) comes before slot 1 (img_remind) and slot 2 (scroll_alert).
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.galdatec.pet.device.view.ScrollTextSwitcher) bindings[2]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag value with 0x1 and queues a rebind, so hasPendingBindings
    // is true until executeBindings runs.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
