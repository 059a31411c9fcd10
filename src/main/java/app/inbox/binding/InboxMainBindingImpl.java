/*
 * Concrete binding for the main inbox layout. mapBindings fills an eight-slot array, slot 0 being
 * the root ConstraintLayout and slots 1 to 7 the ids in viewIdMap. The constructor reorders those
 * slots into the base constructor's parameter order. No expressions are bound, so dirtyFlags only
 * marks a pending rebind: invalidateAll sets it to 0x2, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.inbox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.inbox.R;
import com.galdatec.pet.inbox.ui.InboxMainViewModel;
import com.galdatec.pet.widget.PetToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.galdatec.pet.BR;

public class InboxMainBindingImpl extends InboxMainBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot numbers here are what the constructor casts read, e.g. cl_notify at 4 becomes
        // notifyLayout and rl_msg at 7 becomes messageList.
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.refresh, 2);
        viewIdMap.put(R.id.cl_permission, 3);
        viewIdMap.put(R.id.cl_notify, 4);
        viewIdMap.put(R.id.tv_permission_notify, 5);
        viewIdMap.put(R.id.im_gone, 6);
        viewIdMap.put(R.id.rl_msg, 7);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public InboxMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 
                 mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    public InboxMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order: 4 notify, 3 permission, 6 image, 2
        // refresh, 7 list, 1 toolbar, 5 permission text.
        super(bindingComponent, root, 0,
              (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[3], (ImageView) bindings[6],
              (SmartRefreshLayout) bindings[2], (RecyclerView) bindings[7], (PetToolBar) bindings[1],
              (TextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Called from the constructor after the field initializer, so the all-ones start value
            // is replaced by 0x2 until the first executeBindings.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only inboxMainViewModel is accepted; any other id returns false and changes nothing.
        if (BR.inboxMainViewModel == variableId) {
            setViewModel((InboxMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InboxMainViewModel viewModel) {
        // The model is stored without marking dirty or requesting a rebind, as no expression reads
        // it.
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
