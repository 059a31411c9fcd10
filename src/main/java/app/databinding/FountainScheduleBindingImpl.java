/*
 * Concrete binding for a schedule list layout that embeds the device_item_no_plan layout as a
 * nested binding beside a toolbar and a RecyclerView. The parent forwards invalidation, pending
 * checks, the lifecycle owner and execution to the nested binding, so both rebind together. A
 * change to the nested binding's deviceItem property reaches onFieldChange and sets dirty bit 0x1,
 * while the view model is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galdatec.pet.device.R;
import com.galdatec.pet.BR;

public class FountainScheduleBindingImpl extends DeviceActivityScheduleListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // Four slots in all; the include sits inside slot 0, the root, and the nested binding
        // object is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"device_item_no_plan"}, new int[]{1}, new int[]{R.layout.device_item_no_plan});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rv_schedule, 3);
    }

    public FountainScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FountainScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which onFieldChange treats as the
        // nested binding.
        super(bindingComponent, root, 1
                , (NoPlanItemBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.galdatec.pet.widget.PetToolBar) bindings[2]
        );
        // Makes this binding the container of the nested one, so the nested binding is driven
        // through this binding's passes.
        setContainedBinding(this.includedBinding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated too, so a full rebind covers both layouts.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here even when this binding's own
        // flags are 0.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.device.ui.device.fountain.schedule.ScheduleListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.fountain.schedule.ScheduleListViewModel ViewModel) {
        // Stores into the base class's mViewModel without raising a dirty bit or requesting a
        // rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the nested binding; any other id falls through to false.
                return onChangeItemViewDeviceItem((NoPlanItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemViewDeviceItem(NoPlanItemBinding ItemViewDeviceItem, int fieldId) {
        // Only a deviceItem change on the nested binding sets bit 0x1 and returns true; any other
        // property is ignored.
        if (fieldId == BR.deviceItem) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work after this binding's flags are cleared.
        executeBindingsOn(includedBinding);
    }
    /**
     * Starts as all ones and is reset to 0x4 by the constructor's invalidateAll; it is changed
     * only under synchronized(this) after construction.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
