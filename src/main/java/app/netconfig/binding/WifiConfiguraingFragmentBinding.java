/*
 * Concrete binding for the Wi-Fi configuring fragment layout: it maps the layout's fourteen views
 * into the fields declared by WifiConfiguringFragmentBinding and pushes values from two view
 * models into them. Setting viewModel or baseViewModel, or a change in one of the nine LiveData
 * slots it observes, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, rereads only the LiveData whose bits are set, re-registers the observers
 * and updates the matching text, step or visibility. The flag mapping note at the end gives the
 * source of each bit.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

import com.galdatec.pet.network.config.R;

public class WifiConfiguraingFragmentBinding extends WifiConfiguringFragmentBinding {
    /**
     * No included layouts, so mapBindings collects only this layout's own views.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views located by id are given indices 10 to 13, after indices 0 to 9, which the
        // constructor also reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.fl_icon, 11);
        sViewsWithIds.put(R.id.iv_device, 12);
        sViewsWithIds.put(R.id.rv_faq, 13);
    }
    /**
     * These two text views are held only in this class. They show wifiFailedTitle and
     * wifiFailedSubTitle.
     */
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;

    public WifiConfiguraingFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 sizes the view array to hold indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public WifiConfiguraingFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed LiveData slots, ids 0 to 8, matching the cases in
        // onFieldChange. Array entries are passed in the order of the superclass constructor's
        // parameters, so index 7 becomes btnNext, index 11 (fl_icon) becomes flContainer and index
        // 0 becomes layoutFooter.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (com.galdatec.pet.network.config.ui.view.ConfigStepView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.melranix.widget.ToolBar) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags that mapBindings used to locate each view leaves those tags free for
        // other code.
        this.btnNext.setTag(null);
        this.btnBack.setTag(null);
        this.stepView.setTag(null);
        this.layoutContent.setTag(null);
        this.layoutFooter.setTag(null);
        this.layoutHeader.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvHeader.setTag(null);
        this.tvDescription.setTag(null);
        // Stores this binding on the root view, so looking up the binding from that view returns
        // this instance.
        setRootTag(root);
        // Invalidating here makes the first executeBindings pass write every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 11 (0x800) is in every mask tested in executeBindings. This one bit
                // therefore makes the next pass reread all nine sources and update every view.
                // Assigning instead of ORing loses nothing, because bit 11 already opens every
                // branch.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or after any setter call or LiveData change, until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids come from BR. An unknown id returns false, so callers can tell that this layout does
        // not declare that variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel) variable);
        }
        else if (BR.baseViewModel == variableId) {
            setBaseViewModel((com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel Variable) {
        // The field is written before the bit is set, so a pass started by requestRebind sees the
        // new view model.
        this.viewModel = Variable;
        synchronized(this) {
            // 0x200 is in each viewModel mask (0xa04 to 0xb00) and in none of the baseViewModel
            // masks. Replacing viewModel therefore rereads the six texts and leaves the step and
            // visibilities alone.
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners observing the binding itself; this is separate from scheduling the
        // view update.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setBaseViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel Variable) {
        this.baseViewModel = Variable;
        synchronized(this) {
            // 0x400 appears only in the three baseViewModel masks, so the step, the content
            // visibility and the header visibility are reread.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and each case sets
        // the dirty bit with the same number. For example, slot 6 (wifiFailedTitle) sets 0x40, and
        // the next pass then rewrites only mboundView5. Unknown slots return false and request
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseViewModelStartStepLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeBaseViewModelContainerVisibilityLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelWifiFailedSupportButtonTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBaseViewModelHeaderVisibilityLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelWifiConnectionTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelWifiFailedSubTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelWifiFailedTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelWifiFailedBottomButtonTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelWifiFailedMiddleButtonTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeBaseViewModelStartStepLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> BaseViewModelStartStepLiveData, int fieldId) {
        // Only a change reported with BR._all sets the flag. Any other field id returns false and
        // leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBaseViewModelContainerVisibilityLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> BaseViewModelContainerVisibilityLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 1 is registered in executeBindings with the LiveData from
                    // getRetryLimit. Its bit 0x2 drives layoutContent's visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelWifiFailedSupportButtonTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWifiFailedSupportButtonTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBaseViewModelHeaderVisibilityLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> BaseViewModelHeaderVisibilityLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Slot 3 is registered with the LiveData from getTimeoutSeconds. Its bit 0x8
                    // drives layoutHeader's visibility.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelWifiConnectionTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWifiConnectionTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelWifiFailedSubTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWifiFailedSubTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelWifiFailedTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWifiFailedTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelWifiFailedBottomButtonTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWifiFailedBottomButtonTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelWifiFailedMiddleButtonTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWifiFailedMiddleButtonTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives while views are
        // being updated then sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read into locals once, so a setter running during the pass cannot mix
        // two view models in one update.
        com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel viewModel = this.viewModel;
        com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel baseViewModel = this.baseViewModel;
        // Every value starts as null or 0. A branch whose bit is clear leaves its value unused,
        // because the same mask guards the view update below.
        androidx.lifecycle.LiveData<java.lang.Integer> baseViewModelStartStepLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Integer> baseViewModelContainerVisibilityLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWifiFailedSupportButtonTitleLiveData = null;
        java.lang.String viewModelWifiFailedSupportButtonTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWifiFailedSubTitleLiveData = null;
        java.lang.String viewModelWifiFailedSubTitle = null;
        java.lang.Integer baseViewModelContainerVisibilityLiveDataValue = null;
        int baseViewModelContainerVisibilityLiveDataInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWifiFailedTitleLiveData = null;
        java.lang.String viewModelWifiFailedTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWifiConnectionTitleLiveData = null;
        java.lang.String viewModelWifiConnectionTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> baseViewModelHeaderVisibilityLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWifiFailedMiddleButtonTitleLiveData = null;
        java.lang.String viewModelWifiFailedMiddleButtonTitle = null;
        int baseViewModelStartStepLiveDataInt2 = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWifiFailedBottomButtonTitleLiveData = null;
        java.lang.String viewModelWifiFailedBottomButtonTitle = null;
        java.lang.Integer baseViewModelHeaderVisibilityLiveDataValue = null;
        int baseViewModelHeaderVisibilityLiveDataInt3 = 0;
        java.lang.Integer baseViewModelStartStepLiveDataInt = null;

        // 0xbf4 joins bits 2, 4, 5, 6, 7 and 8 (the viewModel LiveData), bit 9 (viewModel) and bit
        // 11 (invalidateAll). The whole viewModel section is skipped when only baseViewModel data
        // changed.
        if ((dirtyFlags & 0xbf4L) != 0) {


            // 0xa04 is bit 2 plus bits 9 and 11: the support-button title is reread when its
            // LiveData fires, when viewModel is replaced, or after invalidateAll.
            if ((dirtyFlags & 0xa04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wifiFailedSupportButtonTitle
                        viewModelWifiFailedSupportButtonTitleLiveData = viewModel.getWifiFailedSupportButtonTitle();
                    }
                    // Re-registering slot 2 points its observer at the current LiveData. A null
                    // viewModel passes null here and the slot stops observing. LiveData changes
                    // reach onFieldChange only once a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(2, viewModelWifiFailedSupportButtonTitleLiveData);


                    // A null LiveData leaves the text null, and setText then clears the target
                    // view.
                    if (viewModelWifiFailedSupportButtonTitleLiveData != null) {
                        // read viewModel.wifiFailedSupportButtonTitle.getValue()
                        viewModelWifiFailedSupportButtonTitle = viewModelWifiFailedSupportButtonTitleLiveData.getValue();
                    }
            }
            // 0xa10 follows the same pattern for bit 4, the connection title.
            if ((dirtyFlags & 0xa10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wifiConnectionTitle
                        viewModelWifiConnectionTitleLiveData = viewModel.getWifiConnectionTitle();
                    }
                    updateLiveDataRegistration(4, viewModelWifiConnectionTitleLiveData);


                    if (viewModelWifiConnectionTitleLiveData != null) {
                        // read viewModel.wifiConnectionTitle.getValue()
                        viewModelWifiConnectionTitle = viewModelWifiConnectionTitleLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xa20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wifiFailedSubTitle
                        viewModelWifiFailedSubTitleLiveData = viewModel.getWifiFailedSubTitle();
                    }
                    updateLiveDataRegistration(5, viewModelWifiFailedSubTitleLiveData);


                    if (viewModelWifiFailedSubTitleLiveData != null) {
                        // read viewModel.wifiFailedSubTitle.getValue()
                        viewModelWifiFailedSubTitle = viewModelWifiFailedSubTitleLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xa40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wifiFailedTitle
                        viewModelWifiFailedTitleLiveData = viewModel.getWifiFailedTitle();
                    }
                    updateLiveDataRegistration(6, viewModelWifiFailedTitleLiveData);


                    if (viewModelWifiFailedTitleLiveData != null) {
                        // read viewModel.wifiFailedTitle.getValue()
                        viewModelWifiFailedTitle = viewModelWifiFailedTitleLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xa80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wifiFailedBottomButtonTitle
                        viewModelWifiFailedBottomButtonTitleLiveData = viewModel.getWifiFailedBottomButtonTitle();
                    }
                    updateLiveDataRegistration(7, viewModelWifiFailedBottomButtonTitleLiveData);


                    if (viewModelWifiFailedBottomButtonTitleLiveData != null) {
                        // read viewModel.wifiFailedBottomButtonTitle.getValue()
                        viewModelWifiFailedBottomButtonTitle = viewModelWifiFailedBottomButtonTitleLiveData.getValue();
                    }
            }
            // 0xb00 is bit 8 plus bits 9 and 11, the same pattern as the masks above.
            if ((dirtyFlags & 0xb00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wifiFailedMiddleButtonTitle
                        viewModelWifiFailedMiddleButtonTitleLiveData = viewModel.getWifiFailedMiddleButtonTitle();
                    }
                    updateLiveDataRegistration(8, viewModelWifiFailedMiddleButtonTitleLiveData);


                    if (viewModelWifiFailedMiddleButtonTitleLiveData != null) {
                        // read viewModel.wifiFailedMiddleButtonTitle.getValue()
                        viewModelWifiFailedMiddleButtonTitle = viewModelWifiFailedMiddleButtonTitleLiveData.getValue();
                    }
            }
        }
        // 0xc0b joins bits 0, 1 and 3 (the baseViewModel LiveData), bit 10 (baseViewModel) and bit
        // 11.
        if ((dirtyFlags & 0xc0bL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {

                    if (baseViewModel != null) {
                        // read baseViewModel.startStepLiveData
                        baseViewModelStartStepLiveData = baseViewModel.getStartStepLiveData();
                    }
                    updateLiveDataRegistration(0, baseViewModelStartStepLiveData);


                    // The boxed step stays null when the LiveData or its value is null. safeUnbox
                    // then turns null into 0, so the step view gets 0 in that case.
                    if (baseViewModelStartStepLiveData != null) {
                        // read baseViewModel.startStepLiveData.getValue()
                        baseViewModelStartStepLiveDataInt = baseViewModelStartStepLiveData.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(baseViewModel.startStepLiveData.getValue())
                    baseViewModelStartStepLiveDataInt2 = androidx.databinding.ViewDataBinding.safeUnbox(baseViewModelStartStepLiveDataInt);
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (baseViewModel != null) {
                        // read baseViewModel.retryLimit
                        baseViewModelContainerVisibilityLiveData = baseViewModel.getRetryLimit();
                    }
                    updateLiveDataRegistration(1, baseViewModelContainerVisibilityLiveData);


                    // safeUnbox below turns a null value into 0, which is View.VISIBLE, so
                    // layoutContent is shown when there is no base view model or no value.
                    if (baseViewModelContainerVisibilityLiveData != null) {
                        // read baseViewModel.retryLimit.getValue()
                        baseViewModelContainerVisibilityLiveDataValue = baseViewModelContainerVisibilityLiveData.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(baseViewModel.retryLimit.getValue())
                    baseViewModelContainerVisibilityLiveDataInt0 = androidx.databinding.ViewDataBinding.safeUnbox(baseViewModelContainerVisibilityLiveDataValue);
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (baseViewModel != null) {
                        // read baseViewModel.timeoutSeconds
                        baseViewModelHeaderVisibilityLiveData = baseViewModel.getTimeoutSeconds();
                    }
                    updateLiveDataRegistration(3, baseViewModelHeaderVisibilityLiveData);


                    // As above, a null value becomes 0 and layoutHeader is shown.
                    if (baseViewModelHeaderVisibilityLiveData != null) {
                        // read baseViewModel.timeoutSeconds.getValue()
                        baseViewModelHeaderVisibilityLiveDataValue = baseViewModelHeaderVisibilityLiveData.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(baseViewModel.timeoutSeconds.getValue())
                    baseViewModelHeaderVisibilityLiveDataInt3 = androidx.databinding.ViewDataBinding.safeUnbox(baseViewModelHeaderVisibilityLiveDataValue);
            }
        }
        // View updates use the same masks as the reads, so a view is written only in a pass that
        // recomputed its value. For example, a change to wifiFailedBottomButtonTitle alone sets
        // 0x80 and rewrites only btnNext.
        if ((dirtyFlags & 0xa80L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, viewModelWifiFailedBottomButtonTitle);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnBack, viewModelWifiFailedMiddleButtonTitle);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // stepView receives the unboxed step, which is 0 when no value is available.
            this.stepView.setStep(baseViewModelStartStepLiveDataInt2);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // The unboxed Integer from getRetryLimit is applied directly as a visibility constant.
            this.layoutContent.setVisibility(baseViewModelContainerVisibilityLiveDataInt0);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // Likewise, the value from getTimeoutSeconds becomes layoutHeader's visibility.
            this.layoutHeader.setVisibility(baseViewModelHeaderVisibilityLiveDataInt3);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelWifiFailedTitle);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelWifiFailedSubTitle);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            // tvHeader shows the wifiFailedSupportButtonTitle text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, viewModelWifiFailedSupportButtonTitle);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            // tvDescription shows the wifiConnectionTitle text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, viewModelWifiConnectionTitle);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x800
     * before any pass runs. Bits 0 to 8 match the LiveData slot ids, so slot n sets bit n.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseViewModel.startStepLiveData
        flag 1 (0x2L): baseViewModel.retryLimit
        flag 2 (0x4L): viewModel.wifiFailedSupportButtonTitle
        flag 3 (0x8L): baseViewModel.timeoutSeconds
        flag 4 (0x10L): viewModel.wifiConnectionTitle
        flag 5 (0x20L): viewModel.wifiFailedSubTitle
        flag 6 (0x40L): viewModel.wifiFailedTitle
        flag 7 (0x80L): viewModel.wifiFailedBottomButtonTitle
        flag 8 (0x100L): viewModel.wifiFailedMiddleButtonTitle
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): baseViewModel
        flag 11 (0x800L): invalidateAll
    flag mapping end*/
}
