/*
 * Maps the views of a fountain running-mode screen and passes them to RunningModeActivityBinding.
 * The first constructor has mapBindings fill a 14-slot array: slot 0 is the root ConstraintLayout,
 * and slots 1 to 13 are the toolbar, images, text views, FlexListView rows, colour list, button
 * row and continue button listed in sViewsWithIds. Only the viewModel variable is accepted, and it
 * is stored without triggering a rebind. There are no observable fields, so invalidateAll sets bit
 * 0x2 and executeBindings just clears the flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.BR;
import com.galdatec.pet.device.R;

public class FountainRunningModeBinding extends RunningModeActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.img_fountain, 2);
        sViewsWithIds.put(R.id.img_water_tank, 3);
        sViewsWithIds.put(R.id.img_color, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.tv_water_mode, 6);
        sViewsWithIds.put(R.id.flex_water_mode, 7);
        sViewsWithIds.put(R.id.tv_light_mode, 8);
        sViewsWithIds.put(R.id.flex_light_mode, 9);
        sViewsWithIds.put(R.id.tv_light_color, 10);
        sViewsWithIds.put(R.id.rv_color, 11);
        sViewsWithIds.put(R.id.cl_button, 12);
        sViewsWithIds.put(R.id.bt_continue, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FountainRunningModeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FountainRunningModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: slot 13 (bt_continue) comes first, then
        // slot 12 (cl_button), and slot 9 (flex_light_mode) comes before slot 7 (flex_water_mode).
        // A wrong index throws ClassCastException only where the view types differ.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (com.galdatec.pet.device.view.FlexListView) bindings[9]
            , (com.galdatec.pet.device.view.FlexListView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.galdatec.pet.widget.PetToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 instead of its all-ones initial value and schedules the first
        // rebind.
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: setVariable(BR.viewModel, vm) stores vm and returns true; any other id returns
        // false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.device.ui.device.fountain.modes.running.RunningModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.fountain.modes.running.RunningModeViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because a local field count of 0 registers no observable field.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; clearing the flags makes hasPendingBindings report
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
