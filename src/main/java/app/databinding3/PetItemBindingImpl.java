/*
 * Binds a layout with a text view and an image to PetListItemBinding. mapBindings fills a
 * three-slot array using the id table, and slot 0 becomes the root layout. Since no variable or
 * observed field exists, the dirty flag only records that a full pass is pending until
 * executeBindings clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galdatec.pet.pet.R;

public class PetItemBindingImpl extends PetListItemBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The name text gets slot 1 and the image slot 2; the superclass receives them image
        // first, as bindings[2] and then bindings[1].
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.pet_appcompatimageview, 2);
    }

    public long mDirtyFlags = -1L;

    public PetItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public PetItemBindingImpl(DataBindingComponent bindingComponent, View root
     , Object[] bindings) {
        super(bindingComponent, root, 0
         , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
         , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
         , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // rootLayout here is the superclass field set from bindings[0]; its binding tag is cleared
        // once it is captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, whose only work is clearing the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Local field count is 0, so no change is ever accepted.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): all
    flag mapping end*/
}
