/*
 * Maps a feeding plan screen whose layout includes device_item_no_plan as a nested binding.
 * mapBindings fills a 4-slot array: slot 0 is the root ConstraintLayout, slot 1 the included
 * NoPlanItemBinding, and slots 2 and 3 the toolbar and rv_feeding_plan. The dirty flags combine
 * two bits: 0x1, set when the included item reports a noPlanItem change, and 0x4, set by
 * invalidateAll. executeBindings clears them and then runs the contained toolbarInclude binding,
 * which also receives the invalidation and the lifecycle owner.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galdatec.pet.BR;
import com.galdatec.pet.device.R;

public class FeedingPlanBinding extends FeedingPlanActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 4 is the slot count; setIncludes(0, ...) says the root at index 0 contains one include,
        // tagged device_item_no_plan and stored at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"device_item_no_plan"},
            new int[] {1},
            new int[] {com.galdatec.pet.device.R.layout.device_item_no_plan});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rv_feeding_plan, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FeedingPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FeedingPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets onFieldChange see one observed field, with id 0, which it
        // treats as the included item binding.
        super(bindingComponent, root, 1
            , (NoPlanItemBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.galdatec.pet.widget.PetToolBar) bindings[2]
            );
        // Registers toolbarInclude as a child of this binding so that its rebind requests go
        // through this one.
        setContainedBinding(this.toolbarInclude);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are read under the lock, and toolbarInclude is queried
            // afterwards, outside it, so this monitor is not held while the child is asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only the view-model id is accepted; other ids return false.
            setViewModel((com.galdatec.pet.device.ui.device.feeder.feedingplan.FeedingPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.feeder.feedingplan.FeedingPlanViewModel ViewModel) {
        // The view model is only stored here; no dirty bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceItem((NoPlanItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDeviceItem(NoPlanItemBinding DeviceItem, int fieldId) {
        // Example: after invalidateAll sets 0x4, a noPlanItem change ORs in 0x1, giving 0x5.
        // Returning true makes ViewDataBinding request a rebind.
        if (fieldId == BR.noPlanItem) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are reset, so the contained binding's pending work is still carried
        // out even though this binding writes no views itself.
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Super is called first so this binding's owner is set before the contained binding
        // receives the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }
}
