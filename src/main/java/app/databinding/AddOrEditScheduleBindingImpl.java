/*
 * Wires the add-or-edit schedule screen's fourteen views into the base binding's fields and tracks
 * one dirty flag. The public constructor collects a 15-slot array from the view tree. The private
 * one casts slots 1 to 14 into the superclass in a fixed order, clears the root's tag and
 * schedules a first rebind. A view model can be stored through setVariable or setViewModel, but
 * executeBindings writes nothing to the views; it only clears the flag that hasPendingBindings
 * reports.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galdatec.pet.BR;
import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.fountain.schedule.AddOrEditScheduleViewModel;
import com.galdatec.pet.widget.PetToolBar;
import com.melranix.widget.VsTabLayout;

/**
 * Binds device_activity_add_or_edit_schedule: each view is found by its tag (binding_N) and the included layouts by their
 * roots; the variables are stored for the screen and bind nothing by themselves.
 */
public class AddOrEditScheduleBindingImpl extends AddOrEditScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 1; any nonzero value means pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddOrEditScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 holds the root and slots 1 to 14 hold the views. No id map
        // is passed, so only tagged views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, null));
    }

    private AddOrEditScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which is why onFieldChange never reacts. The
        // cast order must match the superclass constructor's parameters; swapping two slots of the
        // same type, such as the three WheelPickers in 12 to 14, would compile but point fields at
        // the wrong views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (VsTabLayout) bindings[5]
            , (PetToolBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[11]
            , (com.melranix.widget.WheelPicker) bindings[12]
            , (com.melranix.widget.WheelPicker) bindings[13]
            , (com.melranix.widget.WheelPicker) bindings[14]);

        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Runs last, so the first rebind is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the write from racing with executeBindings clearing the flag;
        // requestRebind is called outside the lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted. Any other id returns false so the caller knows it was
        // not handled, and a value of the wrong type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((AddOrEditScheduleViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddOrEditScheduleViewModel viewModel) {
        // Stores the model only: no dirty bit is set and no change is notified, so no rebind
        // follows.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields were registered (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the whole binding pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
