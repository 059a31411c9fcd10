/*
 * Concrete binding for pet_item_vet_expand. mapBindings fills a six-slot array: the root slot
 * becomes rootLayout and the id slots become the text view fields. A dirty-flag word is set by
 * invalidateAll and cleared by executeBindings. There are no variables or observed fields, so
 * rebinding changes no view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public class VetExpandBindingImpl extends VetExpandBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root and these ids fill slots 1 to 5. For example, tv_address is slot 4 and
    // becomes address.
    sViewsWithIds.put(R.id.tv_name, 1);
    sViewsWithIds.put(R.id.tv_enter, 2);
    sViewsWithIds.put(R.id.tv_vet, 3);
    sViewsWithIds.put(R.id.tv_address, 4);
    sViewsWithIds.put(R.id.tv_phone, 5);
  }

  /**
   * All bits are set, so the binding is pending from the start.
   */
  public long mDirtyFlags = -1L;

  public VetExpandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public VetExpandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    // Clears the root's plain tag, and setRootTag then stores this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flags are set under the lock, and requestRebind follows outside it.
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
    // Nothing is stored and true is returned for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags makes hasPendingBindings false until the next invalidation.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
