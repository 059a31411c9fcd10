/*
 * Concrete binding for the weight ruler layout: it maps the inflated views into a seven-slot array
 * and passes them to the parent constructor. The layout has no variables, includes or observed
 * fields, so setVariable, onFieldChange and executeBindings change no views. mDirtyFlags only
 * records whether a pass is pending and is guarded by this object's lock.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IncludeWeightRuleBindingImpl extends IncludeWeightRuleBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts. Slot 0, the root, is not in the id map, and the ids below fill slots 1
    // to 6.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_title, 1);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_last, 2);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.rule_unit, 3);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.ruler, 4);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.v_line, 5);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.iv_arrow, 6);
  }

  /**
   * All bits are set until the constructor's invalidateAll overwrites the mask with 0x1.
   */
  public  long mDirtyFlags = -1L;

  public IncludeWeightRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven entries: slot 0 plus the six id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public IncludeWeightRuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.TextView) bindings[3]
      , (com.galdatec.pet.pet.widget.RulerRangeView) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.widget.LinearLayout) bindings[1]
      , (android.view.View) bindings[5]
      );
    // this.root is the ConstraintLayout field taken from slot 0. The bare root on the next line is
    // the constructor's View parameter.
    this.root.setTag(null);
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
    // No variables exist, so every id returns true and the value is ignored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the mask is the whole pass; after it, hasPendingBindings returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
