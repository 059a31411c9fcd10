/*
 * Binds the system message screen. mapBindings fills a 4-slot array from the ids in viewIdMap. The
 * constructor hands the message RecyclerView, toolbar and no-data view to GaldatecBinding and
 * keeps the root. The view model arrives through setVariable or setViewModel, but executeBindings
 * reads nothing from it and only clears the dirty flags, so the views carry no bound expressions.
 */
package app.inbox.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.inbox.R;
import com.galdatec.pet.inbox.ui.GaldatecViewModel;
import com.galdatec.pet.widget.PetToolBar;

import com.galdatec.pet.BR;

/**
 * Maps the system message layout's views by index: 0 is the root, then the ids listed in viewIdMap.
 */
public class GaldatecBindingImpl extends GaldatecBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The numbers are indexes into the bindings array that mapBindings fills, and must match
        // the casts in the constructor below.
        viewIdMap.put(R.id.view_no_data, 1);
        viewIdMap.put(R.id.toolbar, 2);
        // rl_msg at index 3 is cast to RecyclerView, while view_no_data at index 1 is cast only to
        // View.
        viewIdMap.put(R.id.rl_msg, 3);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public GaldatecBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three mapped views.
        this(bindingComponent, root, 
                 mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    public GaldatecBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the slots in the order 3, 2, 1: the list, the toolbar, then the no-data
        // view.
        super(bindingComponent, root, 0,
              (RecyclerView) bindings[3], (PetToolBar) bindings[2], (View) bindings[1]
        );
        // Slot 0 is the layout's root, cast to ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag lets setRootTag mark the root as bound by this object.
        this.rootLayout.setTag(null);

        // setRootTag runs after the tag is cleared and before invalidateAll, so the root points at
        // this binding by the time the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks a rebind as pending so hasPendingBindings reports true until executeBindings
            // runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((GaldatecViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GaldatecViewModel viewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        // no expressions are bound in this layout; only the flags are cleared
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
