/*
 * Binds a layout holding a plain view and three wheel pickers to the fields of DatePickerBinding.
 * The static id table assigns each view a slot in the array that mapBindings fills, and the array
 * constructor hands those slots to the superclass. The binding holds no variables, so its dirty
 * flag only records that a full pass is pending until executeBindings clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galdatec.pet.pet.R;

public class DatePickerBindingImpl extends DatePickerBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array from mapBindings; slot 0 is left for the root layout, which
        // has no id entry, so the five-slot array covers indices 0 to 4.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.wheel_picker_month, 2);
        sViewsWithIds.put(R.id.wheel_picker_date, 3);
        sViewsWithIds.put(R.id.wheel_picker_year, 4);
    }

    public long mDirtyFlags = -1L;

    public DatePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DatePickerBindingImpl(DataBindingComponent bindingComponent, View root
     , Object[] bindings) {
        // Local field count is 0 because nothing here is observed; bindings[3] (wheel_picker_date)
        // is passed ahead of bindings[2] (wheel_picker_month).
        super(bindingComponent, root, 0
         , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
         , (android.view.View) bindings[1]
         , (com.melranix.widget.WheelPicker) bindings[3]
         , (com.melranix.widget.WheelPicker) bindings[2]
         , (com.melranix.widget.WheelPicker) bindings[4]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1L is the only flag and means all; hasPendingBindings stays true until
                // executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): all
    flag mapping end*/
}
