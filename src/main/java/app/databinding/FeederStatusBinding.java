/*
 * Implements DeviceFeederBaseInfoBinding for a layout with several top-level views, which is why
 * the constructors take a View array. mapBindings walks all the roots into a 23-slot array: slots
 * 6 to 22 come from the ids in sViewsWithIds, and slots 0 to 5 have no id entry. The array
 * constructor passes every slot to the superclass and gives roots[0] as the root view. setVariable
 * stores nothing, and invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public class FeederStatusBinding extends DeviceFeederBaseInfoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_power, 6);
    sViewsWithIds.put(R.id.img_energy, 7);
    sViewsWithIds.put(R.id.tv_battery, 8);
    sViewsWithIds.put(R.id.img_wifi, 9);
    sViewsWithIds.put(R.id.img_food_in_bowl, 10);
    sViewsWithIds.put(R.id.tv_food_in_bowl, 11);
    sViewsWithIds.put(R.id.view_line, 12);
    sViewsWithIds.put(R.id.cl_tank_food, 13);
    sViewsWithIds.put(R.id.tv_tank_title, 14);
    sViewsWithIds.put(R.id.tv_tank_level, 15);
    sViewsWithIds.put(R.id.tv_food_in_tank, 16);
    sViewsWithIds.put(R.id.cl_next_meal, 17);
    sViewsWithIds.put(R.id.tv_next_meal_title, 18);
    sViewsWithIds.put(R.id.tv_next_meal, 19);
    sViewsWithIds.put(R.id.cl_desiccant, 20);
    sViewsWithIds.put(R.id.tv_desiccant_title, 21);
    sViewsWithIds.put(R.id.tv_deccecent, 22);
  }

  /**
   * Every bit is set until the constructor's invalidateAll lowers the value to 0x1.
   */
  public long mDirtyFlags = -1L;

  public FeederStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
      // 23 is the slot count: the 17 id-mapped views in slots 6 to 22 plus slots 0 to 5.
      this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 23, sIncludes, sViewsWithIds));
  }
  public FeederStatusBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The superclass receives only the first root. The casts follow its parameter list, not slot
    // order, so changing either list means changing both.
    super(bindingComponent, roots[0], 0
        , (ConstraintLayout) bindings[20]
        , (ConstraintLayout) bindings[17]
        , (ConstraintLayout) bindings[13]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageView) bindings[10]
        , (AppCompatImageView) bindings[0]
        , (AppCompatImageView) bindings[9]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayoutCompat) bindings[6]
        , (AppCompatTextView) bindings[8]
        , (TextView) bindings[22]
        , (TextView) bindings[21]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[11]
        , (TextView) bindings[16]
        , (TextView) bindings[19]
        , (TextView) bindings[18]
        , (TextView) bindings[15]
        , (TextView) bindings[14]
        , (View) bindings[12]
        );
    // Clears the tags on these six views after mapping, leaving the tags free.
    this.imgSetting.setTag(null);
    this.imgDevice.setTag(null);
    this.layoutLeft.setTag(null);
    this.layoutRight.setTag(null);
    this.layoutRecord.setTag(null);
    this.textUnitFirst.setTag(null);
    // Registers this binding on every root view, not just roots[0].
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit, 0x1; any nonzero value keeps hasPendingBindings true until executeBindings
        // runs.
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
    // Returns true for any id without storing anything, since the class has no variable to hold
    // it.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // 0 local fields were passed to super, so no field change can request a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
