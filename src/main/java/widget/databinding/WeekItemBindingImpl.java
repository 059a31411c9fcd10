/*
 * Maps the week item views into binding slots and keeps a dirty bitmask that only records whether
 * a rebind is pending. With no variables or expressions, invalidateAll sets a single bit and
 * executeBindings just clears it, so a rebind changes no view.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public class WeekItemBindingImpl extends WeekItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids fill slots 1 to 5 and the root takes slot 0, which is why mapBindings below gets a
    // count of 6.
    sViewsWithIds.put(R.id.week_layout, 1);
    sViewsWithIds.put(R.id.week_left_layout, 2);
    sViewsWithIds.put(R.id.week_right_layout, 3);
    sViewsWithIds.put(R.id.week_tv, 4);
    sViewsWithIds.put(R.id.data_view, 5);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts at -1 (all bits set), so hasPendingBindings reports true until the constructor's
   * invalidateAll narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public WeekItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public WeekItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // The root ConstraintLayout is kept only in this subclass, and its tag is cleared once
    // mapBindings has read it.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      // Stores nothing for any variable id and still returns true.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so every id returns false.
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There are no bindings to apply; clearing the flags makes hasPendingBindings return false
        // until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
}
