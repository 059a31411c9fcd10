/*
 * Concrete desiccant screen binding: it hands the six views to the base class, stores a
 * DesiccantViewModel when given one, and tracks pending work with one dirty flag. Construction
 * maps seven slots, clears the root tag, tags the root and schedules the first rebind.
 * executeBindings writes no view values; it only clears the flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galdatec.pet.BR;
import com.galdatec.pet.device.R;

/**
 * Binds device_activity_desiccant: each view is found by its tag (binding_N) and the included layouts by their
 * roots; the variables are stored for the screen and bind nothing by themselves.
 */
public class DeviceActivityDesiccantBindingImpl extends DeviceActivityDesiccantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * All bits set at first; the constructor's invalidateAll turns this into the single bit 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceActivityDesiccantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, the five TextViews at 1 to 5 and the toolbar at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private DeviceActivityDesiccantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five TextViews share one type, so their order (day, privacy, reset, shopping link,
        // status) is held only by position, not by the compiler.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.galdatec.pet.widget.PetToolBar) bindings[6]);

        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Matches only BR.viewModel; other ids give false, and a value that is not a
        // DesiccantViewModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.device.ui.device.feeder.desiccant.DesiccantViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.feeder.desiccant.DesiccantViewModel viewModel) {
        // No notification and no dirty bit, so assigning a model does not schedule a rebind.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass binds no expressions, so it only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
}
