/*
 * Concrete binding for the day layout. A static table gives each child id a slot, the constructor
 * takes the views out of the array that mapBindings fills, and one dirty flag records whether a
 * binding pass is still owed. The layout declares no variables, so a binding pass only clears that
 * flag.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public class CalendarDayShowBindingImpl extends CalendarDayShowBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings; slot 0 is the root, so day_tv fills slot 1 and data_view fills
     * slot 2, and the constructor's casts must use the same numbers.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.day_tv, 1);
        sViewsWithIds.put(R.id.data_view, 2);
    }

    public @NonNull
    final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with all bits set; the constructor's invalidateAll then sets it to 1, and
     * executeBindings sets it back to 0.
     */
    public long mDirtyFlags = -1L;

    public CalendarDayShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 3 covers the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CalendarDayShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // dataView is read from slot 2 and dayTv from slot 1, the reverse of their order in the
        // map.
        super(bindingComponent, root, 0, ((View) bindings[2]), ((AppCompatTextView) bindings[1]));
        rootLayout = (ConstraintLayout) bindings[0];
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
        // Called outside the lock; requestRebind schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the flag is 1, so this returns true until
            // executeBindings has run.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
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
}
