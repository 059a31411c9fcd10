/*
 * Concrete binding for pet_item_data_change_label. It fills a five-slot array from the view tree
 * and passes slots 1 to 4 to the parent's text view fields. The root LinearLayout itself is kept
 * in mboundView0. A dirty-flag word, set by invalidateAll and cleared by executeBindings, is the
 * only state; no variables or observed fields are handled.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public class DataChangeLabelBindingImpl extends DataChangeLabelBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indices into the mapBindings array, and slot 0 is the root.
    sViewsWithIds.put(R.id.tv_tips, 1);
    sViewsWithIds.put(R.id.tv_value, 2);
    sViewsWithIds.put(R.id.tv_unit, 3);
    sViewsWithIds.put(R.id.tv_data_change_text, 4);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  /**
   * All bits set, so hasPendingBindings is true from construction.
   */
  public long mDirtyFlags = -1L;

  public DataChangeLabelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots are the root plus four ids. For example, tv_data_change_text is slot 4 and
    // becomes dataChangeText, the first view argument to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public DataChangeLabelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // The root has no id in the table, so it is kept here rather than in a parent field. Its plain
    // tag is cleared before setRootTag stores this binding on it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings.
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
    // Reads the flags under the same lock as the writers, so a flag set on another thread is seen.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are handled: every id is accepted and the value is dropped.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to evaluate, so a rebind just clears the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
