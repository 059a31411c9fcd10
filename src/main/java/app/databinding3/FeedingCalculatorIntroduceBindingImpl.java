/*
 * Concrete binding for the feeding calculator introduce layout. mapBindings spreads the view tree
 * over thirteen slots: twelve go to the parent's typed fields, and slot 0, the root
 * ConstraintLayout, is kept in mboundView0. A view model can be set directly, or by id through
 * setVariable, which routes BR.viewModel to setViewModel. invalidateAll sets the dirty flags and
 * executeBindings clears them without updating any view.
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
import com.galdatec.pet.BR;

public class FeedingCalculatorIntroduceBindingImpl extends FeedingCalculatorIntroduceBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array. For example, btn_continue is slot 11 and is
    // passed first to the superclass as btnContinue.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.tv_main_title, 3);
    sViewsWithIds.put(R.id.cl_introducing, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_content, 6);
    sViewsWithIds.put(R.id.cl_device_tip, 7);
    sViewsWithIds.put(R.id.iv_device, 8);
    sViewsWithIds.put(R.id.tv_link, 9);
    sViewsWithIds.put(R.id.img_avatar, 10);
    sViewsWithIds.put(R.id.btn_continue, 11);
    sViewsWithIds.put(R.id.btn_skip, 12);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Every bit is set at the start, so the binding reports pending work before its first rebind.
   */
  public long mDirtyFlags = -1L;

  public FeedingCalculatorIntroduceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirteen slots: the root at index 0 plus the twelve ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public FeedingCalculatorIntroduceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[11]
        , (androidx.appcompat.widget.AppCompatButton) bindings[12]
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // The root has no id entry, so it is kept here. Its plain tag is cleared and setRootTag then
    // stores this binding on it.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any earlier flags rather than combining with them. requestRebind is called
      // after the lock is released.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means a rebind is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is recognised. The value is cast, so an object of another type throws
    // ClassCastException here. Any other id returns false and leaves the view model unchanged.
    if (BR.viewModel == variableId) {
      setViewModel((com.galdatec.pet.pet.ui.feed.calculator.CalculatorIntroduceViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galdatec.pet.pet.ui.feed.calculator.CalculatorIntroduceViewModel ViewModel) {
    // Only stores the reference; no flag is set and no rebind is requested here.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears the flags; no view is updated from the view model.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
