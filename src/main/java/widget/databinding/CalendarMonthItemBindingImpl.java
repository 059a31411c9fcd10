/*
 * Concrete binding for the month item. A static table assigns month_view one slot, the constructor
 * casts it out of the mapBindings array, and a dirty flag records whether a binding pass is owed.
 * There are no layout variables, so a binding pass only clears the flag.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;
import com.melranix.widget.calendar.month.CalendarMonthView;

public class CalendarMonthItemBindingImpl extends CalendarMonthItemBinding {

    /**
     * Null because no layouts are included.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and month_view fills slot 1, so the constructor reads the month view from
     * index 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.month_view, 1);
    }

    public @NonNull
    final ConstraintLayout rootLayout;
    /**
     * Starts at -1 before the constructor's invalidateAll sets it to 1; executeBindings brings it
     * to 0.
     */
    public long mDirtyFlags = -1L;

    public CalendarMonthItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2 holds the root and the one mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public CalendarMonthItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((CalendarMonthView) bindings[1]));
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Makes the binding dirty so that one binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Runs outside the lock; requestRebind schedules executeBindings rather than calling it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: after construction the flag is 1, so this returns true until
            // executeBindings has run.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        // The lock keeps this reset from racing with invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
