/*
 * Binds a list item layout with a constraint-layout root and five id-mapped views. mapBindings
 * fills a six-slot array, and the constructor passes slot 0 and slots 1 to 5 to the superclass in
 * the order that constructor expects, not in slot order. Dirty tracking follows a lock-guarded
 * flag: it is set to 0x1 on construction, read by hasPendingBindings and zeroed by
 * executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galdatec.pet.pet.R;

public class PetDataItemBinding extends VisitItemBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slots start at 1 because slot 0 holds the root. Five ids plus the root give the array
        // length of 6 used below.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_date, 1);
        viewIdMap.put(R.id.img_arrow, 2);
        viewIdMap.put(R.id.tv_clinic_data, 3);
        viewIdMap.put(R.id.tv_pet_data, 4);
        viewIdMap.put(R.id.tv_tag_data, 5);
    }

    public PetDataItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    public PetDataItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, so slot 2 comes before slots 3 and
        // 1. Reordering them would hand views of the same type to the wrong fields.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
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
