/*
 * Fills the food management binding from an inflated view tree. The two-argument constructor maps
 * the tree into a 21-slot array and passes it to the three-argument constructor. That constructor
 * hands the slots to the superclass in field order and marks everything dirty. The only variable
 * is the view model, which setVariable routes to setViewModel. No expression reads it, so
 * executeBindings only clears the dirty flag, and onFieldChange never reports a change because no
 * observable fields are registered.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

public class FoodManagementActivityBindingImpl extends FoodManagementActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id gets an array slot from 1 to 20; slot 0 is the root, which is why
        // mapBindings is asked for 21 slots.
        sViewsWithIds.put(com.galdatec.pet.device.R.id.toolbar, 1);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_first_module, 2);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_brand, 3);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_food_level, 4);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.img_food, 5);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_food_level, 6);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_feed_day, 7);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_tips, 8);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.ll_record, 9);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_replace, 10);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_food, 11);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.ll_change_food, 12);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_change_food, 13);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.ll_recalibration, 14);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_recalibration, 15);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_record_module, 16);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_record_title, 17);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_last_record, 18);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.img_right_back, 19);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_last_record_date, 20);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FoodManagementActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public FoodManagementActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: firstModuleLayout
        // gets slot 2 (cl_first_module), foodLayout slot 11 (cl_food) and toolBar slot 1, so
        // adding a view means matching both the id table and this list.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (com.galdatec.pet.widget.PetToolBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, narrowing it to 0x2
        // and asking for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the view model id, and other ids return false. A non-null value of another
        // type fails the cast with ClassCastException, while null passes through and clears the
        // model.
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.device.ui.device.feeder.foodmanagement.FoodManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.feeder.foodmanagement.FoodManagementViewModel ViewModel) {
        // Only the field changes here; the dirty flags are left as they are.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
