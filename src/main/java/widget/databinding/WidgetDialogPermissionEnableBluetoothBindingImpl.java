/*
 * Concrete binding for the widget_dialog_permission_enable_bluetooth layout: it maps the layout's
 * view ids to slots of a five-entry array, with slot 0 for the root, and passes the slots to the
 * base class. No variables are bound, so a rebind only clears the dirty flag.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public class WidgetDialogPermissionEnableBluetoothBindingImpl extends WidgetDialogPermissionEnableBluetoothBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    static {
        // The numbers are array indices and must match the indices cast in the three-argument
        // constructor, which reads btSetting from 2 and llClose from 1.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ll_close, 1);
        viewIdMap.put(R.id.bt_setting, 2);
        viewIdMap.put(R.id.tv_exit, 3);
        viewIdMap.put(R.id.tv_hide, 4);
    }

    public WidgetDialogPermissionEnableBluetoothBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the slot count: the root plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
            includedLayouts, viewIdMap));
    }

    public WidgetDialogPermissionEnableBluetoothBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[2], (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit; this resets the flags to 1 and
        // schedules a rebind, so hasPendingBindings reports true until executeBindings runs.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
