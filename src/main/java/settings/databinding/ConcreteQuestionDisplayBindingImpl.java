/*
 * Concrete binding for the question-answer screen: it locates its views through mapBindings, wires
 * the toolbar's back click to a single callback, and tracks pending work in a dirty mask of two
 * bits. Setters and invalidateAll set bits under the object lock and request a rebind.
 * executeBindings then copies and clears the mask under that same lock and applies only what the
 * bits call for. Its only view work is handing mCallback1 to the toolbar when the invalidate-all
 * bit is set; a back click then asks the current view model, if any, to release resources.
 */
package settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galdatec.settings.R;

import callback.OnClickListener;
import com.galdatec.pet.BR;

public class ConcreteQuestionDisplayBindingImpl extends ConcreteQuestionDisplayBinding implements OnClickListener.Listener {

  @Nullable
  public static final IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root and slot 1 is
   * the toolbar, which has no entry here and is found through its binding tag, so 14 slots cover
   * indices 0 to 13.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.tv_question_title, 3);
    sViewsWithIds.put(R.id.web_answer, 4);
    sViewsWithIds.put(R.id.cl_appraise_container, 5);
    sViewsWithIds.put(R.id.tv_appraise_content, 6);
    sViewsWithIds.put(R.id.guide_line, 7);
    sViewsWithIds.put(R.id.iv_helpful, 8);
    sViewsWithIds.put(R.id.iv_unhelpful, 9);
    sViewsWithIds.put(R.id.fullscreenContainer, 10);
    sViewsWithIds.put(R.id.cl_no_network, 11);
    sViewsWithIds.put(R.id.iv_no_network, 12);
    sViewsWithIds.put(R.id.tv_no_network, 13);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  public ConcreteQuestionDisplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public ConcreteQuestionDisplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[9]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[3]
        , (android.webkit.WebView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root and toolbar were located through their tags during mapBindings, so those tags are
    // cleared once the views are captured.
    this.mboundView0.setTag(null);
    this.toolBar.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // Must come after the listener exists: it replaces the all-ones initial mask with 0x2, and the
    // resulting pass hands mCallback1 to the toolbar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, so any pending bits are replaced by the invalidate-all bit alone.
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
      setViewModel((com.galdatec.settings.feedback.ui.viewmodel.ConcreteQuestionDisplayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galdatec.settings.feedback.ui.viewmodel.ConcreteQuestionDisplayViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // executeBindings updates no view for bit 0x1 alone, so this rebind only clears the mask.
      // The new model is picked up at click time instead.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel
    com.galdatec.settings.feedback.ui.viewmodel.ConcreteQuestionDisplayViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // mViewModel is read at the moment of the click, so a model set after the last rebind is still
    // used; with none set, the click is ignored.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.releaseResources();
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock keeps bits set by another thread during the view
      // updates for the next pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

        this.toolBar.setBackClick(mCallback1);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
