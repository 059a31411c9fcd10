/*
 * Concrete binding for the setup introduction screen. Seven views get slots 1 to 7 from the id
 * map, mapBindings fills an eight-entry array, and the array constructor hands the views to the
 * base class in its own order before keeping the root as mboundView0. The view model is stored
 * through setVariable or setViewModel. The three flag methods share mDirtyFlags under the object's
 * lock; the field is declared last but is set to all bits before the constructor's own statements
 * run.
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
import com.galdatec.pet.BR;

/**
 * Concrete binding for the setup introduction layout; no expressions are bound, so executing
 * bindings only clears the dirty flags.
 */
public class SetupIntroduceBindingImpl extends SetupIntroduceBinding {
  /**
   * Null: no included layout is tracked.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigned once in the static block; mapBindings reads it for each new instance.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_placeholder, 1);
    sViewsWithIds.put(R.id.tv_introduction_title, 2);
    sViewsWithIds.put(R.id.tv_record, 3);
    sViewsWithIds.put(R.id.tv_calibrate, 4);
    sViewsWithIds.put(R.id.tv_schedule, 5);
    sViewsWithIds.put(R.id.view_line, 6);
    sViewsWithIds.put(R.id.bt_continue, 7);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Entry point used on inflation; it maps the tree and delegates to the array constructor.
   */
  public SetupIntroduceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus the seven ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * Example: the base class's first parameter, the button, is slot 7 (bt_continue); its last, a
   * View, is slot 1 (view_placeholder).
   */
  public SetupIntroduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array order differs from the superclass parameter order, so each index is picked to match
    // the view it casts to.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[1]
        );
    // Slot 0 is the root; the cast throws ClassCastException if it is not a ConstraintLayout.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's binding tag so it is not treated as an expression view.
    this.mboundView0.setTag(null);
    // Stores this binding as the root's tag once the old tag is cleared.
    setRootTag(root);
    // Schedules the first pass, which only clears the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks everything dirty; the view model setter sets no bit, so it alone never
        // triggers a rebind.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Example: true after construction, with the flags at 0x2, and false once executeBindings has
   * set them to 0.
   */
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
      // Only the setupIntroduceViewModel id is accepted; any other id returns false.
      if (BR.setupIntroduceViewModel == variableId) {
        // A value of another type throws ClassCastException; null is accepted and stored.
        setViewModel((com.galdatec.pet.device.ui.device.fountain.setup.SetupIntroduceViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Stores the reference only; the flags stay as they are and no rebind is requested.
   */
  @Override
  public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.fountain.setup.SetupIntroduceViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  /**
   * Always false, since the local field count is 0 and nothing is observed.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Zeroes the flags under the lock; hasPendingBindings then returns false until the next
   * invalidateAll.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
