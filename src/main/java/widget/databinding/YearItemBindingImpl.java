/*
 * Wires the year item layout. mapBindings fills a two-slot array, with the root ConstraintLayout
 * at slot 0 and the year view at slot 1. There are no variables, so the dirty flag only marks a
 * pending rebind. invalidateAll sets it and executeBindings clears it without touching any view.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public class YearItemBindingImpl extends YearItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 holds year_view and slot 0 holds the root, which is why mapBindings below gets a
    // count of 2.
    sViewsWithIds.put(R.id.year_view, 1);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * -1 marks everything pending until invalidateAll in the constructor resets it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public YearItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public YearItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
        , (com.melranix.widget.calendar.year.CalendarYearView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, after the root and year view are stored, so the scheduled rebind sees a fully
    // built binding.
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
      // Stores nothing for any id and still returns true.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing under the lock matches the locked read in hasPendingBindings, so both calls see a
    // consistent value.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
