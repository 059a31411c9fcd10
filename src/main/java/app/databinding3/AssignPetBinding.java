/*
 * Builds the binding for the pet-assignment screen. The two-argument constructor calls mapBindings
 * to gather the root and six id-mapped views into a seven-slot array. The three-argument
 * constructor passes those views to the superclass, clears the root tag, registers the binding on
 * the root and marks it dirty. mDirtyFlags holds the dirty state under this object's lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galdatec.pet.BR;

import com.galdatec.pet.pet.R;

public class AssignPetBinding extends AssignPetActivityBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Each layout id maps to its slot in the bindings array. Slot 0 is the root, so the six
        // ids take slots 1 to 6 and mapBindings is asked for seven slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.assign_lly, 2);
        viewIdMap.put(R.id.assign_title, 3);
        viewIdMap.put(R.id.assign_subtitle, 4);
        viewIdMap.put(R.id.rv_pet_avatar, 5);
        viewIdMap.put(R.id.bt_confirm, 6);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public AssignPetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    public AssignPetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which fits onFieldChange always returning
        // false. The views follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones before this call replaces
        // it with 0x2. The new binding therefore reports pending work until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.assignPetViewModel == variableId) {
            setViewModel((com.galdatec.pet.pet.ui.pet.AssignPetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.pet.ui.pet.AssignPetViewModel ViewModel) {
        // Only stores the view model. No dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
