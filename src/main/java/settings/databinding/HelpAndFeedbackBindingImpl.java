/*
 * Concrete binding for the help-and-feedback layout that routes the toolbar's back action to
 * HelpAndFeedbackViewModel.onBackClicked. Construction locates nine views, builds a single click
 * listener with source id 1 that targets this binding, and schedules a full rebind, during which
 * executeBindings gives that listener to the toolbar. Setting a new model marks the model bit and
 * schedules a rebind, but the listener is attached only on a full invalidation, since the model is
 * looked up when the click happens.
 */
package settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

public class HelpAndFeedbackBindingImpl extends HelpAndFeedbackBinding implements callback.OnClickListener.Listener {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.galdatec.settings.R.id.cl_search, 2);
    sViewsWithIds.put(com.galdatec.settings.R.id.et_search, 3);
    sViewsWithIds.put(com.galdatec.settings.R.id.scroll_view, 4);
    sViewsWithIds.put(com.galdatec.settings.R.id.rv_help_and_feedback_content, 5);
    sViewsWithIds.put(com.galdatec.settings.R.id.cl_no_network, 6);
    sViewsWithIds.put(com.galdatec.settings.R.id.iv_no_network, 7);
    sViewsWithIds.put(com.galdatec.settings.R.id.tv_no_network, 8);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  /**
   * Bit 0x1 marks a new model and 0x2 a full invalidation; -1 reads as fully dirty until the
   * constructor's invalidateAll sets 0x2.
   */
  public long mDirtyFlags = -1L;

  public HelpAndFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 9 slots; for example rv_help_and_feedback_content is stored at index 5 and
    // becomes rvContent in the base constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public HelpAndFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The slot order here follows the base constructor's parameter order, not slot numbers:
    // cl_no_network from slot 6 comes first, cl_search from slot 2 second.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The toolbar was located by its binding tag, so that tag is cleared after mapBindings has
    // used it.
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
    // Sets only the full-invalidation bit and schedules executeBindings, which reattaches the back
    // listener.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // Any nonzero flag counts as pending, whether from invalidateAll, setViewModel or
            // both.
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // The variable is cast without a type check, so a value of another type throws
      // ClassCastException here.
      setViewModel((com.galdatec.settings.feedback.ui.viewmodel.HelpAndFeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galdatec.settings.feedback.ui.viewmodel.HelpAndFeedbackViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Only the model bit is added, so the next executeBindings pass skips the toolbar block.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of the viewModel property about the change before the rebind is scheduled.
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
      // Copy and clear happen under the lock, so a flag set by another thread during the view
      // update stays for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: flags 0x3 (new model and full invalidation) attach the listener; flags 0x1 alone
    // leave it untouched.
    if ((dirtyFlags & 0x2L) != 0) {

      this.toolBar.setBackClick(this.mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is ignored since 1 is the only callback id created; with no current model the click
    // is dropped silently.
    com.galdatec.settings.feedback.ui.viewmodel.HelpAndFeedbackViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.onBackClicked();
    }
  }
}
