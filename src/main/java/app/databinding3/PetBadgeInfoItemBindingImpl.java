/*
 * Concrete binding for pet_item_pet_bade_info, built from an array of root views rather than a
 * single root, with roots[0] given to ViewDataBinding as the binding root. mapBindings fills eight
 * slots. Slots 0 and 1 hold the avatar and the root layout, which are not in viewIdMap, and slots
 * 2 through 7 hold the views listed there. There are no variables, so binding work is only
 * dirty-flag bookkeeping.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public class PetBadgeInfoItemBindingImpl extends PetBadgeInfoItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Each number is the bindings index the constructor casts; for example, home_pet_edit maps to
    // slot 3, which becomes petEditButton.
    viewIdMap.put(R.id.home_pet_name, 2);
    viewIdMap.put(R.id.home_pet_edit, 3);
    viewIdMap.put(R.id.home_pet_gender, 4);
    viewIdMap.put(R.id.home_pet_age, 5);
    viewIdMap.put(R.id.tv_pet_weight, 6);
    viewIdMap.put(R.id.home_pet_breed, 7);
  }

  public long dirtyFlags = -1L;

  public PetBadgeInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // An array size of 8 covers slots 0 through 7.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, includedLayouts, viewIdMap));
  }
  public PetBadgeInfoItemBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[0]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      );
    // These two views are found by tag rather than through viewIdMap, so their tags are cleared
    // after lookup.
    this.rootLayout.setTag(null);
    this.petAvatar.setTag(null);
    // Ties the binding to all root views, not just roots[0].
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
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
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
