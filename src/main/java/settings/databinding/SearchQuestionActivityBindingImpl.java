/*
 * Builds the concrete search-question binding. It maps the layout's view ids to slots in a
 * bindings array and passes the typed views to the parent constructor. It tracks pending work in a
 * dirty-flag field guarded by this object's lock. invalidateAll sets the flags and requests a
 * rebind, and hasPendingBindings reports whether they are nonzero. executeBindings only clears
 * them, and setVariable routes the single known variable id to the view model setter.
 */
package settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.settings.R;
import com.galdatec.settings.feedback.ui.viewmodel.SearchQuestionViewModel;

import com.galdatec.pet.BR;

public class SearchQuestionActivityBindingImpl extends SearchQuestionActivityBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 belongs to the root layout, so the
   * ids take 1 through 18. For example, R.id.btn_feedback maps to 18, so bindings[18] becomes
   * btnFeedback.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view_toolbar, 1);
    sViewsWithIds.put(R.id.cl_search, 2);
    sViewsWithIds.put(R.id.ll_search, 3);
    sViewsWithIds.put(R.id.et_input_search, 4);
    sViewsWithIds.put(R.id.iv_clear, 5);
    sViewsWithIds.put(R.id.tv_cancel, 6);
    sViewsWithIds.put(R.id.scroll_default, 7);
    sViewsWithIds.put(R.id.cl_question_tip_container, 8);
    sViewsWithIds.put(R.id.cl_history, 9);
    sViewsWithIds.put(R.id.iv_delete, 10);
    sViewsWithIds.put(R.id.rv_history, 11);
    sViewsWithIds.put(R.id.scroll_search, 12);
    sViewsWithIds.put(R.id.rv_predict_result, 13);
    sViewsWithIds.put(R.id.rv_search_result, 14);
    sViewsWithIds.put(R.id.cl_no_network, 15);
    sViewsWithIds.put(R.id.iv_no_network, 16);
    sViewsWithIds.put(R.id.tv_no_network, 17);
    sViewsWithIds.put(R.id.btn_feedback, 18);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SearchQuestionActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 is the array size: the root in slot 0 plus the 18 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  public SearchQuestionActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields means nothing observable is registered, which matches onFieldChange returning
    // false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.EditText) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (androidx.core.widget.NestedScrollView) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[17]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root layout's plain tag before setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer set mDirtyFlags to all ones right after the super call. This call
    // replaces that value and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the same lock that hasPendingBindings and executeBindings use, since a
        // non-volatile long write is not guaranteed to be atomic.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, for example 0x2 after invalidateAll; only
      // executeBindings sets it back to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown id leaves the binding unchanged and returns false. A matching id with a value of
    // another type fails the cast.
    if (BR.searchQuestionViewModel == variableId) {
      setSearchQuestionViewModel((com.galdatec.settings.feedback.ui.viewmodel.SearchQuestionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSearchQuestionViewModel(
      @Nullable SearchQuestionViewModel SearchQuestionViewModel) {
    // Only stores the reference, which getSearchQuestionViewModel then returns.
    this.searchQuestionViewModel = SearchQuestionViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view is written here; clearing the flags is what makes hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
