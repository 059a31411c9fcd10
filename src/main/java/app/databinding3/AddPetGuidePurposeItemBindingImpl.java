/*
 * Concrete binding for pet_item_add_pet_guide_purpose with no layout variables, so its binding
 * work is only dirty-flag bookkeeping. The public constructor lets mapBindings fill a two-slot
 * array: slot 0 is the root ConstraintLayout and slot 1 is the view with id tv_content. The second
 * constructor hands those slots to the parent and to rootLayout. executeBindings only clears the
 * flags that invalidateAll sets.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public class AddPetGuidePurposeItemBindingImpl extends AddPetGuidePurposeItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Slot 1 is the index the second constructor casts to the TextView passed as contentText.
    viewIdMap.put(R.id.tv_content, 1);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Any nonzero value means a rebind is pending. -1 sets every bit until the constructor's
   * invalidateAll replaces it with 0x1.
   */
  public long dirtyFlags = -1L;

  public AddPetGuidePurposeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }
  public AddPetGuidePurposeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to identify the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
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
