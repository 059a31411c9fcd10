/*
 * Concrete binding for the popup layout. A static table gives each of the four child ids a slot,
 * and the constructor casts the views out of the mapBindings array into the parent's fields. A
 * single dirty flag tracks a pending binding pass, and that pass only clears the flag because the
 * layout declares no variables.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;
import com.melranix.widget.calendar.CalendarView;
import com.melranix.widget.calendar.DateSelectView;

public class CalendarPopBindingImpl extends CalendarPopBinding {

    /**
     * Null because the layout includes nothing.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the FrameLayout root; date_layout, date_selectView, calendar and tip fill slots 1
     * to 4, and the constructor's indexes must match these numbers.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.date_layout, 1);
        sViewsWithIds.put(R.id.date_selectView, 2);
        sViewsWithIds.put(R.id.calendar, 3);
        sViewsWithIds.put(R.id.tip, 4);
    }

    public @NonNull
    final FrameLayout rootLayout;
    /**
     * -1 until the constructor's invalidateAll sets it to 1; 0 means nothing is pending.
     */
    public long mDirtyFlags = -1L;

    public CalendarPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 is the root plus four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CalendarPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the super constructor's order, not the slot order: slot 3
        // (calendar), then slot 1, slot 2 and slot 4.
        super(bindingComponent, root, 0, ((CalendarView) bindings[3]), ((FrameLayout) bindings[1]), ((DateSelectView) bindings[2]), ((FrameLayout) bindings[4]));
        rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings and is called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: the flag is 1 after construction, so this returns true until
            // executeBindings has run.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes no value and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
