/*
 * Concrete binding built on ViewWeightItemBinding. It finds the root LinearLayout and the views
 * with ids pet_avatar, pet_nickname, pet_weight and pet_weight_unit in one pass over the view tree
 * and passes them to the parent constructor. It declares no layout variables, so its only state is
 * the dirty flag, which invalidateAll sets and executeBindings clears while holding the object's
 * own lock.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public class PetSummaryBindingImpl extends ViewWeightItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is the root, so these four ids take slots 1 to 4 and the
        // array size below is 5.
        sViewsWithIds.put(R.id.pet_avatar, 1);
        sViewsWithIds.put(R.id.pet_nickname, 2);
        sViewsWithIds.put(R.id.pet_weight, 3);
        sViewsWithIds.put(R.id.pet_weight_unit, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public PetSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, mapBindings returns [root LinearLayout, pet_avatar, pet_nickname,
        // pet_weight, pet_weight_unit].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public PetSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to ShapeableImageView and slots 2 to 4 to TextView; if the layout's views
        // have other types, this fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag from the root and stores this binding on the root view in its
        // place, so a later bind on that view finds it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending rebind under the lock, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings resets the flag to 0.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
            return;
    }
}
