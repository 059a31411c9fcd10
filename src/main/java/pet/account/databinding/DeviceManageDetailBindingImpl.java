/*
 * Keeps the device-detail screen's texts and visibility in step with four observables read from a
 * DeviceManageDetailViewModel. setViewModel, or a change in one observable, sets a bit in
 * mDirtyFlags and leads to executeBindings, which takes and clears the bits, re-reads only the
 * observables whose masks match, re-registers listeners on them and then writes the views. Bits
 * 0x1, 0x2, 0x4 and 0x8 stand for the model, boolean, os and time observables, 0x10 for the view
 * model itself and 0x20 for a full invalidation. The lock on this object guards mDirtyFlags
 * between the threads that notify and the binding pass.
 */
package pet.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.account.R;

import com.galdatec.pet.BR;

public class DeviceManageDetailBindingImpl extends DeviceManageDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.rl_model, 7);
        sViewsWithIds.put(R.id.rl_os, 8);
        sViewsWithIds.put(R.id.rl_time, 9);
        sViewsWithIds.put(R.id.tv_time_title, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTimeValue;

    public DeviceManageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are the root, five bound views and five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public DeviceManageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 matches the listener slots 0 to 3 that executeBindings registers, one per observable
        // the view model exposes.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.galdatec.pet.widget.PetToolBar) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Each bound view's tag is reset to null once the view has been placed in its slot.
        this.btnAction.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[1];
        this.tvTime.setTag(null);
        this.tvTimeValue = (android.widget.TextView) bindings[2];
        this.tvTimeValue.setTag(null);
        this.tvModel.setTag(null);
        this.tvOs.setTag(null);
        setRootTag(root);
        // Sets 0x20, which each of the masks 0x31, 0x32, 0x34 and 0x38 contains, so the first pass
        // reads all four observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // BR.viewModel is the only variable this layout accepts; any other id returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.account.ui.viewmodel.DeviceManageDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.account.ui.viewmodel.DeviceManageDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in all four masks, so a new view model, or null, makes the next pass
            // re-read and re-register every observable; notifyPropertyChanged then tells listeners
            // on this binding that viewModel changed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 the model field, 1 the boolean,
        // 2 the os field and 3 the time field; an unknown slot returns false and leads to no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBoolean((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeOsField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTimeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModelField(androidx.databinding.ObservableField<java.lang.String> ModelField, int fieldId) {
        // Only BR._all counts as a change; a true result makes the library request a rebind, and
        // bit 0x1 limits that pass to the views under mask 0x31.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBoolean(androidx.databinding.ObservableBoolean Boolean, int fieldId) {
        // Sets 0x2, so the next pass re-reads only the boolean and updates the visibility of
        // btnAction and tvOs.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOsField(androidx.databinding.ObservableField<java.lang.String> OsField, int fieldId) {
        // Sets 0x4, so the next pass refreshes only tvModel through mask 0x34.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTimeField(androidx.databinding.ObservableField<java.lang.String> TimeField, int fieldId) {
        // Sets 0x8, so the next pass refreshes only tvTime through mask 0x38.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a change that arrives during the pass sets
            // a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or an observable is null: texts become null,
        // and visibility stays VISIBLE because the boolean reads as false.
        java.lang.String viewModelModelFieldGet = null;
        java.lang.String viewModelTimeFieldGet = null;
        int viewModelBooleanGetViewGONEViewVISIBLE = 0;
        java.lang.String viewModelOsFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelModelField = null;
        androidx.databinding.ObservableBoolean viewModelBoolean = null;
        boolean viewModelBooleanGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelOsField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTimeField = null;
        // Reading the field once gives the whole pass a single view model reference.
        com.galdatec.pet.account.ui.viewmodel.DeviceManageDetailViewModel viewModel = this.viewModel;

        // 0x3f covers bits 0 to 5; when none is set, no value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 joins the model bit, the view-model bit and the invalidate bit; for example, a
            // pass with flags 0x4 from onChangeOsField alone skips this block, and tvTimeValue
            // keeps its text.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.model
                        viewModelModelField = viewModel.getModel();
                    }
                    // Registering at slot 0 drops the listener on any earlier model observable,
                    // and passing null leaves the slot without a listener.
                    updateRegistration(0, viewModelModelField);


                    if (viewModelModelField != null) {
                        // read viewModel.model.get()
                        viewModelModelFieldGet = viewModelModelField.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.boolean
                        viewModelBoolean = viewModel.getBoolean();
                    }
                    // Slot 1 tracks the ObservableBoolean, so its changes come back to
                    // onChangeBoolean.
                    updateRegistration(1, viewModelBoolean);


                    if (viewModelBoolean != null) {
                        // read viewModel.boolean.get()
                        viewModelBooleanGet = viewModelBoolean.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelBooleanGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.boolean.get() ? View.GONE : View.VISIBLE
                    viewModelBooleanGetViewGONEViewVISIBLE = ((viewModelBooleanGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.osField
                        viewModelOsField = viewModel.getOsField();
                    }
                    // Slot 2 tracks the os field, so its changes come back to onChangeOsField.
                    updateRegistration(2, viewModelOsField);


                    if (viewModelOsField != null) {
                        // read viewModel.osField.get()
                        viewModelOsFieldGet = viewModelOsField.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeField
                        viewModelTimeField = viewModel.getTimeField();
                    }
                    // Slot 3 tracks the time field, so its changes come back to onChangeTimeField.
                    updateRegistration(3, viewModelTimeField);


                    if (viewModelTimeField != null) {
                        // read viewModel.timeField.get()
                        viewModelTimeFieldGet = viewModelTimeField.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // True hides both btnAction and tvOs with GONE, which also frees their space in the
            // layout; false or a missing boolean shows them.
            this.btnAction.setVisibility(viewModelBooleanGetViewGONEViewVISIBLE);
            this.tvOs.setVisibility(viewModelBooleanGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // tvTime takes the time field's value; TextViewBindingAdapter.setText leaves the view
            // untouched when the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelTimeFieldGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // tvTimeValue takes the model field's value, refreshed under mask 0x31.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeValue, viewModelModelFieldGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // tvModel takes the os field's value, refreshed under mask 0x34.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModel, viewModelOsFieldGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.model
        flag 1 (0x2L): viewModel.boolean
        flag 2 (0x3L): viewModel.osField
        flag 3 (0x4L): viewModel.timeField
        flag 4 (0x5L): viewModel
        flag 5 (0x6L): null
    flag mapping end*/
}
