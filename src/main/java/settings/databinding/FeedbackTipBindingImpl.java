/*
 * Concrete binding for the feedback-tip layout that routes the toolbar's back action to
 * FeedbackTipViewModel.onCloseClicked. The constructor locates six views, creates one click
 * listener that targets this binding with source id 1, and schedules a full rebind, during which
 * executeBindings hands that listener to the toolbar. The model is read at click time, not bind
 * time, so swapping models never requires reattaching the listener.
 */
package settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

public class FeedbackTipBindingImpl extends FeedbackTipBinding implements callback.OnClickListener.Listener {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.galdatec.settings.R.id.tv_tip_title, 2);
    sViewsWithIds.put(com.galdatec.settings.R.id.tv_tip_details, 3);
    sViewsWithIds.put(com.galdatec.settings.R.id.iv_router, 4);
    sViewsWithIds.put(com.galdatec.settings.R.id.btn_tip_ok, 5);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  /**
   * Bit 0x1 marks a new view model and 0x2 a full invalidation; -1 reads as fully dirty until the
   * constructor's invalidateAll sets 0x2.
   */
  public long mDirtyFlags = -1L;

  public FeedbackTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 6 slots; for example iv_router is stored at index 4 and handed to the base
    // constructor as ivRouter.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FeedbackTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // toolBar was found by its binding tag, so that tag is cleared once mapBindings has read it.
    this.toolBar.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new callback.OnClickListener(this, 1);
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // An argument that is not a FeedbackTipViewModel makes this cast throw ClassCastException.
      setViewModel((com.galdatec.settings.feedback.ui.viewmodel.FeedbackTipViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galdatec.settings.feedback.ui.viewmodel.FeedbackTipViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Sets only the model bit; executeBindings does not act on it, so the next pass leaves the
      // toolbar listener as it is.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of the viewModel property, then schedules a rebind pass.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a flag raised while the views are updated
      // below is kept for the next pass instead of lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after the constructor dirtyFlags is 0x2 and the listener is attached; after
    // setViewModel alone it is 0x1 and this block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {

      this.toolBar.setBackClick(this.mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is not checked because 1 is the only callback id this binding creates; the model is
    // read now, so a click before any model is set, or after it is set to null, does nothing.
    com.galdatec.settings.feedback.ui.viewmodel.FeedbackTipViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.onCloseClicked();
    }
  }
}
