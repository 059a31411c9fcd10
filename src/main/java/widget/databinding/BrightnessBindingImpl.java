/*
 * Concrete binding for the brightness layout, which has no variables or expressions. The
 * two-argument constructor runs mapBindings to collect four views into an array, and the array
 * constructor passes slots 1 to 3 to the superclass and keeps slot 0 as the ConstraintLayout root.
 * A single dirty bit reports whether a rebind is pending. invalidateAll sets that bit and requests
 * a rebind, and executeBindings does nothing but clear it.
 */
package widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BrightnessBindingImpl extends BrightnessBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // slots 1 to 3 hold the seek bar, the icon and the progress text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melranix.widget.R.id.brightness_seekBar, 1);
        sViewsWithIds.put(com.melranix.widget.R.id.icon_img, 2);
        sViewsWithIds.put(com.melranix.widget.R.id.progress_tv, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BrightnessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is one root slot plus the three id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BrightnessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.melranix.widget.SupportFontText) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once the view is held in bindings[0]; setRootTag then attaches
        // this binding to root so a later bind call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value, leaving only
                // flag 0 set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the next executeBindings, because invalidateAll
            // leaves the flag at 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id and value are accepted and nothing is stored, since the layout declares no
            // variables.
            return variableSet;
    }

        @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no field change ever marks the
        // binding dirty.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expression writes into the views, so clearing the flag is the whole bind pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
