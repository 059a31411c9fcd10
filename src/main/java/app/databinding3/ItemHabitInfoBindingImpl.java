/*
 * Concrete binding for the habit info item, whose layout has several top-level views. Its
 * constructors take a View array, map the views into eleven slots, and pass the first root to the
 * parent as the binding's root. No variables or observed fields exist, so a pass only clears
 * mDirtyFlags under this object's lock.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemHabitInfoBindingImpl extends ItemHabitInfoBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 0 to 6, the rows and dividers, are not in this map; the constructor clears their tags.
    // The four text views are located by id into slots 7 to 10.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_avg_drink_times, 7);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_like_drink_time, 8);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_avg_eat_times, 9);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_like_eat_time, 10);
  }

  /**
   * All bits are set until the constructor's invalidateAll sets the mask to 0x1.
   */
  public  long mDirtyFlags = -1L;

  public ItemHabitInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // This mapBindings overload takes the whole roots array and fills 11 entries.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
  }
  public ItemHabitInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Only roots[0] becomes the parent's root view. The remaining roots are tagged below through
    // setRootTag(roots).
    super(bindingComponent, roots[0], 0
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[10]
      , (android.view.View) bindings[1]
      , (android.view.View) bindings[3]
      , (android.view.View) bindings[5]
      );
    // Clears the binding tags on the seven slot-mapped views after they are stored.
    this.rowDrink.setTag(null);
    this.rowDrinkLike.setTag(null);
    this.rowEat.setTag(null);
    this.rowEatLike.setTag(null);
    this.dividerOne.setTag(null);
    this.dividerTwo.setTag(null);
    this.dividerThree.setTag(null);
    // Tags every root in the array with this binding, not only the first.
    setRootTag(roots);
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
    // No variables exist: any id returns true and the value is ignored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the mask is all that a pass does here.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
