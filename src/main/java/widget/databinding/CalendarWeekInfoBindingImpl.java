/*
 * Binds the week-info layout, which holds a title, a RecyclerView and an included week-info layout
 * whose own binding is nested here. The nested binding is registered as local field 0, so a
 * whole-object change in it reaches onFieldChange and sets flag 0x1, while invalidateAll sets 0x2
 * and invalidates the nested binding too. hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass on to the nested binding, so callers deal only with this outer object.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.BR;
import com.melranix.widget.R;

public class CalendarWeekInfoBindingImpl extends CalendarWeekInfoBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: 0 the root, 1 the included binding, 2 the title and 3 the list.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Index 0 is the view that contains the include; the included layout's binding is stored in
    // slot 1.
    sIncludes.setIncludes(0, 
              new String[] {"widget_item_week_info"},
              new int[] {1},
              new int[] {R.layout.widget_item_week_info});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public CalendarWeekInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public CalendarWeekInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves the single observed slot that setContainedBinding fills with
    // weekInfo.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.melranix.widget.SupportFontText) bindings[2]
        , (WidgetItemWeekInfoBinding) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Must follow the super call so weekInfo is already set; it registers weekInfo as local field
    // 0, which is how its changes reach onFieldChange.
    setContainedBinding(this.weekInfo);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The nested binding is invalidated before the rebind request, so both layouts are covered by
    // the next pass.
    weekInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reached only when this binding's own flags are clear, so pending work in the included layout
    // decides the result.
    if (weekInfo.hasPendingBindings()) {
        return true;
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
    switch (localFieldId) {
        case 0 :
            // Field 0 is weekInfo; any other id reports no change.
            return onChangeWeekInfo((WidgetItemWeekInfoBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeWeekInfo(WidgetItemWeekInfoBinding WeekInfo, int fieldId) {
    // Only a whole-object change, fieldId BR._all, sets flag 0x1 and returns true; any other
    // property id returns false and marks nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the nested binding.
    weekInfo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared without being tested because no view here depends on them; the nested
      // binding then runs its own pending work.
      mDirtyFlags = 0;
    }
    executeBindingsOn(weekInfo);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): weekInfo
  flag mapping end*/
}
