/*
 * Concrete footer binding that finds the LinearLayout root and four id-tagged views with
 * mapBindings. It passes the four views to the parent constructor and keeps the root in its own
 * field. No expressions are bound, so the dirty flag only tracks whether a binding pass was
 * requested, and executeBindings just clears it.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WifiListFooterItemBindingImpl extends WifiListFooterItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 follow the layout ids and slot 0 is the root, which is why mapBindings is
        // asked for 5 slots.
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.item_view, 1);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.item_iv, 2);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.arrow_iv, 3);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.item_tv, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout root;

    public WifiListFooterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public WifiListFooterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters: arrowIv is slot 3, itemIv slot 2,
        // itemTv slot 4 and itemView slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Slot 0 is the LinearLayout root, which is separate from the itemView ConstraintLayout in
        // slot 1.
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, which here only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
