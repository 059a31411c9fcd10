/*
 * Concrete CalendarBinding for a layout with a LinearLayout root that holds a
 * CalendarDateRangeView and a ViewPager2. A static table maps both ids to slots, and the
 * constructor casts them out of the mapBindings array and passes them to the CalendarBinding
 * constructor. One dirty flag tracks whether a binding pass is owed, and that pass only clears it.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melranix.widget.R;
import com.melranix.widget.calendar.CalendarDateRangeView;

public class CalendarRangePagerBindingImpl extends CalendarBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, calendarDateRangeView fills slot 1 and viewPager2 fills slot 2; the
     * casts below depend on these numbers.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.calendarDateRangeView, 1);
        sViewsWithIds.put(R.id.viewPager2, 2);
    }

    public @NonNull
    final LinearLayout rootLayout;
    /**
     * Starts at -1; the constructor's invalidateAll changes it to 1 and executeBindings to 0.
     */
    public long mDirtyFlags = -1L;

    public CalendarRangePagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 covers the root plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CalendarRangePagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The range view from slot 1 and the pager from slot 2 are passed to CalendarBinding in
        // that order.
        super(bindingComponent, root, 0, ((CalendarDateRangeView) bindings[1]), ((ViewPager2) bindings[2]));
        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that one binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than running it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: after construction the flag is 1, so pending stays true until
            // executeBindings has run.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this returns false.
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
