/*
 * Concrete binding for the done page. mapBindings finds the toolbar and action button by id and
 * puts them in a 3-slot array with the root at 0. The constructor passes them to
 * NetworkConfigDoneBinding. The UI view model is only stored in mUiViewModel, and executeBindings
 * reads nothing and just clears mDirtyFlags.
 */
package app.netconfig.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.galdatec.pet.BR;
import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.melranix.widget.ToolBar;

/** The binding that the module's mapper makes for network_config_fragment_done; it binds no expressions. */
public class DoneFragmentBinding extends NetworkConfigDoneBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slot indexes and must match the private constructor's casts: 1 is the toolbar
        // and 2 is the action button.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.action_button, 2);
    }

    public DoneFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No includes, so the second-to-last argument is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DoneFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (ToolBar) bindings[1], (AppCompatButton) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setUiViewModel(@Nullable NetworkConfigUIViewModel uiViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind.
        this.mUiViewModel = uiViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.uiViewModel == variableId) {
            setUiViewModel((NetworkConfigUIViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
