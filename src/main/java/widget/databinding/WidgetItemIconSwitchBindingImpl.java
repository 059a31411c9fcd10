/*
 * Concrete binding for the icon switch item layout: mapBindings fills a four-entry array, with
 * slot 0 holding the root FrameLayout and slots 1 to 3 the views found by id, and the constructor
 * hands those to the base class. No variables exist, so setVariable, onFieldChange and
 * executeBindings do no binding work.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public class WidgetItemIconSwitchBindingImpl extends WidgetItemIconSwitchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final android.widget.FrameLayout rootFrame;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ll_move, 1);
        viewIdMap.put(R.id.tv_move, 2);
        viewIdMap.put(R.id.ll_parent, 3);
    }

    public WidgetItemIconSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
            includedLayouts, viewIdMap));
    }

    public WidgetItemIconSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: llParent comes from slot 3 and tvMove from slot
        // 2, matching the map.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[2]);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted, although none is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
