/*
 * Concrete binding for the fountain zeroing screen. mapBindings collects the root and five tagged
 * views, the constructor hands the views to the base class, puts this binding on the root and
 * requests a first rebind. setVariable accepts only BR.viewModel and stores it in mViewModel
 * without a rebind. executeBindings only clears the flags, under the same lock the other flag
 * methods use.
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
import com.galdatec.pet.device.ui.device.fountain.setup.FountainZeroingViewModel;

/**
 * Binds device_activity_fountain_base_zeoring: each view is found by its tag (binding_N) and the included layouts by their
 * roots; the variables are stored for the screen and bind nothing by themselves.
 */
public class FountainZeroingBindingImpl extends FountainZeroingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * All bits are set until invalidateAll in the constructor narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FountainZeroingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five tagged views; indices 1 to 5 must match the casts below and
        // the base class's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private FountainZeroingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (com.galdatec.pet.widget.PetToolBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]);

        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared just before this, so the root can hold this binding as its
        // tag.
        setRootTag(root);
        // Leaves the flags at 0x1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        // Example: BR.viewModel stores the value and returns true; any other id returns false and
        // leaves mViewModel as it was.
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException; null is accepted and stored.
            setViewModel((FountainZeroingViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the reference only; no flag is set and no rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable FountainZeroingViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * Always false: the local field count is 0, so no observable is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flags; no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
