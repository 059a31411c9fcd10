/*
 * Concrete binding that drives a device-status screen from two view models: four text views take
 * their strings from the UI view model's LiveData, and three views take their visibility from the
 * base view model's step LiveData. It fills the view fields inherited from ActivateBleGuideBinding
 * and tracks changes in a ten-bit dirty mask: bits 0 to 6 stand for the seven observed LiveData
 * slots, bit 7 for the UI view model, bit 8 for the base view model and bit 9 for invalidate-all.
 * Setters and onFieldChange only set bits and request a rebind. executeBindings takes and clears
 * the mask under the lock and re-reads only the LiveData whose own bit, owner bit or bit 9 is set.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

public class NetworkConfigDeviceStatusBinding extends app.netconfig.binding.ActivateBleGuideBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives ids for array indexes 6 to 9; indexes 0 to 5 are not listed here, and the constructor
     * clears the tags of six views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.toolbar, 6);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.scan_done_animation, 7);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.device_animation, 8);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.iv_device, 9);
    }

    public NetworkConfigDeviceStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 array entries: six views with no entry in sViewsWithIds plus the four listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public NetworkConfigDeviceStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 reserves observer slots 0 to 6, one for each LiveData registered in executeBindings;
        // the casts are handed over in the order the superclass constructor takes them, so a type
        // mismatch at any index fails construction.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.melranix.widget.ToolBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags on the six views drawn from indexes 0 to 5, so later reads of their tags
        // return null.
        this.rootLayout.setTag(null);
        this.pairingAnimation.setTag(null);
        this.descriptionText.setTag(null);
        this.footerText.setTag(null);
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Forces the first pass: the mask becomes only bit 9 (0x200), which is part of every
        // branch mask in executeBindings, so every value is read once.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
        if (BR.uiViewModel == variableId) {
            setUiViewModel((com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel) variable);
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
    public void setUiViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel UiViewModel) {
        this.uiViewModel = UiViewModel;
        synchronized(this) {
            // Bit 7 (0x80) is in each text mask (0x282, 0x284, 0x288, 0x2c0), so all four strings
            // are re-read for the new model while the visibility bindings are left alone.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiViewModel);
        super.requestRebind();
    }
    @Override
    public void setBaseViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel BaseViewModel) {
        this.baseViewModel = BaseViewModel;
        synchronized(this) {
            // Bit 8 (0x100) is in the three step masks (0x301, 0x310, 0x320), so only the
            // visibility bindings run again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusVisibilityData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeTitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubtitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDescriptionData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeListVisibilityData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeCountVisibilityData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeFooterData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeStatusVisibilityData(androidx.lifecycle.MutableLiveData<java.lang.Integer> StatusVisibilityData, int fieldId) {
        // Only a whole-object change (BR._all) on slot 0 sets bit 0; other field ids return false.
        // The handlers below follow the same pattern, each setting the bit that matches its slot.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleData(androidx.lifecycle.MutableLiveData<java.lang.String> TitleData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitleData(androidx.lifecycle.MutableLiveData<java.lang.String> SubtitleData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescriptionData(androidx.lifecycle.MutableLiveData<java.lang.String> DescriptionData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeListVisibilityData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ListVisibilityData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCountVisibilityData(androidx.lifecycle.MutableLiveData<java.lang.Integer> CountVisibilityData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFooterData(androidx.lifecycle.MutableLiveData<java.lang.String> FooterData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass sets new
        // bits and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel uiViewModel = this.uiViewModel;
        com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel baseViewModel = this.baseViewModel;
        androidx.lifecycle.LiveData<java.lang.String> uiViewModelTitleData = null;
        androidx.lifecycle.LiveData<java.lang.String> uiViewModelSubtitleData = null;
        androidx.lifecycle.LiveData<java.lang.String> uiViewModelDescriptionData = null;
        androidx.lifecycle.LiveData<java.lang.String> uiViewModelFooterData = null;
        java.lang.String uiViewModelTitleDataValue = null;
        java.lang.String uiViewModelSubtitleDataValue = null;
        java.lang.String uiViewModelDescriptionDataValue = null;
        java.lang.String uiViewModelFooterValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> baseViewModelStepTwo = null;
        androidx.lifecycle.LiveData<java.lang.Integer> baseViewModelStepOne = null;
        androidx.lifecycle.LiveData<java.lang.Integer> baseViewModelStepThree = null;
        int baseViewModelStepTwoValue = 0;
        int baseViewModelStepOneValue = 0;
        int baseViewModelStepThreeValue = 0;

        // 0x2ce is the union of the four text masks, so the whole UI view model block is skipped
        // when only step values changed.
        if ((dirtyFlags & 0x2ceL) != 0) {
            // Example: a new title string sets bit 1 (0x2); 0x2 & 0x282 is nonzero, so only the
            // title is read again and set on titleText, while the other three text masks do not
            // match.
            if ((dirtyFlags & 0x282L) != 0) {
                if (uiViewModel != null) {
                    uiViewModelTitleData = uiViewModel.getScanTitle();
                }
                // Re-points slot 1 at the current title LiveData, or at nothing when the model is
                // null, so the slot stops tracking a replaced model's LiveData.
                updateLiveDataRegistration(1, uiViewModelTitleData);
                if (uiViewModelTitleData != null) {
                    // With no LiveData the string stays null, and setText below receives that
                    // null.
                    uiViewModelTitleDataValue = uiViewModelTitleData.getValue();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                if (uiViewModel != null) {
                    uiViewModelSubtitleData = uiViewModel.getScanNotice();
                }
                updateLiveDataRegistration(2, uiViewModelSubtitleData);
                if (uiViewModelSubtitleData != null) {
                    uiViewModelSubtitleDataValue = uiViewModelSubtitleData.getValue();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {
                if (uiViewModel != null) {
                    uiViewModelDescriptionData = uiViewModel.getScanFoundDeviceTitle();
                }
                updateLiveDataRegistration(3, uiViewModelDescriptionData);
                if (uiViewModelDescriptionData != null) {
                    uiViewModelDescriptionDataValue = uiViewModelDescriptionData.getValue();
                }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                if (uiViewModel != null) {
                    uiViewModelFooterData = uiViewModel.getScanNoFoundDeviceTitle();
                }
                updateLiveDataRegistration(6, uiViewModelFooterData);
                if (uiViewModelFooterData != null) {
                    uiViewModelFooterValue = uiViewModelFooterData.getValue();
                }
            }
        }
        // 0x331 is the union of the three step masks, which share bits 8 and 9 and add bits 0, 4
        // and 5.
        if ((dirtyFlags & 0x331L) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.stepTwo
                    baseViewModelStepTwo = baseViewModel.getStepTwo();
                }
                updateLiveDataRegistration(0, baseViewModelStepTwo);
                // safeUnbox maps a null LiveData or a null value to 0, which setVisibility treats
                // as View.VISIBLE.
                baseViewModelStepTwoValue = androidx.databinding.ViewDataBinding.safeUnbox(baseViewModelStepTwo != null ? baseViewModelStepTwo.getValue() : null);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.stepOne
                    baseViewModelStepOne = baseViewModel.getStepOne();
                }
                updateLiveDataRegistration(4, baseViewModelStepOne);
                baseViewModelStepOneValue = androidx.databinding.ViewDataBinding.safeUnbox(baseViewModelStepOne != null ? baseViewModelStepOne.getValue() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.stepThree
                    baseViewModelStepThree = baseViewModel.getStepThree();
                }
                updateLiveDataRegistration(5, baseViewModelStepThree);
                baseViewModelStepThreeValue = androidx.databinding.ViewDataBinding.safeUnbox(baseViewModelStepThree != null ? baseViewModelStepThree.getValue() : null);
            }
        }
        // Each view is written only when its mask was dirty, so untouched views keep their current
        // state; the stepThree integer goes straight to setVisibility.
        if ((dirtyFlags & 0x320L) != 0) {
            this.pairingAnimation.setVisibility(baseViewModelStepThreeValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // descriptionText shows the scan-notice string read under bit 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, uiViewModelSubtitleDataValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // footerText takes its text from the found-device title under bit 3 and, below, its
            // visibility from stepTwo under bit 0; the two updates run independently.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, uiViewModelDescriptionDataValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.footerText.setVisibility(baseViewModelStepTwoValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // titleText gets its visibility from stepOne under bit 4 and, below, its text from the
            // scan title under bit 1.
            this.titleText.setVisibility(baseViewModelStepOneValue);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, uiViewModelTitleDataValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            // actionText shows the no-found-device string observed on slot 6.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, uiViewModelFooterValue);
        }
    }

    /**
     * The all-ones starting value is replaced by invalidateAll in the constructor; every later
     * read or write happens inside synchronized(this).
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseViewModel.stepTwo
        flag 1 (0x2L): uiViewModel.titleData
        flag 2 (0x4L): uiViewModel.subtitleData
        flag 3 (0x8L): uiViewModel.descriptionData
        flag 4 (0x10L): baseViewModel.stepOne
        flag 5 (0x20L): baseViewModel.stepThree
        flag 6 (0x40L): uiViewModel.footerData
        flag 7 (0x80L): uiViewModel
        flag 8 (0x100L): baseViewModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
