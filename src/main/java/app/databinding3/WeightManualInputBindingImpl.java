/*
 * Concrete binding for pet_activity_weight_manual_input that owns one included binding and one
 * layout variable. The static block describes thirteen slots: 0 and 1 are the outer and inner
 * ConstraintLayouts, 2 is the pet_include_weight_rule include nested in slot 1, and 3 through 12
 * come from viewIdMap. Invalidation, pending-binding checks, execution and the lifecycle owner are
 * each forwarded to the included binding, so both stay in step.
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

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.weight.WeightManualInputViewModel;
import com.galdatec.pet.BR;

public class WeightManualInputBindingImpl extends WeightManualInputBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(13);
    // Slot 1 hosts the include, whose binding is stored in slot 2.
    includedLayouts.setIncludes(1, 
        new String[] {"pet_include_weight_rule"},
        new int[] {2},
        new int[] {R.layout.pet_include_weight_rule});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.toolbar, 3);
    viewIdMap.put(R.id.record_title, 4);
    viewIdMap.put(R.id.weight_cl_date, 5);
    viewIdMap.put(R.id.tv_title3, 6);
    viewIdMap.put(R.id.weight_date, 7);
    viewIdMap.put(R.id.img_arrow3, 8);
    viewIdMap.put(R.id.weight_cl_pet, 9);
    viewIdMap.put(R.id.tv_title, 10);
    viewIdMap.put(R.id.weight_pet, 11);
    viewIdMap.put(R.id.img_arrow, 12);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout innerLayout;

  public long dirtyFlags = -1L;

  public WeightManualInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
  }
  public WeightManualInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves field 0 for the included binding, which onFieldChange
    // handles.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[8]
      , (IncludeWeightRuleBinding) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (com.galdatec.pet.widget.PetToolBar) bindings[3]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[11]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.innerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.innerLayout.setTag(null);
    // Makes this binding the container of the included one before the first invalidateAll.
    setContainedBinding(this.weightRuleInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets 0x4 rather than the 0x1 used by onWeightRuleChange; any nonzero value counts as
        // pending.
        dirtyFlags = 0x4L;
    }
    weightRuleInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // This binding's own flags are clear, so the answer depends on whether the include still has
    // work.
    if (weightRuleInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted. Any other id returns false, so the caller knows the variable
    // does not belong to this layout.
    if (BR.viewModel == variableId) {
      setViewModel((WeightManualInputViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable WeightManualInputViewModel viewModel) {
    // Stores the reference only; no dirty bit is set and no rebind is requested here.
    this.mViewModel = viewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onWeightRuleChange((IncludeWeightRuleBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onWeightRuleChange(IncludeWeightRuleBinding WeightRule, int fieldId) {
    // Only a change to the whole include (BR._all) sets bit 0x1. Other field ids return false and
    // leave the flags unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // The flags are cleared first, then the include executes its own pending bindings.
    executeBindingsOn(weightRuleInclude);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the include shares this binding's lifecycle owner.
    weightRuleInclude.setLifecycleOwner(lifecycleOwner);
  }
}
