/*
 * Binds a layout of nine view slots to a UI view model, a config view model and a main view model.
 * The UI model supplies six String LiveData for button and text labels, and the config model's
 * error-code LiveData sets the first button's visibility. Setters and LiveData callbacks OR bits
 * into mDirtyFlags under the instance lock and request a rebind. executeBindings takes and clears
 * the bits, rereads and re-registers only the marked LiveData, and writes only the views they
 * feed. The main view model is stored but never read while binding.
 */
package app.netconfig.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;

import com.galdatec.pet.BR;

/**
 * Extends the abstract reset binding, which holds most view fields and the three model fields this
 * class writes.
 */
public class DeviceResetFragmentBinding extends ResetFragmentBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 7 and 8 are found by id, while slots 0 to 6 are views with binding tags.
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.iv_device, 8);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView deviceNameText;
    // dirty flag bits: 0-6 live data fields, 8 UI view model, 9 config view model, 10 rebind all
    public long mDirtyFlags = -1L;


    /**
     * Builds the nine-slot view array from root and passes it on.
     */
    public DeviceResetFragmentBinding(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public DeviceResetFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable local fields, slots 0 to 6 in onFieldChange. The casts
        // depend on the layout's slot order. Slot 7 (toolbar) and slot 8 (deviceImage) are only
        // held and never written by executeBindings.
        super(bindingComponent, root, 7
                , (AppCompatButton) bindings[5]
                , (AppCompatButton) bindings[6]
                , (AppCompatImageView) bindings[8]
                , (Toolbar) bindings[7]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );

        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        // Slots 0 and 4 are assigned here rather than in the base class.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deviceNameText = (AppCompatTextView) bindings[4];
        this.deviceNameText.setTag(null);
        this.connectingText.setTag(null);
        this.doneText.setTag(null);
        this.faqText.setTag(null);
        // Ties this binding to root and queues a first pass that, through 0x400, covers every
        // mask.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone is in every mask executeBindings tests (0x55f, the 0x5xx masks and
                // 0x620), so assigning it is enough to refresh all views.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // mainViewModel is accepted like the other two, so the call returns true even though no
        // view depends on it; unknown ids return false.
        boolean variableSet = true;
        if (BR.uiViewModel == variableId) {
            setUiViewModel((NetworkConfigUIViewModel) variable);
        }
        else if (BR.configViewModel == variableId) {
            setConfigViewModel((BaseConfigViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((NetworkConfigMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiViewModel(@Nullable NetworkConfigUIViewModel UiViewModel) {
        // Bit 0x100 sits in every String mask and not in 0x620, so only the six texts are reread.
        // A null model sets them all to null.
        this.uiViewModel = UiViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.uiViewModel);
        super.requestRebind();
    }

    @Override
    public void setConfigViewModel(@Nullable BaseConfigViewModel ConfigViewModel) {
        // Bit 0x200 appears only in 0x620, so only the error-code LiveData and firstButton's
        // visibility are refreshed.
        this.configViewModel = ConfigViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.configViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable NetworkConfigMainViewModel MainViewModel) {
        // Only stores the reference: no dirty bit, notification or rebind follows, and
        // executeBindings reads nothing from it.
        this.mainViewModel = MainViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1 << n, but the handler names do not follow the slot order. For
        // example, slot 0 goes to onSubtitleChanged with bit 0x1 and drives deviceNameText. Bit 7
        // has no slot.
        switch (localFieldId) {
            case 0 :
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onFooterChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onHeaderChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onLabelChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onStatusChanged((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onDetailChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }




    /**
     * Slot 0, getResetTitle, uses bit 0x1 and rewrites deviceNameText. As in every handler here,
     * only BR._all, the id used for LiveData changes, marks the bit and returns true.
     */
    public final boolean onSubtitleChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3, getResetTopButtonTitle, uses bit 0x8 and rewrites firstButton's text.
     */
    public final boolean onLabelChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4, getResetQuestionNotice, uses bit 0x10 and rewrites connectingText.
     */
    public final boolean onTitleChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6, getResetRightNaviTitle, uses bit 0x40 and rewrites faqText.
     */
    public final boolean onDetailChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, getResetBottomButtonTitle, uses bit 0x2 and rewrites secondButton.
     */
    public final boolean onFooterChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2, getResetNotice, uses bit 0x4 and rewrites doneText.
     */
    public final boolean onHeaderChanged(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5, the config model's getErrorCode, uses bit 0x20 and resets firstButton's visibility.
     */
    public final boolean onStatusChanged(MutableLiveData<Integer> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step keeps changes that arrive during the
        // writes for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The models are read once so the pass uses one consistent pair.
        com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel UiViewModel = uiViewModel;

        int uiViewModelStatusValueOfAndrIntegerVisible = 0;
        com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel ConfigViewModel = configViewModel;
        String uiViewModelDeviceName = null;
        String uiViewModelChooseWifi = null;
        String uiViewModelReset = null;
        String uiViewModelDone = null;
        String uiViewModelDoneTitle = null;
        String uiViewModelDeviceFaq = null;



        // 0x55f covers slots 0 to 4 and 6, plus 0x100 and 0x400; slot 5 and the config bit are
        // left to the block below.
        if ((dirtyFlags & 0x55fL) != 0) {
            if ((dirtyFlags & 0x501L) != 0) {
                LiveData liveData = null;
                if (UiViewModel != null) {
                    liveData = UiViewModel.getResetTitle();
                }
                // Registering even a null LiveData drops any observer left on slot 0 from a
                // previous model.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    uiViewModelDeviceName = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x502L) != 0) {
                LiveData liveData = null;
                if (UiViewModel != null) {
                    liveData = UiViewModel.getResetBottomButtonTitle();
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    uiViewModelChooseWifi = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x504L) != 0) {
                LiveData liveData = null;
                if (UiViewModel != null) {
                    liveData = UiViewModel.getResetNotice();
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    uiViewModelDoneTitle = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                LiveData liveData = null;
                if (UiViewModel != null) {
                    liveData = UiViewModel.getResetTopButtonTitle();
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    uiViewModelReset = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x510L) != 0) {
                LiveData liveData = null;
                if (UiViewModel != null) {
                    liveData = UiViewModel.getResetQuestionNotice();
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    uiViewModelDone = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x540L) != 0) {
                LiveData liveData = null;
                if (UiViewModel != null) {
                    liveData = UiViewModel.getResetRightNaviTitle();
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    uiViewModelDeviceFaq = (String) liveData.getValue();
                }
            }
        }

        // 0x620 is slot 5, the config bit and the rebind-all bit. There is no inner split because
        // only one LiveData depends on them.
        if ((dirtyFlags & 0x620L) != 0) {
            LiveData liveData = null;
            if (ConfigViewModel != null) {
                liveData = ConfigViewModel.getErrorCode();
            }
            updateLiveDataRegistration(5, liveData);
            // A null model, LiveData or value unboxes to 0, which is View.VISIBLE, so firstButton
            // shows by default.
            uiViewModelStatusValueOfAndrIntegerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
        }
        // batch finished

        if ((dirtyFlags & 0x620L) != 0) {
            // firstButton takes two sources: its visibility follows slot 5 and its text follows
            // slot 3. Each is written only when its own mask matched, so a lone 0x8 change leaves
            // visibility untouched.
            this.firstButton.setVisibility(uiViewModelStatusValueOfAndrIntegerVisible);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            TextViewBindingAdapter.setText(this.firstButton, uiViewModelReset);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            TextViewBindingAdapter.setText(this.secondButton, uiViewModelChooseWifi);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.deviceNameText, uiViewModelDeviceName);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            TextViewBindingAdapter.setText(this.connectingText, uiViewModelDone);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            TextViewBindingAdapter.setText(this.doneText, uiViewModelDoneTitle);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            TextViewBindingAdapter.setText(this.faqText, uiViewModelDeviceFaq);
        }
    }
}
