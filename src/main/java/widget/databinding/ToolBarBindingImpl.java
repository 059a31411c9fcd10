/*
 * Concrete binding for the tool bar layout, built from an array of root views rather than a single
 * root. mapBindings searches all roots for eight slots. Slots 0 to 4 have no id entry and are
 * found by their tags, which are then cleared. Slots 5 to 7 are the three icons with ids. The
 * views go to the superclass in its parameter order, and roots[0] serves as the binding's root. A
 * one-bit dirty flag is set by invalidateAll and cleared by executeBindings.
 */
package widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToolBarBindingImpl extends ToolBarBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the three icons are located by id, at slots 5 to 7; slots 0 to 4 are filled without
        // entries in this table.
        sViewsWithIds.put(com.melranix.widget.R.id.tool_bar_iv_back, 5);
        sViewsWithIds.put(com.melranix.widget.R.id.tool_bar_right_icon, 6);
        sViewsWithIds.put(com.melranix.widget.R.id.tool_bar_right_sub_icon, 7);
    }

    public ToolBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The count 8 covers slots 0 to 7: five tagged views and three id entries.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    public ToolBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding root. The argument order maps slots 0, 5, 6, 2, 7, 3, 1, 4
        // onto the superclass parameters.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // These five are the slots mapBindings found by tag; their tags are reset to null once
        // captured.
        this.rootLayout.setTag(null);
        this.rightIconLayout.setTag(null);
        this.rightSubLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Records this binding on every root in the array, not just roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the all-ones start value and schedules the first bind
                // pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variable id without storing anything.
            return variableSet;
    }

        @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never mark the tool bar dirty.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a bind pass does, since no expression updates the tool bar
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
