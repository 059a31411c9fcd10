/*
 * Concrete binding for the vet main screen. It maps the inflated views into a twelve-slot array,
 * hands them to the parent constructor, and drives a nested binding for the included expand
 * layout. The bit mask mDirtyFlags records pending work and is only touched under this object's
 * lock. invalidateAll and field-change callbacks set bits, requestRebind schedules a pass, and
 * executeBindings clears the mask and then runs the nested binding. Lifecycle owner, invalidation
 * and pending-state checks are all forwarded to the nested binding as well.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galdatec.pet.BR;

public class ActivityVetMainBindingImpl extends ActivityVetMainBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Twelve slots, indices 0 to 11. Slot 1, the vet section container, holds an include of
    // pet_item_vet_expand, and that include's binding is placed in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(1, 
                new String[] {"pet_item_vet_expand"},
                new int[] {2},
                new int[] {com.galdatec.pet.pet.R.layout.pet_item_vet_expand});
    // Views located by id fill slots 3 to 11. Slots 0 and 1 are not in this map, and the
    // constructor clears their tags after mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.toolbar, 3);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_vet_title, 4);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_vet_add, 5);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.rv_vet, 6);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_empty_vet, 7);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_visit, 8);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_visit_title, 9);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_visit_add, 10);
    sViewsWithIds.put(com.galdatec.pet.pet.R.id.rv_visit, 11);
  }

  /**
   * The root ConstraintLayout from slot 0; the parent class has no field for it.
   */
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces this with 0x4, and bit 0x1
   * marks a change reported by the nested binding.
   */
  public  long mDirtyFlags = -1L;

  public ActivityVetMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills a 12-entry array using the include and id tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public ActivityVetMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: the nested binding is watched as local field 0. Slot order
    // does not follow argument order; for example, clEmptyVet comes from slot 7 and clVetSection
    // from slot 1.
    super(bindingComponent, root, 1
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
      , (app.databinding3.VetExpandBinding) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[11]
      , (com.galdatec.pet.widget.PetToolBar) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      );
    this.clVetSection.setTag(null);
    // Links the included binding to this one as its container.
    setContainedBinding(this.vetExpandLayout);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be found from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the mask rather than ORing into it. Any nonzero value is enough for
        // hasPendingBindings to return true.
        mDirtyFlags = 0x4L;
    }
    // The included layout is invalidated too, so it also rebinds in full.
    vetExpandLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks its own flags under the lock first, then asks the nested binding outside the lock.
    // Work pending in either one makes the result true.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (vetExpandLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only BR.viewModel is accepted. Any other id leaves the state unchanged and returns false.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.galdatec.pet.pet.ui.vet.VetMainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galdatec.pet.pet.ui.vet.VetMainViewModel ViewModel) {
    // Only stores the reference. executeBindings reads nothing from the view model, so no flag is
    // set and no pass is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included binding uses the same lifecycle owner as this one.
    vetExpandLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the nested binding, matching the count of 1 given to the parent
    // constructor. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onVetExpandChanged((app.databinding3.VetExpandBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Returns true, meaning a rebind is needed, only when the nested binding reports BR.vetExpand.
   * Every other field id returns false.
   */
  public final boolean onVetExpandChanged(app.databinding3.VetExpandBinding VetExpand, int fieldId) {
    switch (fieldId) {
      case BR.vetExpand: {
        synchronized(this) {
              // ORed rather than assigned, so a pending 0x4 from invalidateAll is kept.
              mDirtyFlags |= 0x1L;
          }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Cleared before the work runs, so changes that arrive during the pass set fresh bits.
        mDirtyFlags = 0;
    }
    // Runs the included layout's pending bindings as part of this pass.
    executeBindingsOn(vetExpandLayout);
  }
}
