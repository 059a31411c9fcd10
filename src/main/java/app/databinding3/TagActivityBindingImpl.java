/*
 * Binds the tag screen's layout to its views by filling a 9-slot array from an id table and
 * passing the slots to the parent constructor. There is no included layout and no observed field,
 * so the dirty flag only records that a full rebind was requested. executeBindings just clears it,
 * and setVm stores the view model without scheduling anything.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

public class TagActivityBindingImpl extends TagActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layout, unlike the add-pet layout.
        sIncludes = null;
        // Maps each view id to its slot from 2 to 8; slots 0 and 1 are the unnamed containers read
        // directly in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.view_no_data, 2);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.toolbar, 3);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.rv_pet_avatar, 4);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_title, 5);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_add, 6);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.refresh, 7);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.rv_tag, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * 9 is the slot count, one more than the highest index 8 used in sViewsWithIds.
     */
    public TagActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public TagActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange is never given anything to act on. The casts
        // must follow the parent's parameter order: refresh, pet avatars, tag list, toolbar, add
        // text, title, and empty view.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (com.galdatec.pet.pet.widget.PetListRecycleView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.galdatec.pet.widget.PetToolBar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker used to locate the view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called last so every field is set before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the single invalidate-all bit here; any nonzero value makes
                // hasPendingBindings return true.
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
        // Only BR.vm is accepted; any other id is ignored and returns false.
        if (BR.vm == variableId) {
            setVm((com.galdatec.pet.pet.ui.tag.TagViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.galdatec.pet.pet.ui.tag.TagViewModel Vm) {
        // Stores the reference only; no flag is set and no rebind is requested.
        this.vm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock and does nothing else, because no view expression is bound
     * in this layout.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
