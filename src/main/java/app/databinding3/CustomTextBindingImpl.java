/*
 * Concrete binding for pet_custom_text. It maps the inflated view tree into a five-slot array and
 * hands the slots to CustomTextBinding's fields. It also keeps a dirty-flag word that
 * invalidateAll sets and executeBindings clears. No variables or observed fields exist, so a
 * rebind only resets the flags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public class CustomTextBindingImpl extends CustomTextBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved for
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.custom_detail_parent, 1);
    sViewsWithIds.put(R.id.custom_detail, 2);
    sViewsWithIds.put(R.id.custom_unit, 3);
    sViewsWithIds.put(R.id.custom_title, 4);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public CustomTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are five slots: the root plus the four ids above. For example, custom_unit lands in
    // bindings[3] and becomes customUnit.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public CustomTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    // Clears the plain tag on the root before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, so executeBindings runs once before the first
    // frame.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps flag writes consistent with hasPendingBindings and executeBindings on other
    // threads. requestRebind runs after the lock is released.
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
    // Stores nothing and returns true for every variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Resetting the flags is all a rebind does here. This makes hasPendingBindings return false
    // until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
