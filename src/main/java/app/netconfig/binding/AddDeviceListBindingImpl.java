/*
 * Concrete binding for the add-device-list layout: it resolves sixteen views into the inherited
 * fields, then keeps contentLayout's visibility in step with the view model's device-count
 * LiveData. Changes come in through setViewModel or setVariable, or through onFieldChange when the
 * observed LiveData changes; each of these only sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, re-registers the
 * LiveData in observer slot 0 and pushes the current value to the view. The constructor ends with
 * invalidateAll, so the first pass reads everything.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

public class AddDeviceListBindingImpl extends AddDeviceListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indexes in the bindings array: indexes 2 to 15 are found by id, while 0
     * (the coordinator root) and 1 (contentLayout) are not listed here and are the two views whose
     * tags the constructor clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.appbar_layout, 2);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.scan_divider, 3);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.scan_device_list, 4);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.toolbar, 5);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.back_arrow, 6);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.add_device, 7);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_skip, 8);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.scan_animation_layout, 9);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.search_animation, 10);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.iv_bluetooth, 11);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.ble_scanning_num, 12);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.scan_title, 13);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_add_manually, 14);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.rv_device_list, 15);
    }

    public AddDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the number of array entries mapBindings fills, one for each view handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public AddDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves a single observer slot, index 0, which executeBindings points at the
        // device-count LiveData; each cast must match the view type found at that index, otherwise
        // construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the tags on the two views that have no entry in sViewsWithIds, so later reads of
        // their tags return null.
        this.coordinatorLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Forces the first pass: the all-ones starting value of mDirtyFlags is replaced by just
        // the invalidate-all bit 0x4, which the 0x7 mask in executeBindings still matches.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.network.config.viewmodel.AddDeviceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.AddDeviceListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as changed, so the next pass fetches its
            // LiveData again rather than reusing the old one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceCountData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDeviceCountData(androidx.lifecycle.MutableLiveData<java.lang.Integer> DeviceCountData, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any narrower field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set while this pass runs are kept for a
        // later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDeviceCountData = null;
        com.galdatec.pet.network.config.viewmodel.AddDeviceListViewModel viewModel = mViewModel;
        int viewModelDeviceCountDataValue = 0;

        // Any of the three bits triggers the read. Example: a new count value sets only 0x1; 0x1 &
        // 0x7 is nonzero, so the LiveData is read again and the view updated.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.deviceCountData
                    viewModelDeviceCountData = viewModel.getDeviceCountData();
                }
                // Re-points slot 0 at the current LiveData, or at nothing when the view model is
                // null, so a replaced model's LiveData is observed in place of the old one.
                updateLiveDataRegistration(0, viewModelDeviceCountData);


                    // safeUnbox turns a null LiveData or a null value into 0.
                    viewModelDeviceCountDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeviceCountData != null ? viewModelDeviceCountData.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The unboxed integer goes straight to setVisibility, so the null case yields 0, which
            // Android reads as View.VISIBLE.
            this.contentLayout.setVisibility(viewModelDeviceCountDataValue);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it; all later
     * reads and writes happen inside synchronized(this).
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceCountData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
