/*
 * Concrete binding for the home screen's layout. The static id map gives twenty views slots 1 to
 * 20; the first constructor has mapBindings fill a 21-entry array from the inflated tree, and the
 * second casts each entry to the base class's views and keeps the root ConstraintLayout. The view
 * model goes through setVariable to setViewModel and is only stored. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock. The map slots,
 * the array size and the casts must agree.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.home.HomeViewModel;

import com.galdatec.pet.BR;

/**
 * Binds the home layout. No view values are bound here, so rebinding only clears the pending
 * flags.
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    /**
     * Always null: this layout has no include whose binding is tracked separately.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * slots run from 1 to 20.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings looks for no included layouts.
        sIncludes = null;
        // Built once when the class loads and shared by every instance.
        sViewsWithIds = new android.util.SparseIntArray();
        // A slot number must match the index the constructor casts from bindings. If the two drift
        // apart, the cast fails or the wrong view is assigned.
        sViewsWithIds.put(R.id.toobar, 1);
        sViewsWithIds.put(R.id.im_calendar, 2);
        sViewsWithIds.put(R.id.im_message, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.cl_pets, 6);
        sViewsWithIds.put(R.id.tv_pets, 7);
        sViewsWithIds.put(R.id.rl_pets, 8);
        sViewsWithIds.put(R.id.ll_add_pets, 9);
        sViewsWithIds.put(R.id.ll_add_pets_btn, 10);
        sViewsWithIds.put(R.id.cl_devices, 11);
        sViewsWithIds.put(R.id.tv_devices, 12);
        sViewsWithIds.put(R.id.rl_devices, 13);
        sViewsWithIds.put(R.id.ll_add_devices, 14);
        sViewsWithIds.put(R.id.ll_add_device_btn, 15);
        sViewsWithIds.put(R.id.cl_log, 16);
        sViewsWithIds.put(R.id.tv_log_title, 17);
        sViewsWithIds.put(R.id.im_arrow, 18);
        sViewsWithIds.put(R.id.rl_logs, 19);
        sViewsWithIds.put(R.id.btn_open, 20);
    }
    // pending rebind flags
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Root view from slot 0; kept here because the base class has no field for the root.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Entry point used on inflation: it maps the tree, then delegates to the array constructor.
     */
    public HomeFragmentBindingImpl (@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 is the 20 id slots plus the root in slot 0. It must stay one more than the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    
    }
    /**
     * Each bindings entry is cast to the view type the parent constructor expects, in the parent's
     * parameter order rather than slot order.
     */
    public  HomeFragmentBindingImpl (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: the base class's first view parameter takes slot 20
        // (R.id.btn_open), and its second takes slot 11 (R.id.cl_devices).
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[18]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[7]
                );
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag before setRootTag so the view carries this binding's tag and not the
        // one left by inflation.
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag.
        setRootTag(root);
        // Marks everything dirty so the first frame schedules a bind, even though no variable has
        // been set yet.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only bit 0x2. Any nonzero value counts
                // as pending.
                mDirtyFlags = 0x2L;
        }
        // Asks the runtime to run executeBindings later; here that run only resets the flags.
        requestRebind();
    }
    
    /**
     * Example: this is true right after construction, with the flags at 0x2, and false after
     * executeBindings sets them to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only the view model id is accepted. Any other id returns false so the caller
            // knows nothing was stored.
            if (BR.viewModel == variableId) {
                // A value of another type throws ClassCastException; null is accepted and stored.
                setViewModel((HomeViewModel) variable);
            }
        else {
            variableSet = false;
        }
            // Example: BR.viewModel returns true after storing; any other id returns false and
            // stores nothing.
            return variableSet;
    }
        
    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        // Stores the model without marking it dirty or requesting a rebind, so no view updates
        // when it changes.
        this.viewModel = ViewModel;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    /**
     * Runs when the requested rebind happens; afterwards hasPendingBindings returns false until
     * the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending flags and writes nothing to views.
            mDirtyFlags = 0;
        }
    }
}
