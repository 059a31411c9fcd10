/*
 * Concrete binding for the zero result layout. A static table maps each of the eleven views with
 * an id to slots 1 through 11 of the array that mapBindings fills, and slot 0 holds the root. The
 * constructor hands those slots, reordered, to the parent constructor and then marks the binding
 * pending. dirtyFlags, read and written only under this object's monitor, is set by invalidateAll
 * and cleared by executeBindings, which sets no view values. The view model setter stores the
 * model without scheduling any update.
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

public class ActivityZeroResultBindingImpl extends ActivityZeroResultBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot number is the array index that mapBindings uses. For example, bt_done goes to slot
    // 11, and the constructor passes bindings[11] as its first view argument, btDone.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.cl_fail, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_tips, 4);
    sViewsWithIds.put(R.id.img_fail, 5);
    sViewsWithIds.put(R.id.bt_solve, 6);
    sViewsWithIds.put(R.id.cl_successful, 7);
    sViewsWithIds.put(R.id.img_successful, 8);
    sViewsWithIds.put(R.id.tv_title_successful, 9);
    sViewsWithIds.put(R.id.tv_tips_successful, 10);
    sViewsWithIds.put(R.id.bt_done, 11);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * All bits start set, until the constructor's call to invalidateAll replaces the value with 0x2.
   */
  public long dirtyFlags = -1L;

  public ActivityZeroResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots: index 0 for the root layout plus the eleven entries in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public ActivityZeroResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes zero local fields because nothing observable is tracked; onFieldChange returns false
    // for the same reason.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[11]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root layout's tag after mapping; setRootTag then stores this binding on the root
    // view for later lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // Schedules executeBindings rather than calling it directly, so hasPendingBindings reports
    // true until that scheduled run clears dirtyFlags.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the zeroResultViewModel id is handled; any other id returns false and leaves the
    // binding untouched.
    if (BR.zeroResultViewModel == variableId) {
      setZeroResultViewModel((com.galdatec.pet.device.ui.device.feeder.setup.ZeroResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setZeroResultViewModel(
      @Nullable com.galdatec.pet.device.ui.device.feeder.setup.ZeroResultViewModel ZeroResultViewModel) {
    // Only stores the reference, with no dirty bit and no rebind request, so no view changes as a
    // result.
    this.zeroResultViewModel = ZeroResultViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
