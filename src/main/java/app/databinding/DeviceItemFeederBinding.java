/*
 * Maps the views of a feeder card layout and hands them to DeviceViewDeviceCardItemBinding. The
 * first constructor runs ViewDataBinding.mapBindings over root into an 18-slot array, with slot 0
 * the root ConstraintLayout and slots 1 to 17 the ids listed in sViewsWithIds. The second
 * constructor then casts each slot into the superclass's parameter order. The layout has no
 * variables and no observable fields, so the dirty-flag methods only track whether a rebind was
 * requested, and executeBindings just clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public class DeviceItemFeederBinding extends DeviceViewDeviceCardItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indexes in the bindings array; 17 entries plus the
        // root give the 18 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_item, 1);
        sViewsWithIds.put(R.id.im_device_avatar, 2);
        sViewsWithIds.put(R.id.tv_device_name, 3);
        sViewsWithIds.put(R.id.im_food_intake, 4);
        sViewsWithIds.put(R.id.tv_tank_remain, 5);
        sViewsWithIds.put(R.id.ll_device, 6);
        sViewsWithIds.put(R.id.im_power, 7);
        sViewsWithIds.put(R.id.tv_power_count, 8);
        sViewsWithIds.put(R.id.im_device_status, 9);
        sViewsWithIds.put(R.id.tv_no_feeding_hint, 10);
        sViewsWithIds.put(R.id.cl_next_feed, 11);
        sViewsWithIds.put(R.id.tv_next_feed, 12);
        sViewsWithIds.put(R.id.v_line, 13);
        sViewsWithIds.put(R.id.tv_next_feed_amount, 14);
        sViewsWithIds.put(R.id.tv_next_feed_time, 15);
        sViewsWithIds.put(R.id.card_alert, 16);
        sViewsWithIds.put(R.id.tv_alert_count, 17);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DeviceItemFeederBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public DeviceItemFeederBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order, not numerically: slot 16 (card_alert)
        // comes first and slot 13 (v_line) last. A local field count of 0 means no observables are
        // registered.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root layout before setRootTag registers this binding on
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the flag ends at 0x1 and a rebind is
        // scheduled.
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, yet nothing is stored, because this layout declares no
        // variables.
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
            // Nothing is written to views; clearing the flags makes hasPendingBindings report
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
