/*
 * Concrete binding for a schedule layout, extending WidgetScheduleLayoutBinding, with no variables
 * or expressions. mapBindings fills eight slots: the root in slot 0 and seven views found by id in
 * slots 1 to 7. The array constructor passes them to the superclass in a different order from
 * their slot numbers. A single dirty bit set by invalidateAll and cleared by executeBindings is
 * all the rebind state there is.
 */
package widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScheduleViewBindingImpl extends WidgetScheduleLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this table, not the order of the superclass parameters; in the
        // constructor, slots 6 and 7 are passed third and fourth.
        sViewsWithIds.put(com.melranix.widget.R.id.cl_top_text, 1);
        sViewsWithIds.put(com.melranix.widget.R.id.tv_title, 2);
        sViewsWithIds.put(com.melranix.widget.R.id.switch_schedule, 3);
        sViewsWithIds.put(com.melranix.widget.R.id.view_viewpager_border, 4);
        sViewsWithIds.put(com.melranix.widget.R.id.widget_viewpager_scheduleView, 5);
        sViewsWithIds.put(com.melranix.widget.R.id.rl_arrow_left, 6);
        sViewsWithIds.put(com.melranix.widget.R.id.rl_arrow_right, 7);
    }

    public ScheduleViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root slot plus the seven id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ScheduleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is fixed by the superclass signature: 0, 1, 6, 7, 3, 2, 4, 5.
        // Reordering the casts here would hand views to the wrong superclass fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.melranix.widget.SwitchIconView) bindings[3]
            , (com.melranix.widget.SupportFontText) bindings[2]
            , (android.view.View) bindings[4]
            , (com.melranix.widget.scheduleview.ScheduleViewPager) bindings[5]
            );
        // Clears contentLayout's tag after capture; setRootTag then attaches this binding to root
        // for later lookups.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 drops the all-ones start value to just flag 0 and schedules the
                // first bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Remains true until executeBindings has run once after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable without storing it, because the layout has none.
            return variableSet;
    }

        @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, the bind pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
