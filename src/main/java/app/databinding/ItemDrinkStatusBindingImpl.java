/*
 * Concrete binding for the drink status item layout. A static table gives each of the nine views
 * with an id a slot from 1 to 9, mapBindings fills an array of those views from the inflated tree,
 * and the constructor passes the slots to the parent's fields. Because the binding has no
 * variables, the dirtyFlags cycle is only bookkeeping: invalidateAll sets 0x1 and requests a
 * rebind, and executeBindings resets it to 0 without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public class ItemDrinkStatusBindingImpl extends ItemDrinkStatusBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // For example, imageView takes slot 1, and the constructor passes bindings[1] as the imageView
    // argument.
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.cl_has_goal, 2);
    sViewsWithIds.put(R.id.tv_completed, 3);
    sViewsWithIds.put(R.id.tv_target, 4);
    sViewsWithIds.put(R.id.seekbar_drink, 5);
    sViewsWithIds.put(R.id.tv_has_goal_tips, 6);
    sViewsWithIds.put(R.id.cl_other, 7);
    sViewsWithIds.put(R.id.tv_other_tips, 8);
    sViewsWithIds.put(R.id.tv_btn, 9);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Begins with all bits set; the constructor's invalidateAll call replaces the value with 0x1.
   */
  public long dirtyFlags = -1L;

  public ItemDrinkStatusBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the root at index 0 plus the nine ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ItemDrinkStatusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root layout's tag after mapping; setRootTag then attaches this binding to the
    // root view so it can be found from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Defers executeBindings to a later pass, so hasPendingBindings stays true until that pass
    // resets dirtyFlags.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variableId and stores nothing, because this binding has no variable
    // field to assign.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, which matches the zero local field count passed to the super constructor.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
