/*
 * Concrete binding for the zeroing-failed screen. It maps six views that carry ids, plus the root,
 * into a seven-slot array, passes them to the base constructor and marks the binding dirty. Apart
 * from the view model, mDirtyFlags is its only mutable state, and it is guarded by the instance
 * lock. invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it without
 * writing to any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

import com.galdatec.pet.BR;

public class FountainZeroingFailedBindingImpl extends FountainZeroingFailedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take slots 1 to 6 in the order they are put here. Slot 0 is the root, which is why
     * mapBindings is given 7.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_introduction_title, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.im_tip, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.bt_continue, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public FountainZeroingFailedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FountainZeroingFailedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the continue button sits in slot 6 but is the first view argument, because
        // the arguments follow the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.galdatec.pet.widget.PetToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's layout tag after the root has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value reads as pending, and 0x2 is the only bit this method sets.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule executeBindings. Because invalidateAll runs from the
        // constructor, a new binding starts out pending.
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
        // Returns true only for the viewModel id. The cast throws ClassCastException if a value of
        // another type is passed for that id.
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.device.ui.device.fountain.setup.FountainZeroingFailedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.fountain.setup.FountainZeroingFailedViewModel ViewModel) {
        // Only stores the reference; no flag bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags ends the pending state, and no view property is written.
            mDirtyFlags = 0;
        }
    }
}
