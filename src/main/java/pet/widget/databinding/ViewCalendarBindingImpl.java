/*
 * Concrete calendar binding. One mapBindings pass fills a five-slot array with the RelativeLayout
 * root and the four id-mapped views, and the constructor hands them up in the base class's
 * parameter order. No variables or observables are declared, so the dirty flag alone records
 * whether a binding pass is pending.
 */
package pet.widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.widget.R;

public class ViewCalendarBindingImpl extends ViewCalendarBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.calendarDateRangeView, 1);
    sViewsWithIds.put(R.id.line_top, 2);
    sViewsWithIds.put(R.id.viewPager2, 3);
    sViewsWithIds.put(R.id.line_bottom, 4);
  }

  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ViewCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the slot count, covering slots 0 through 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ViewCalendarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are reordered here: 1, 4, 2 and 3 match calendarDateRangeView, lineBottom, lineTop
    // and viewPager.
    super(bindingComponent, root, 0
        , (com.melranix.widget.VsTabLayout) bindings[1]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks a pass pending. requestRebind schedules executeBindings rather than running it at
    // once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True between invalidateAll and the next executeBindings. The initial -1 is overwritten by
      // the constructor's invalidateAll.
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
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
