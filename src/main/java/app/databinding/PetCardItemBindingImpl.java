/*
 * Builds the pet card item binding from an inflated tree. The two-argument constructor maps the
 * views into ten slots: the root at 0 and nine views with ids at 1 to 9. The three-argument
 * constructor passes those slots to the superclass, keeps the root in mboundView0 and schedules a
 * rebind. There are no variables or observed fields, so executeBindings only clears the dirty
 * flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PetCardItemBindingImpl extends PetCardItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are what the constructor below indexes; mapBindings is asked for 10
        // slots, one for the root plus nine ids.
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_name, 1);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.im_avatar, 2);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.v_line, 3);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_food, 4);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_food_intake, 5);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_food_intake_title, 6);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_drink, 7);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_water_intake, 8);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_water_intake_title, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PetCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public PetCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: drinkLayout takes slot 7 (cl_drink), foodLayout
        // slot 4 (cl_food), nameText slot 1 (tv_name) and divider slot 3 (v_line).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initialization left mDirtyFlags all ones; invalidateAll sets it to 0x1 and
        // requests a rebind, which clears it.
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
            // Stays true from construction or invalidateAll until executeBindings resets the
            // flags.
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
        // Returns false because no observable fields are registered; the superclass count was 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
