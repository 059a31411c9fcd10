/*
 * Concrete binding for the feeding-plan confirmation layout: mapBindings finds thirteen views,
 * eleven go to the base class's typed fields and the two in slots 0 and 1 are kept here as
 * mboundView0 and mboundView1. The view model arrives through setVariable or setViewModel and is
 * only stored. executeBindings writes nothing to the views and just clears the dirty flags that
 * invalidateAll raised.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.feedingplan.FeedingPlanConfirmViewModel;
import com.galdatec.pet.BR;

public class FeedingPlanConfirmBindingImpl extends FeedingPlanConfirmBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 2 to 12 are found by view id; slots 0 and 1, the root and a FrameLayout, are picked up
   * by their binding tags.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  public final FrameLayout mboundView1;

  /**
   * Starts as all ones from its initializer and is set to 0x2 by the constructor's call to
   * invalidateAll.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_loading_failed, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.refresh, 4);
    sViewsWithIds.put(R.id.scroll, 5);
    sViewsWithIds.put(R.id.cl_confirm, 6);
    sViewsWithIds.put(R.id.tv_notify, 7);
    sViewsWithIds.put(R.id.tv_confirm_tip, 8);
    sViewsWithIds.put(R.id.tv_confirm, 9);
    sViewsWithIds.put(R.id.cl_recommend, 10);
    sViewsWithIds.put(R.id.tv_recommend_feed, 11);
    sViewsWithIds.put(R.id.rv_feeding_plan, 12);
  }

  public FeedingPlanConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Allocates 13 slots, one more than the highest index, 12, in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public FeedingPlanConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (android.view.View) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.core.widget.NestedScrollView) bindings[5], (com.galdatec.pet.widget.PetToolBar) bindings[3]
        , (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[11]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Tags are cleared after mapping so they no longer mark these views for binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root so a later lookup for that view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value counts as pending in hasPendingBindings; executeBindings resets it to 0.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The model is taken under BR.viewModel.
    if (BR.viewModel == variableId) {
      setViewModel((FeedingPlanConfirmViewModel) variable);
    }
    else {
      // Any other id returns false, telling the caller the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeedingPlanConfirmViewModel viewModel) {
    // Only stores the model; no dirty bit is set and no rebind is requested here.
    this.viewModel = viewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so every change notification is ignored.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing under the lock ends the pending state; no view values are written.
      mDirtyFlags = 0;
    }
  }
}
