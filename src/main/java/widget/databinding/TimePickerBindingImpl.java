/*
 * Concrete binding for a time-selection layout, extending WidgetFragmentSelectTimeBinding, with no
 * variables. mapBindings fills five slots: the root in slot 0, then the views with ids view,
 * picker_hour, picker_minute and picker_am_pm. The array constructor passes them on in superclass
 * parameter order. As in the other bindings without variables, invalidateAll sets a single dirty
 * bit and executeBindings clears it.
 */
package widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TimePickerBindingImpl extends WidgetFragmentSelectTimeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These four ids occupy slots 1 to 4; the root is implicitly slot 0.
        sViewsWithIds.put(com.melranix.widget.R.id.view, 1);
        sViewsWithIds.put(com.melranix.widget.R.id.picker_hour, 2);
        sViewsWithIds.put(com.melranix.widget.R.id.picker_minute, 3);
        sViewsWithIds.put(com.melranix.widget.R.id.picker_am_pm, 4);
    }

    public TimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is one root slot plus four id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the pickers in the slot order 4, 2, 3 (am/pm, hour, minute), and
        // the plain view from slot 1 last, so argument position and slot number differ.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.melranix.widget.WheelPicker) bindings[4]
            , (com.melranix.widget.WheelPicker) bindings[2]
            , (com.melranix.widget.WheelPicker) bindings[3]
            , (android.view.View) bindings[1]
            );
        // rootLayout's tag is cleared after capture, and setRootTag then records this binding on
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value so only flag 0 remains set until the next
                // bind pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings first runs.
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is accepted and ignored.
            return variableSet;
    }

        @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never requests a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // The bind pass only clears the flag, since no expression targets the pickers.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
