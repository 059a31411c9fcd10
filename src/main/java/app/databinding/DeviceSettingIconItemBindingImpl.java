/*
 * Binds the setting icon item: a ConstraintLayout, two AppCompatImageViews and an
 * AppCompatTextView are passed to the base class in slots 1 to 4. There are no variables, and the
 * only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galdatec.pet.BR;
import com.galdatec.pet.device.R;

/**
 * Binds device_setting_item_icon: each view is found by its tag (binding_N) and the included layouts by their
 * roots; the variables are stored for the screen and bind nothing by themselves.
 */
public class DeviceSettingIconItemBindingImpl extends DeviceSettingIconItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceSettingIconItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, with slot 0 the root and slots 1 to 4 the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private DeviceSettingIconItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two image views at 2 and 3 share a type, so only their position decides which field
        // each becomes.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[4]);

        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is scheduled only after every field is set.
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
        // No variables; every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
