/*
 * Concrete binding for the day-info layout, which embeds a child binding for an included week-info
 * layout. mapBindings fills four slots: slot 0 is the root, slot 1 is the included child binding,
 * and slots 2 and 3 are the title and the RecyclerView. The child is registered as local field 0,
 * so its changes come through onFieldChange. Dirty-state queries, lifecycle owner and bind passes
 * all reach the child too. Dirty flags use two bits: 0x1 marks a change in the child, and 0x2
 * marks a full invalidation.
 */
package widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CalendarDayInfoBindingImpl extends CalendarDayInfoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Declares one include inside slot 0 (the root): layout widget_item_week_info, whose
        // binding goes into slot 1.
        sIncludes.setIncludes(0
            , new String[] {"widget_item_week_info"}
            , new int[] {1}
            , new int[] {com.melranix.widget.R.layout.widget_item_week_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melranix.widget.R.id.title_tv, 2);
        sViewsWithIds.put(com.melranix.widget.R.id.recyclerView, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CalendarDayInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root, the include and the two id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CalendarDayInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count 1 reserves local field 0 for the contained weekInfo binding.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.melranix.widget.SupportFontText) bindings[2]
            , (WidgetItemWeekInfoBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers weekInfo as local field 0, so its change events arrive at onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.weekInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2); the child is then invalidated separately, so both
                // bindings rebind.
                mDirtyFlags = 0x2L;
        }
        weekInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending state counts as pending here, so a caller waiting on this binding
        // also waits on the included layout.
        if (weekInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle as this one.
        weekInfo.setLifecycleOwner(lifecycleOwner);
    }

        @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is registered, so every other id returns false without marking dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeWeekInfo((WidgetItemWeekInfoBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeWeekInfo(WidgetItemWeekInfoBinding WeekInfo, int fieldId) {
        // Only this one field id sets flag 0; any other id from the child is ignored. For example,
        // flags at 0x2 after construction become 0x3 after such a change.
        if (fieldId == com.galdatec.pet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs; a change that arrives during the child's
            // pass therefore sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, so both layouts update together.
        androidx.databinding.ViewDataBinding.executeBindingsOn(weekInfo);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): WeekInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
