/*
 * Concrete binding for the account-and-security layout. The static table maps five view ids to
 * slots 1–5 of the array built by mapBindings, with slot 0 the root ConstraintLayout, and the
 * constructor hands those slots to the abstract parent. It registers no observables, and
 * executeBindings only clears mDirtyFlags, so the cycle of invalidateAll, requestRebind and
 * executeBindings updates no view.
 */
package pet.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.account.R;

import com.galdatec.pet.BR;

public class AccountAndSecurityActivityBindingImpl extends AccountAndSecurityActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array index the constructor casts below; for example,
        // R.id.btn_delete maps to 5, which becomes deleteButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_change_pwd, 2);
        sViewsWithIds.put(R.id.tv_change_email, 3);
        sViewsWithIds.put(R.id.tv_device_login, 4);
        sViewsWithIds.put(R.id.btn_delete, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AccountAndSecurityActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public AccountAndSecurityActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved, matching onFieldChange, which returns false for any id.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.galdatec.pet.widget.PetToolBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag left on the root after mapping; setRootTag then links the root
        // back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is the "null" entry in the flag mapping below and marks a full rebind;
                // the initial all-ones value is overwritten here by the constructor's call.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this stays true from invalidateAll until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id BR.vm is accepted; any other id leaves the binding unchanged and reports
        // false.
        if (BR.vm == variableId) {
            setViewModel((com.galdatec.pet.account.ui.viewmodel.AccountAndSecurityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galdatec.pet.account.ui.viewmodel.AccountAndSecurityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
