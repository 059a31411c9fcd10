/*
 * Connects a row layout to the TrendsSortItemBinding fields: a text view, a CommonSwitchButton and
 * a ConstraintLayout root that this class keeps itself. There are no variables or observed fields.
 * The dirty flag set during construction is the only state, and executeBindings clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public class SwitchItemBinding extends TrendsSortItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_content goes to slot 1 and sb_edit to slot 2. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.sb_edit, 2);
    }
    /**
     * Holds -1 before construction finishes. invalidateAll sets it to 1 and executeBindings sets
     * it to 0, and hasPendingBindings reads it under the same lock.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the bindings array for the root plus two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the switch (bindings[2]) before the text (bindings[1]), which is the
        // reverse of their slot order.
        super(bindingComponent, root, 0
            , (com.melranix.widget.CommonSwitchButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root is kept here and not passed to the parent, so it is reached as rootLayout on
        // this class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag and calling requestRebind schedules one executeBindings pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
}
