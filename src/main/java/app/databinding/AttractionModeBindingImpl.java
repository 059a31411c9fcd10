/*
 * Binds the attraction-mode screen. Two static tables tell the data binding library which views
 * and which included layout to collect into a 17-slot array, and the constructor hands those slots
 * to the parent's typed fields. The included drink-status binding is tracked as local field 0, so
 * this binding's invalidation, pending check, rebind and lifecycle owner all pass on to it. State
 * lives in mDirtyFlags, guarded by synchronizing on this: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it and then runs the included binding. The view model is only
 * stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.device.R;

import com.galdatec.pet.BR;

public class AttractionModeBindingImpl extends AttractionModeActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one included layout, device_item_drink_status, whose binding
        // goes into slot 1. The 17 is the total slot count and must match the length passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0
            , new String[] {"device_item_drink_status"}
            , new int[] {1}
            , new int[] {com.galdatec.pet.device.R.layout.device_item_drink_status});
        // Maps each view resource ID to its slot in the bindings array so mapBindings can place
        // views found by ID. Slots 2 to 16 are filled this way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.cl_off, 3);
        sViewsWithIds.put(R.id.tv_mode, 4);
        sViewsWithIds.put(R.id.flex_mode, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.img_help, 7);
        sViewsWithIds.put(R.id.rv_time, 8);
        sViewsWithIds.put(R.id.cl_on, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.tv_running_mode, 11);
        sViewsWithIds.put(R.id.tv_timer, 12);
        sViewsWithIds.put(R.id.tv_total_time, 13);
        sViewsWithIds.put(R.id.cl_button, 14);
        sViewsWithIds.put(R.id.bt_continue, 15);
        sViewsWithIds.put(R.id.bt_off, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AttractionModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree under root once and returns the filled 17-slot array, which the
        // other constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public AttractionModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves listener slot 0 for the included binding. Each cast
        // must agree with the slot chosen in sViewsWithIds or sIncludes, or a ClassCastException
        // is thrown here.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.galdatec.pet.device.view.FlexListView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (ItemDrinkStatusBinding) bindings[1]
            , (com.galdatec.pet.widget.progress.CircleProgressView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.galdatec.pet.widget.PetToolBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Must come after super, which assigns includedModeBinding from slot 1. Registering it
        // makes the child report changes to onFieldChange with local field id 0.
        setContainedBinding(this.includedModeBinding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root layout view.
        this.mboundView0.setTag(null);
        // Stores this binding in the root's tag so it can later be looked up from the view.
        setRootTag(root);
        // Field initializers have already set every flag bit by this point. This call replaces
        // them with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh, separate from bit 0x1, which onChangeDrinkStatus
                // sets.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated after the lock is released, so its work never runs while this
        // object's monitor is held.
        includedModeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller checking this binding sees
        // the child's state too.
        if (includedModeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel, and false for any other id so the caller knows it
        // was not handled. A value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.device.ui.device.fountain.modes.attraction.AttractionModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.fountain.modes.attraction.AttractionModeViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included drink-status binding. Any other id is reported as
        // unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeDrinkStatus((ItemDrinkStatusBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDrinkStatus(ItemDrinkStatusBinding DrinkStatus, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and reports a change. Notifications
        // for single properties return false and mark nothing.
        if (fieldId == BR._all) {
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
            // Flags are cleared before the child runs, so an invalidation that arrives during the
            // child's bind keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        // The included layout keeps its own bindings, and they are executed here as part of this
        // pass.
        executeBindingsOn(includedModeBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        includedModeBinding.setLifecycleOwner(lifecycleOwner);
    }
}
