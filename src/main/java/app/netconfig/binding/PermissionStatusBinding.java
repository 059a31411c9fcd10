/*
 * Extends EnableBleScanDialogBinding for a layout with 18 id-mapped views, arranged as a close
 * control, a title, and parallel bluetooth_* and location_* groups. The constructor maps the
 * inflated tree into 19 slots. It passes slots 1 to 18 to the parent constructor and keeps slot 0
 * as the root ConstraintLayout. No variables or observed fields exist, so the dirty flag only
 * records that a pass is pending. executeBindings clears that flag without updating any view.
 */
package app.netconfig.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PermissionStatusBinding extends EnableBleScanDialogBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot numbers in put order, from ll_close at 1 to
     * location_status at 18.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.ll_close, 1);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_dialog_title, 2);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.bluetooth_layout, 3);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.bluetooth_text, 4);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.bluetooth_permission_layout, 5);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.bluetooth_permission_switch, 6);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.bluetooth_permission_loading, 7);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.bluetooth_permission_done, 8);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.bluetooth_enable_layout, 9);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.bluetooth_enable_text, 10);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.bluetooth_status, 11);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.location_layout, 12);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.location_permission_layout, 13);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.location_permisssion_switch, 14);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.location_permisssion_loading, 15);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.location_permisssion_done, 16);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.location_access_layout, 17);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.location_status, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PermissionStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 covers the 18 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public PermissionStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the id names, not slot order:
        // bluetooth_enable_layout is slot 9 yet goes first, and tv_dialog_title, slot 2, goes
        // last. Many arguments share a type, so a wrong index still compiles. A cast throws
        // ClassCastException when the view at that slot has another type.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By now the field initializer has set mDirtyFlags to all ones. This call replaces that
        // value with 1, recording exactly one pending pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write happens under the instance lock shared with hasPendingBindings and
        // executeBindings, since requestRebind can lead to the flag being read and cleared by a
        // scheduled pass.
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
