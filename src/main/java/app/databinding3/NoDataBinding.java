/*
 * Connects the no-data layout (a ConstraintLayout root holding two images and a text) to the view
 * fields of NoPetViewBinding, with no variables and no observed data. The constructor maps the
 * tree into an array, hands the views to the parent, clears the root's tag, records the binding on
 * the root and marks everything dirty. After that, the only work is executeBindings clearing the
 * dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public class NoDataBinding extends NoPetViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // three ids fill slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pet_no_data_img, 1);
        sViewsWithIds.put(R.id.pet_no_data_add, 2);
        sViewsWithIds.put(R.id.pet_no_data_add_text, 3);
    }
    /**
     * Starts at -1 (every bit set) until the constructor's invalidateAll sets it to 1. A value of
     * zero means nothing is pending.
     */
    public long mDirtyFlags = -1L;

    public NoDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public NoDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then the views in the order the parent expects: bindings[2]
        // (pet_no_data_add), bindings[3] (pet_no_data_add_text), bindings[1] (pet_no_data_img) and
        // the root at bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.clNoPet.setTag(null);
        // Stores this binding on the root view so that lookups from the view can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
