/*
 * Concrete binding for the matched-question-list layout that makes the toolbar's back action call
 * MatchedQuestionDisplayListViewModel.refreshQuestions. The constructor locates four views,
 * creates one click listener with source id 1 targeting this binding, and schedules a full rebind,
 * in which executeBindings hands the listener to the toolbar. The model is resolved on each click,
 * so a later setViewModel changes what the click reaches without reattaching anything.
 */
package settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

public class MatchedQuestionListBindingImpl extends MatchedQuestionListBinding implements callback.OnClickListener.Listener {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.galdatec.settings.R.id.rv_question_list, 2);
    sViewsWithIds.put(com.galdatec.settings.R.id.btn_feedback, 3);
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

  public MatchedQuestionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 4 slots; for example btn_feedback is stored at index 3 and becomes
    // btnFeedback.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public MatchedQuestionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The toolbar's binding tag has served its purpose once mapBindings returns, so it is cleared.
    this.toolBar.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-invalidation bit triggers the toolbar block in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending as long as any bit is set, so true right after construction until the first pass
        // runs.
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
      // A variable of the wrong type makes this cast throw ClassCastException.
      setViewModel((com.galdatec.settings.feedback.ui.viewmodel.MatchedQuestionDisplayListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galdatec.settings.feedback.ui.viewmodel.MatchedQuestionDisplayListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Adds the model bit only; the following pass finds no 0x2 and leaves the listener in place.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of the viewModel property, then schedules a rebind.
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
      // Copying and clearing under the lock keeps a flag raised during the update for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after the constructor dirtyFlags is 0x2 and the listener is set; after a lone
    // setViewModel it is 0x1 and nothing changes.
    if ((dirtyFlags & 0x2L) != 0) {

      this.toolBar.setBackClick(this.mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is not checked since 1 is the only callback id; if no model is set at click time,
    // refreshQuestions is not called.
    com.galdatec.settings.feedback.ui.viewmodel.MatchedQuestionDisplayListViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.refreshQuestions();
    }
  }
}
