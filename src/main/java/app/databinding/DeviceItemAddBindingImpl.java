/*
 * Binds the add item layout. The root ConstraintLayout and one image are found, the image through
 * the R.id.img_add entry in sViewsWithIds. The constructor maps two slots, keeps the root as
 * rootLayout, passes the image to the superclass, clears the root tag and schedules a rebind. A
 * single dirty flag, shared by invalidateAll, hasPendingBindings and executeBindings, is the only
 * state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

/**
 * Binding for the add item: the root plus one image, with no variables.
 */
public class DeviceItemAddBindingImpl extends DeviceItemAddBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to a slot, so mapBindings finds the image by its id instead of by a
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // The image takes slot 1; slot 0 is the root, giving an array of size 2.
        sViewsWithIds.put(R.id.img_add, 1);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DeviceItemAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The id map is passed here, and the size 2 must exceed the highest slot used, which is 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public DeviceItemAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, so the local field count is 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Slot 0 is the root passed to mapBindings, so this cast holds only while the layout's
        // root is a ConstraintLayout; otherwise it throws ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag stops the root from being read as a nested binding marker.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single invalidation bit; there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the lock sees the latest value written by invalidateAll or
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id even though no variable exists, so callers cannot detect an
        // unknown id here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change is never handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so executing bindings just clears the dirty flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
