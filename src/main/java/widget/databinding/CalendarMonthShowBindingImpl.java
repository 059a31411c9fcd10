/*
 * Concrete binding for the month-show item that maps the root ConstraintLayout, the month text and
 * the data view into fields; it has no variables and observes nothing. sViewsWithIds gives
 * month_tv slot 1 and data_view slot 2, and slot 0 is the tagged root. Its dirty flag cycle is
 * minimal: invalidateAll sets bit 0x1 and requests a rebind, and executeBindings only clears it.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public class CalendarMonthShowBindingImpl extends CalendarMonthShowBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id are put at these indexes in the three-slot array that mapBindings builds.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.month_tv, 1);
    sViewsWithIds.put(R.id.data_view, 2);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public CalendarMonthShowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public CalendarMonthShowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes dataView before monthTv, so slot 2 is passed first and slot 1 second.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with the single 0x1 bit.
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
    // True from invalidateAll until the next executeBindings, since no other code here sets a bit.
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
      // Nothing is bound to views, so clearing the flags under the lock is the whole pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
