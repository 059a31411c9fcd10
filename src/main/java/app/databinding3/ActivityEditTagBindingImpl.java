/*
 * Holds the edit-tag screen's root and its three id'd views for the parent class, plus one flag
 * word whose only job is to report pending work. The constructor maps the views, clears the root
 * tag and calls invalidateAll. The rebind that follows reaches executeBindings, which only clears
 * the flags, since no expression reads the view model.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

import com.galdatec.pet.BR;

/**
 * Binding for the tag edit screen; its only variable is the tag view model, which is stored but
 * never pushed into views.
 */
public class ActivityEditTagBindingImpl extends ActivityEditTagBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide the casts in the constructor: 1 is the toolbar, 2 the title, 3
        // the list, with slot 0 the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rl_tag, 3);
    }
    /**
     * The -1 start value is overwritten with 0x2 by the constructor's invalidateAll, so
     * hasPendingBindings is true from construction until the first pass.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityEditTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root plus three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityEditTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order (list, toolbar, title), not the slot
        // order, so bindings[3] comes first.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.galdatec.pet.widget.PetToolBar) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit; the view model has no bit of its own, so setting it
                // never marks anything dirty.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules the pass that will run executeBindings and clear the bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With only the 0x2 bit in use, this is true exactly between invalidateAll and the
            // next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id returns false so the caller can tell it
        // was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.pet.ui.tag.TagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.pet.ui.tag.TagViewModel ViewModel) {
        // Only stores the reference: no dirty bit and no requestRebind, so views are not refreshed
        // by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The zero passed to the parent constructor means no observables are registered, so no
        // slot can report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the pass does. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
            return;
    }
}
