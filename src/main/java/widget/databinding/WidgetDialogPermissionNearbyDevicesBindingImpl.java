/*
 * Concrete binding for the widget_dialog_permission_nearby_devices layout, with the same slot
 * layout as the Bluetooth dialog binding: a five-entry array whose slot 0 is the root LinearLayout
 * and whose slots 1 to 4 hold the views mapped by id. There are no variables, so setVariable,
 * onFieldChange and executeBindings do no binding work beyond handling the dirty flag.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public class WidgetDialogPermissionNearbyDevicesBindingImpl extends WidgetDialogPermissionNearbyDevicesBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ll_close, 1);
        viewIdMap.put(R.id.bt_setting, 2);
        viewIdMap.put(R.id.tv_exit, 3);
        viewIdMap.put(R.id.tv_hide, 4);
    }

    public WidgetDialogPermissionNearbyDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, the root plus four ids; mapBindings fills them before the three-argument
        // constructor runs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
            includedLayouts, viewIdMap));
    }

    public WidgetDialogPermissionNearbyDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes btSetting first, so it reads slot 2, then llClose from slot
        // 1, tvExit from 3 and tvHide from 4.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[2], (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has set all bits; this leaves the flags at exactly 1 and requests
        // a rebind.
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
