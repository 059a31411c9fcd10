/*
 * Concrete binding for the feeder setup result screen. A static id map gives seven views slots 1
 * to 7; mapBindings fills an eight-entry array from the inflated tree, and the array constructor
 * hands the views to the base class and keeps the root itself. The view model is accepted through
 * setVariable or setViewModel and stored on the base class. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock, and a rebind only zeroes it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupResultViewModel;

import com.galdatec.pet.BR;

/**
 * Binds the feeder setup result layout. The view model is stored but not applied to any view.
 */
public class FeederSetupResultBindingImpl extends FeederSetupResultBinding {

    /**
     * Null because no included layout with its own binding is tracked.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Read by mapBindings to find views by id; static, so one map serves every instance.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Set in the static block, before any instance is built.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 must line up with the casts in the constructor. Slot 0 is the root.
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.view_toolbar, 2);
        sViewsWithIds.put(R.id.img_device, 3);
        sViewsWithIds.put(R.id.animation_setup, 4);
        sViewsWithIds.put(R.id.tv_weight, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.bt_done, 7);
    }
    // pending rebind flags
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Root view from slot 0, kept here because the base constructor takes no root parameter.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FeederSetupResultBindingImpl (@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the seven id slots plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    
    }
    public  FeederSetupResultBindingImpl (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries are passed in the parent's parameter order, so the indices here are not
        // sequential.
        super(bindingComponent, root, 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.view.View) bindings[2]
                );
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag so that setRootTag can attach this binding to the root view.
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag, which the cleared tag above allows.
        setRootTag(root);
        // Sets the flags to 0x2 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is used here, as in the home binding. Any nonzero value means a bind is
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    /**
     * Example: after construction the flags are 0x2, so this returns true; after executeBindings
     * they are 0 and it returns false.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // An id other than the setup result view model returns false and leaves the model
            // unchanged.
            if (BR.feederSetupResultViewModel == variableId) {
                // A value that is not a FeederSetupResultViewModel throws ClassCastException here;
                // null is stored as null.
                setViewModel((FeederSetupResultViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }
        
    @Override
    public void setViewModel(@Nullable FeederSetupResultViewModel ViewModel) {
        // Setting the model neither dirties the flags nor requests a rebind.
        this.viewModel = ViewModel;
    }
    /**
     * Always false, since the local field count is 0 and no observable is registered.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when the requested rebind happens; afterwards hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags without touching any view.
            mDirtyFlags = 0;
        }
    }
}
