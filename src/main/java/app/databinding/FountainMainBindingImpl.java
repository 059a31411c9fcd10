/*
 * Builds the fountain screen binding by mapping twelve slots of its layout: the root, four
 * container layouts, six included bindings and the scroll view. It nests the six included bindings
 * under this one, and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each visit all six. A change reported by a child arrives through onFieldChange with a local
 * field id from 0 to 5. It sets the matching bit in mDirtyFlags and returns true so a rebind is
 * scheduled. executeBindings then clears the flags and runs each child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galdatec.pet.BR;

public class FountainMainBindingImpl extends FountainMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 12 matches the slot count passed to mapBindings. Each setIncludes call names
        // the slot of the parent view, the slots its includes fill, and their layouts. For
        // example, slot 3 hosts three device_item_device_mode includes that fill slots 7, 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"device_item_banner_alert"},
            new int[] {5},
            new int[] {com.galdatec.pet.device.R.layout.device_item_banner_alert});
        sIncludes.setIncludes(2, 
            new String[] {"device_item_fountain_base_info"},
            new int[] {6},
            new int[] {com.galdatec.pet.device.R.layout.device_item_fountain_base_info});
        sIncludes.setIncludes(3, 
            new String[] {"device_item_device_mode", "device_item_device_mode", "device_item_device_mode"},
            new int[] {7, 8, 9},
            new int[] {com.galdatec.pet.device.R.layout.device_item_device_mode, com.galdatec.pet.device.R.layout.device_item_device_mode, com.galdatec.pet.device.R.layout.device_item_device_mode});
        sIncludes.setIncludes(4, 
            new String[] {"device_item_device_log"},
            new int[] {10},
            new int[] {com.galdatec.pet.device.R.layout.device_item_device_log});
        sViewsWithIds = new SparseIntArray();
        // The scroll view has only an id, not an include, so it is found through this table and
        // lands in slot 11.
        sViewsWithIds.put(com.galdatec.pet.device.R.id.scroll_view, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FountainMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 12 covers slots 0 to 11 as laid out in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FountainMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count, one per included binding, matching cases 0 to 5 of
        // onFieldChange. Slot order differs from field order. Slot 8 becomes firstModeBinding,
        // slot 9 becomes secondModeBinding and slot 7 becomes thirdModeBinding. contentLayout,
        // modeLayout, logLayout and infoLayout come from slots 1, 2, 3 and 4.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (DeviceItemDeviceModeBinding) bindings[8]
            , (BannerAlertBinding) bindings[5]
            , (DeviceItemDeviceModeBinding) bindings[9]
            , (DeviceItemFountainBaseInfoBinding) bindings[6]
            , (DeviceLogItemBinding) bindings[10]
            , (DeviceItemDeviceModeBinding) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            );
        // Clears the tags that mapBindings read to place these containers in their slots.
        this.contentLayout.setTag(null);
        this.modeLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.logLayout.setTag(null);
        // Makes each included binding send its rebind requests to this binding instead of
        // scheduling its own, so one pass of executeBindings here covers all of them.
        setContainedBinding(this.firstModeBinding);
        setContainedBinding(this.bannerAlertBinding);
        setContainedBinding(this.secondModeBinding);
        setContainedBinding(this.baseInfoBinding);
        setContainedBinding(this.deviceLogBinding);
        setContainedBinding(this.thirdModeBinding);
        // Slot 0 is the root ConstraintLayout. The superclass has no field for it, so it is kept
        // here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 7 (0x80), the flag mapped to no child, which is enough to make
                // hasPendingBindings true. Each child is then invalidated on its own, and one
                // rebind is requested for the whole tree.
                mDirtyFlags = 0x80L;
        }
        bannerAlertBinding.invalidateAll();
        baseInfoBinding.invalidateAll();
        thirdModeBinding.invalidateAll();
        firstModeBinding.invalidateAll();
        secondModeBinding.invalidateAll();
        deviceLogBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only after this binding's own flags. Any child with pending work
        // makes the whole tree pending, checked in the order banner, base info, third, first,
        // second, log.
        if (bannerAlertBinding.hasPendingBindings()) {
            return true;
        }
        if (baseInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (thirdModeBinding.hasPendingBindings()) {
            return true;
        }
        if (firstModeBinding.hasPendingBindings()) {
            return true;
        }
        if (secondModeBinding.hasPendingBindings()) {
            return true;
        }
        if (deviceLogBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.fountainViewModel is accepted; any other id returns false to show the variable
        // does not belong here. A value of another type under that id fails the cast with
        // ClassCastException.
        if (BR.fountainViewModel == variableId) {
            setViewModel((com.galdatec.pet.device.ui.device.fountain.FountainMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.fountain.FountainMainViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested by this call.
        this.viewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Calls super first so this binding follows the owner, then hands the same owner to each
        // of the six children.
        super.setLifecycleOwner(lifecycleOwner);
        bannerAlertBinding.setLifecycleOwner(lifecycleOwner);
        baseInfoBinding.setLifecycleOwner(lifecycleOwner);
        thirdModeBinding.setLifecycleOwner(lifecycleOwner);
        firstModeBinding.setLifecycleOwner(lifecycleOwner);
        secondModeBinding.setLifecycleOwner(lifecycleOwner);
        deviceLogBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a child was registered under for observation. Ids 0 to 5 each
        // match one child and one dirty bit; any other id returns false and nothing is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstModeBinding((DeviceItemDeviceModeBinding) object, fieldId);
            case 1 :
                return onChangeDeviceLogBinding((DeviceLogItemBinding) object, fieldId);
            case 2 :
                return onChangeBaseInfoBinding((DeviceItemFountainBaseInfoBinding) object, fieldId);
            case 3 :
                return onChangeSecondModeBinding((DeviceItemDeviceModeBinding) object, fieldId);
            case 4 :
                return onChangeThirdModeBinding((DeviceItemDeviceModeBinding) object, fieldId);
            case 5 :
                return onChangeBannerAlertBinding((BannerAlertBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFirstModeBinding(DeviceItemDeviceModeBinding FirstModeBinding, int fieldId) {
        // Only a whole-binding change (BR._all) counts, and other field ids are ignored. For
        // example, with mDirtyFlags at 0x80, a call with BR._all makes it 0x81 and returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDeviceLogBinding(DeviceLogItemBinding DeviceLogBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBaseInfoBinding(DeviceItemFountainBaseInfoBinding BaseInfoBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondModeBinding(DeviceItemDeviceModeBinding SecondModeBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThirdModeBinding(DeviceItemDeviceModeBinding ThirdModeBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBannerAlertBinding(BannerAlertBinding BannerAlertBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run. A change reported while they execute
            // therefore sets a bit again and leaves the binding pending for the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's bindings only if it has pending work. The children run
        // in a fixed order, banner first and log last.
        androidx.databinding.ViewDataBinding.executeBindingsOn(bannerAlertBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(baseInfoBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(thirdModeBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(firstModeBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(secondModeBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(deviceLogBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstModeBinding
        flag 1 (0x2L): deviceLogBinding
        flag 2 (0x4L): baseInfoBinding
        flag 3 (0x8L): secondModeBinding
        flag 4 (0x10L): thirdModeBinding
        flag 5 (0x20L): bannerAlertBinding
        flag 7 (0x80L): null
    flag mapping end*/
}
