/*
 * Concrete binding for a device status layout: it locates twenty-two views, passes them in a fixed
 * order to the base binding's constructor, and keeps a dirty-flag word for rebinding. The first
 * constructor lets mapBindings fill the view array from the root views, and the second casts each
 * slot to the type the base constructor expects. Nothing is bound to data here, so setVariable,
 * onFieldChange and executeBindings come down to bookkeeping on mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public class DeviceStatusBindingImpl extends DeviceItemFountainBaseInfoBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slots 10 to 21 are found this way, while
     * slots 0 to 9 are filled from the views' binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_uvc, 10);
        sViewsWithIds.put(R.id.img_uvc, 11);
        sViewsWithIds.put(R.id.tv_uvc_status, 12);
        sViewsWithIds.put(R.id.ll_power, 13);
        sViewsWithIds.put(R.id.img_energy, 14);
        sViewsWithIds.put(R.id.tv_battery, 15);
        sViewsWithIds.put(R.id.img_wifi, 16);
        sViewsWithIds.put(R.id.img_water_left, 17);
        sViewsWithIds.put(R.id.tv_water_in_tank, 18);
        sViewsWithIds.put(R.id.tv_water_left, 19);
        sViewsWithIds.put(R.id.tv_flushing_schedule, 20);
        sViewsWithIds.put(R.id.tv_filter_left, 21);
    }

    public DeviceStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Asks for 22 slots, indices 0 through 21, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 22, sIncludes, sViewsWithIds));
    }

    public DeviceStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Argument order must match the base constructor's parameters; for example slot 14, which
        // holds R.id.img_energy, is cast to AppCompatImageView, and a wrong slot would fail with
        // ClassCastException when the binding is built.
        super(bindingComponent, roots[0], 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
                , (com.melranix.widget.CommonSwitchButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (android.view.View) bindings[6]
        );
        // Clears the binding tags that mapping read from these ten views, so they no longer carry
        // binding markers.
        this.imageView3.setTag(null);
        this.imgDevice.setTag(null);
        this.commonSwitch.setTag(null);
        this.tvWaterInTank.setTag(null);
        this.statusLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.linearLayout5.setTag(null);
        this.linearLayout2.setTag(null);
        this.linearLayout1.setTag(null);
        // Stores this binding on the root views, so a later lookup of the binding for those views
        // returns this instance.
        setRootTag(roots);
        // By this point mDirtyFlags holds all ones, because Java runs field initializers right
        // after super returns; invalidateAll replaces that with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings clears
            // it.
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
        // The layout declares no variables, yet every id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; clearing the flags under the lock is what ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Apart from its initializer, it is read and written only inside synchronized(this) blocks.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
