/*
 * Concrete binding for the feedback-success layout: the constructor locates the views by id, links
 * the root with this binding and schedules a first rebind. No view here reads the view model, so
 * setViewModel only stores it and executeBindings only clears the pending flags. Dirty state is a
 * long read and written under the binding's own lock.
 */
package settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

public class FeedbackSuccessBindingImpl extends FeedbackSuccessBinding {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.galdatec.settings.R.id.toolBar, 1);
    sViewsWithIds.put(com.galdatec.settings.R.id.ll_success, 2);
    sViewsWithIds.put(com.galdatec.settings.R.id.btn_success_ok, 3);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
   * 0x2.
   */
  public long mDirtyFlags = -1L;

  public FeedbackSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root once and returns 4 views indexed by the slots above; for example
    // btn_success_ok is stored at index 3 and cast to AppCompatButton for the base constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public FeedbackSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag mapBindings used to recognise the root; setRootTag then associates root with
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules executeBindings, which here does nothing but reset the
    // flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending means any flag bit is set, including the 0x2 left by invalidateAll until
        // executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id leaves the binding unchanged and returns
    // false, so the caller can tell the variable does not belong to this layout.
    if (BR.viewModel == variableId) {
      setViewModel((com.galdatec.settings.feedback.ui.viewmodel.FeedbackSuccessViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galdatec.settings.feedback.ui.viewmodel.FeedbackSuccessViewModel ViewModel) {
    // Stores the model only; no dirty bit is set and no rebind is requested, since no view in this
    // layout reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so there is no change to react
    // to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
