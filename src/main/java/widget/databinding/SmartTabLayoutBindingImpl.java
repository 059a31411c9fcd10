/*
 * Concrete binding for the tab layout, where the root FrameLayout is itself the tabFrame field
 * rather than a separate root field. tab_select_tv and tab_view_layout are found by id into slots
 * 1 and 2. With no variables or observed fields, invalidateAll sets bit 0x1 and executeBindings
 * only clears it.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public class SmartTabLayoutBindingImpl extends SmartTabLayoutBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_select_tv, 1);
    // Slot 0 is left for the tagged root, which becomes tabFrame.
    sViewsWithIds.put(R.id.tab_view_layout, 2);
  }

  public SmartTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot count 3 covers the root frame, the selected-tab text and the tab container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public SmartTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    // The root's mapping tag is cleared through tabFrame, since the root and the frame are the
    // same view.
    this.tabFrame.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with bit 0x1 and requests the first
    // pass.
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
    // Pending only from invalidateAll until the next executeBindings.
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
    // Nothing is bound to views, so clearing the flags under the lock is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
