/*
 * Maps the inflated dialog tree into a six-slot array. Slots 1 to 5 go to the parent's view
 * fields, and slot 0 is kept as the root LinearLayout. The binding has no variables and no
 * observed fields. Construction and invalidateAll only set the dirty flag, and executeBindings
 * only clears it without touching any view.
 */
package app.netconfig.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NotFindDeviceFaqBindingImpl extends NotFindDeviceFaqBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps view id to slot number in put order, so ll_close is slot 1 and tv_get_support is slot
     * 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.ll_close, 1);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.rv_faq, 2);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.ll_ok, 3);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.bt_try_again, 4);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_get_support, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public NotFindDeviceFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 covers the five id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public NotFindDeviceFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set mDirtyFlags to all ones and replaces that value
        // with 1, so one pending pass is recorded.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock, so this write cannot interleave with the
        // read in hasPendingBindings or the clear in executeBindings.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
