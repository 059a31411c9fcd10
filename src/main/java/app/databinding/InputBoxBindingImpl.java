/*
 * Concrete binding for the input box item. mapBindings collects the root and three tagged views,
 * the constructor passes the container, edit text and image to the base class and requests a first
 * rebind. No variable is accepted, so that rebind and every later one only clear mDirtyFlags.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galdatec.pet.BR;
import com.galdatec.pet.device.R;

/**
 * Binds device_item_input_box: each view is found by its tag (binding_N) and the included layouts by their
 * roots; the variables are stored for the screen and bind nothing by themselves.
 */
public class InputBoxBindingImpl extends InputBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public InputBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root in 0 and the tagged container, edit text and image in 1 to 3; no id
        // map is passed, so only tagged views are found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private InputBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (AppCompatEditText) bindings[2]
            , (AppCompatImageView) bindings[3]);

        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared just before this, so this binding can be stored on the root.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; hasPendingBindings stays true until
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

    /**
     * Always false: no variable id is accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Always false, since the local field count is 0 and nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flags under the lock and writes nothing to the edit text or image.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
